/*
 * Three page-turn outcomes: previous page, next page, or skip.
 */
package unnamed;

public enum PageNavigation {
    GO_TO_PREVIOUS_PAGE,
    GO_TO_NEXT_PAGE,
    SKIP;

    PageNavigation() {
    }
}
