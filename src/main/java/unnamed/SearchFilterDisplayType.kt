package unnamed

/**
 * How a search filter is shown on the search screen: as a list or as a carousel of chips.
 */
enum class SearchFilterDisplayType {
    LIST,
    CAROUSEL,
}
