package unnamed

/**
 * The layout of one module of a search results page, by the "type" value of the search API's
 * module (SearchResponseMapper matches it against [apiValue]). The order is the one
 * SearchResultsLoader.buildResults branches on: the top result (a category, profile, publisher
 * or author card, else a section per item), a titled section, a plain list, a grid carousel and
 * a list carousel.
 */
enum class SearchModuleType(val apiValue: String) {
    TOP_RESULT("top_result"),
    SECTION("section"),
    LIST("list"),
    GRID("grid"),
    CAROUSEL("carousel"),
}
