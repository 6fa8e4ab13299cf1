package unnamed;

/**
 * How an update check started by CheckForUpdatesTask reports its result: CHECK only checks (no
 * "no updates" dialog), CHECK_AND_ALWAYS_PROMPT shows the retrieving toast and always prompts, and
 * UPDATE_WITHOUT_PROMPT shows the toast and goes to the update without asking.
 */
public enum UpdateCheckMode {
    CHECK,
    CHECK_AND_ALWAYS_PROMPT,
    UPDATE_WITHOUT_PROMPT
}
