package unnamed

/**
 * The page views of this process, oldest first, at most [MAX_PAGE_VIEWS] of them. The app's Room
 * database has no page-view table, so they are kept in memory for the life of the process.
 */
class PageViewDao {
    /** A stored page view and the wall-clock time it was recorded at. */
    class Entry(val info: PageViewedInfo, val viewedAtMs: Long)

    private val pageViews = ArrayDeque<Entry>()

    /** Adds a page view; past [MAX_PAGE_VIEWS], the oldest one is dropped. */
    @Synchronized
    fun insertPageView(entry: Entry) {
        if (pageViews.size == MAX_PAGE_VIEWS) {
            pageViews.removeFirst()
        }
        pageViews.addLast(entry)
    }

    companion object {
        const val MAX_PAGE_VIEWS = 100
    }
}
