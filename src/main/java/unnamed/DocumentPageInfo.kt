package unnamed

/**
 * One page of a document as ScranalyticsEngine's page constructor reads it: the page's fragment
 * and document, its position, label and page source.
 */
class DocumentPageInfo(
    @JvmField val fragment: Any?,
    @JvmField val document: Any?,
    @JvmField val position: Int,
    @JvmField val label: Any?,
    @JvmField val pageSource: Any?,
)
