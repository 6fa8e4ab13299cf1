/*
 * Lists five kinds of view event: action, page change, retry, filter change and suggestion.
 */
package unnamed;

public enum ViewEvent {
    ACTION,
    PAGE_CHANGE,
    RETRY,
    FILTER_CHANGE,
    SUGGESTION
}
