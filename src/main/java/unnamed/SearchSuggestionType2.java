/*
 * Two kinds of search suggestion: a recent search or one from the query suggester.
 */
package unnamed;

public enum SearchSuggestionType2 {
    RECENT_SEARCH,
    QUERY_SUGGESTER;

    SearchSuggestionType2() {
    }
}
