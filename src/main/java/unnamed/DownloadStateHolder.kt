package unnamed

/**
 * One divider rule of a module screen (DividerItemDecoration3's mode 0), decided from the page of
 * modules the screen last loaded: [state] holds it (NoValue until the first page arrives, which
 * draws no divider), and adapter positions are positions in its items. [kind] names the divider:
 * 1 and 2 are Discover's large and medium dividers (above a section and above a subsection header,
 * SearchGridPresenter); 3 to 7 are the search results' dividers (ScreenViewModel, set by
 * ReaderStateCoroutine kind 27): 3 under a carousel, 4 above a carousel, 5 the line between two
 * results, 6 the space between a header and the first result under it, 7 above a section header.
 */
class DownloadStateHolder(@JvmField val kind: Int) : DividerRules {

    @JvmField
    var state: Any? = NoValue

    override fun showsTopDivider(): Boolean = false

    override fun showsDividerAfter(position: Int): Boolean {
        val current = layoutAt(state, position)
        val next = layoutAt(state, position + 1)
        return when (kind) {
            1 -> next == CardLayoutType.SECTION_HEADER_VARIANT_SECTION ||
                next == CardLayoutType.INTEREST_SECTION_HEADER_VARIANT_SECTION
            2 -> next == CardLayoutType.SECTION_HEADER_VARIANT_SUBSECTION ||
                next == CardLayoutType.INTEREST_SECTION_HEADER_VARIANT_SUBSECTION
            3 -> current == CardLayoutType.DOCUMENT_CAROUSEL
            4 -> next == CardLayoutType.DOCUMENT_CAROUSEL
            5 -> isSearchResult(current) && isSearchResult(next)
            6 -> current in SEARCH_HEADERS && isSearchResult(next)
            7 -> next == CardLayoutType.CLIENT_SEARCH_SECTION_HEADER
            else -> false
        }
    }

    companion object {
        /** The headers search results are listed under. */
        private val SEARCH_HEADERS = setOf(
            CardLayoutType.CLIENT_SEARCH_SECTION_HEADER,
            CardLayoutType.CLIENT_SEARCH_RESULT_COUNT_HEADER,
            CardLayoutType.CLIENT_SEARCH_HEADER_FILTERS,
            CardLayoutType.CLIENT_SEARCH_OVERVIEW_HEADER,
        )

        /** The rows that are one search result each. */
        private val SEARCH_RESULTS = setOf(
            CardLayoutType.CLIENT_SEARCH_RESULT_DOCUMENT,
            CardLayoutType.CLIENT_SEARCH_DOCUMENT_UNAVAILABLE,
            CardLayoutType.CLIENT_SEARCH_RESULT_ARTICLE,
            CardLayoutType.CLIENT_SEARCH_RESULT_COLLECTION,
            CardLayoutType.CLIENT_SEARCH_RESULT_PUBLICATION,
            CardLayoutType.CLIENT_SEARCH_RESULT_USER_PROFILE,
            CardLayoutType.CLIENT_SEARCH_RESULT_AUTHOR_PROFILE,
        )

        /** The layout of the module at [position] of a loaded page; null past its end or before any page. */
        @JvmStatic
        fun layoutAt(page: Any?, position: Int): CardLayoutType? =
            ((page as? ItemSource)?.getItems()?.getOrNull(position) as? ModuleEntity)?.type

        @JvmStatic
        fun isSearchResult(type: CardLayoutType?): Boolean = type in SEARCH_RESULTS
    }
}

/** The page a divider rule holds before its screen loaded any: no module, so no divider. */
object NoValue
