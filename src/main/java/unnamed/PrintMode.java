/*
 * An enum of three modes, PRETTY, DEBUG and NONE, with ordinals 0, 1 and 2.
 */
package unnamed;

public enum PrintMode {
    PRETTY,
    DEBUG,
    NONE
}
