/*
 * An enum of three snooze duration choices: UNTIL_END, OFF and MINUTES.
 */
package unnamed;

public enum SnoozeDuration {
    UNTIL_END,
    OFF,
    MINUTES;
}
