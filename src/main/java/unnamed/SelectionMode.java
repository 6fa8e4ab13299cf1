/*
 * Lists three selection modes, with ordinals BOOLEAN 0, SINGLE 1 and MULTIPLE 2.
 */
package unnamed;

public enum SelectionMode {
    BOOLEAN,
    SINGLE,
    MULTIPLE
}
