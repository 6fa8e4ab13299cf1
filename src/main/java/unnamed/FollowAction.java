package unnamed;

/**
 * Three follow choices: follow and save together, follow only, or save only.
 */
public enum FollowAction {
    FOLLOW_AND_SAVE,
    FOLLOW,
    SAVE;
}
