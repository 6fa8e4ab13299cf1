/*
 * Lists five action kinds: action, page change, retry, filter change and suggestion.
 */
package unnamed;

public enum ActionKind {
    ACTION,
    PAGE_CHANGE,
    RETRY,
    FILTER_CHANGE,
    SUGGESTION
}
