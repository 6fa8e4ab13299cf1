package unnamed

/**
 * Names of the analytics search sources, numbered from 1 in the order of
 * Analytics.SearchAnalytics.SearchSource (home, browse, recent_search, query_suggester, other).
 */
object StringBuilderUtil {
    @JvmStatic
    fun sourceName(source: Int): String = when (source) {
        1 -> "home"
        2 -> "browse"
        3 -> "recent_search"
        4 -> "query_suggester"
        5 -> "other"
        else -> throw IllegalArgumentException("Unknown search source $source")
    }
}
