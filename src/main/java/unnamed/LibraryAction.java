/*
 * Three actions on a library item: save it, mark it finished, mark it unfinished.
 */
package unnamed;

public enum LibraryAction {
    SAVE_TO_LIBRARY,
    MARK_AS_FINISHED,
    MARK_AS_UNFINISHED
}
