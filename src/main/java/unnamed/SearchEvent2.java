/*
 * Names eight search analytics events, from queries and tab views to module item and suggested
 * query actions.
 */
package unnamed;

public enum SearchEvent2 {
    SEARCH,
    SEARCH_RESULT_TAB_VIEW,
    SEARCH_FILTER_TAPPED,
    SEARCH_MODULE_ITEM_VIEWED,
    SEARCH_MODULE_ITEM_TAPPED,
    SEARCH_TAPPED,
    SUGGESTED_QUERY_TAPPED,
    SUGGESTED_QUERY_CANCELLED
}
