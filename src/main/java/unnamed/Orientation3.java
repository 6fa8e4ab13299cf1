/*
 * Lists two axis choices: ordinal 0 is HORIZONTAL and 1 is VERTICAL.
 */
package unnamed;

public enum Orientation3 {
    HORIZONTAL,
    VERTICAL,
}
