/*
 * Outcome of a highlight attempt: success, or one of two failure kinds.
 */
package unnamed;

public enum HighlightResult {
    SUCCESS,
    FAILED,
    FAILED_TEXT_NOT_HIGHLIGHTED;
}
