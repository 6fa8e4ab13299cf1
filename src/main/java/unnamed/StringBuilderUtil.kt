package unnamed

/**
 * Names of the analytics search sources, numbered from 1 in the order of
 * Analytics.SearchAnalytics.SearchSource (home, browse, recent_search, query_suggester, other).
 */
object StringBuilderUtil {
    /** Appends value and then suffix to builder, and returns what it holds. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Boolean, suffix: String): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun sourceName(source: Int): String = when (source) {
        1 -> "home"
        2 -> "browse"
        3 -> "recent_search"
        4 -> "query_suggester"
        5 -> "other"
        else -> throw IllegalArgumentException("Unknown search source $source")
    }

    /** The annual plan upsell's analytics events, numbered from 1: switch to annual tapped, dismissed, shown. */
    @JvmStatic
    fun eventName(event: Int): String = when (event) {
        1 -> "PLAN_UPSELL_SWITCH_TAPPED"
        2 -> "PLAN_UPSELL_DISMISS_TAPPED"
        3 -> "PLAN_UPSELL_VIEWED"
        else -> throw IllegalArgumentException("Unknown upsell event $event")
    }

    /** How the upsell was dismissed, numbered from 1: close (the close button, back), no thanks. */
    @JvmStatic
    fun actionName(action: Int): String = when (action) {
        1 -> "close"
        2 -> "no_thanks"
        else -> throw IllegalArgumentException("Unknown upsell action $action")
    }
}
