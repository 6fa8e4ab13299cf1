/*
 * Two repeat modes, Restart and Reverse; Restart is ordinal 0.
 */
package unnamed;

public enum RepeatBehavior {
    Restart,
    Reverse
}
