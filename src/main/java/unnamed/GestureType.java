/*
 * Fixed set of six gesture kinds, with no extra data per constant.
 */
package unnamed;

public enum GestureType {
    TAP,
    SCROLL,
    SWIPE,
    CLICK,
    BACK,
    CUSTOM;

    GestureType() {
    }
}
