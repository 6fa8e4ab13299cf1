/*
 * Two sources of search suggestion: recent searches and a query suggester.
 */
package unnamed;

public enum SearchSuggestionType {
    RECENT_SEARCH,
    QUERY_SUGGESTER
}
