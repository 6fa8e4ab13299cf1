/*
 * Three severity levels; declaration order gives them ordinals 0, 1 and 2.
 */
package unnamed;

public enum Severity {
    WARNING,
    ERROR,
    HIDDEN
}
