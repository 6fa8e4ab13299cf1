/*
 * Keys for the fields attached to search analytics events, from session id through suggestions.
 */
package unnamed;

public enum SearchEventKey {
    SEARCH_SESSION_ID,
    SEARCH_QUERY,
    SEARCH_MODULE_ID,
    SEARCH_ITEM_POSITION,
    SEARCH_ITEM_ID,
    SEARCH_CONTENT_TYPE,
    SEARCH_FILTERS,
    SEARCH_SOURCE,
    SEARCH_TRACKING_ID,
    SEARCH_QUERY_TYPED,
    SEARCH_SUGGESTIONS
}
