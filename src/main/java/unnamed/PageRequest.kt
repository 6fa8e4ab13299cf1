package unnamed

/**
 * A page of a podcast's episode list, as CaseToViewContentImpl2 (mode 2,
 * CaseToViewPodcastEpisodeListModules) loads it: [count] is the page number (pages of 50),
 * [offset] the sort order (1 newest first, else oldest first) and [flag] whether the cached copy
 * is skipped.
 */
sealed class PageRequest {
    abstract fun count(): Int

    abstract fun offset(): Int

    abstract fun flag(): Boolean
}

/** The page [page] of the list of the podcast that episode [episodeId] belongs to, in [sortOrder]. */
data class EpisodePageRequest(
    val episodeId: Int,
    val page: Int,
    val sortOrder: Int,
    val ignoreCache: Boolean,
) : PageRequest() {
    override fun count(): Int = page

    override fun offset(): Int = sortOrder

    override fun flag(): Boolean = ignoreCache
}

/** The first page again after the user picked a sort order ([newestFirst]), always from the server. */
data class SortChangeRequest(
    val newestFirst: Boolean,
    val episodeId: Int,
) : PageRequest() {
    override fun count(): Int = 1

    override fun offset(): Int = if (newestFirst) 1 else 0

    override fun flag(): Boolean = true
}
