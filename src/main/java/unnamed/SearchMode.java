/*
 * Two modes, SEARCH and DEFAULT, with no data of their own.
 */
package unnamed;

public enum SearchMode {
    SEARCH, DEFAULT,
    ;
}
