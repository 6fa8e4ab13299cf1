/*
 * Two-state visibility, with SHOW declared first at ordinal 0 and HIDE at ordinal 1.
 */
package unnamed;

public enum VisibilityState {
    SHOW,
    HIDE
}
