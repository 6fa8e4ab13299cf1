/*
 * A two-value enum for a sheet state: EXPANDED or COLLAPSED.
 */
package unnamed;

public enum SheetState {
    EXPANDED,
    COLLAPSED;
}
