/*
 * Vertical direction, with NONE as the third value besides UP and DOWN.
 */
package unnamed;

public enum Direction {
    UP,
    DOWN,
    NONE;

    Direction() {
    }
}
