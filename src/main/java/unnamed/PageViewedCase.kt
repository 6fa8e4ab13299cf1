package unnamed

/** Records that the user has viewed a page. */
interface PageViewedCase {
    suspend fun execute(info: PageViewedInfo)
}
