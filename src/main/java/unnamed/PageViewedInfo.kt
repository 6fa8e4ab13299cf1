package unnamed

/**
 * One page view: the page view id a tracked page carries (as a string), where the user came from,
 * and the page's name. Each caller knows only some of them: module pages send their id and source,
 * the main menu sends the name of the tab it shows.
 */
data class PageViewedInfo(
    val pageViewId: String?,
    val source: String?,
    val pageName: String?,
)
