/*
 * Enumerates three states: CROSSED, NOT_CROSSED and COLLAPSED, with ordinals in that order.
 */
package unnamed;

public enum CrossState {
    CROSSED,
    NOT_CROSSED,
    COLLAPSED
}
