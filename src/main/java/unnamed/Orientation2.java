/*
 * Two orientations, horizontal and vertical, with ordinals 0 and 1.
 */
package unnamed;

public enum Orientation2 {
    HORIZONTAL,
    VERTICAL;

    Orientation2() {
    }

}
