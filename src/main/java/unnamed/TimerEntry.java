package unnamed;

/**
 * A sleep timer choice: a preset duration or a custom time span.
 */
public interface TimerEntry {
}
