package unnamed

import com.solvirel.api.models.Document
import com.solvirel.api.models.UserAccountInfo

/**
 * The analytics of a library list row (LibraryItemModuleHandler): the document opened from the row,
 * and the toggle between saved and finished on its finished-state icon.
 */
object LibraryRowTracker {

    /**
     * A document opened from the row (before the book page or reader starts), with whether the
     * user's account can read it unrestricted (DocumentUtils.isThrottledOrRestricted).
     */
    @JvmStatic
    fun trackOpen(document: Document, accountInfo: UserAccountInfo?) {
        AnalyticsEventHub.logEventWithParams(
            "LIBRARY_DOCUMENT_OPENED",
            AppHelpers3.createParamsMap(
                "doc_id", document.serverId,
                "doc_type", document.documentType,
                "restricted", DocumentUtils.isThrottledOrRestricted(document, accountInfo)
            )
        )
    }

    /**
     * The row's finished-state toggle, with the library status the document leaves ([fromStatus],
     * a ReadingFilter code: 1 saved, 2 finished).
     */
    @JvmStatic
    fun trackLibraryToggle(fromStatus: Int) {
        AnalyticsEventHub.logEventWithParams(
            "LIBRARY_STATUS_TOGGLED",
            AppHelpers3.createParamsMap("from", ReadingFilter.filterName(fromStatus))
        )
    }

    /**
     * A download action taken on the row ([action]: 10 download, 11 remove the download, 12 stop
     * downloading), under the row's CTA tag (its list's source, e.g. "library_cta").
     */
    @JvmStatic
    fun trackCta(document: Document, ctaTag: String, action: Int) {
        val cta = when (action) {
            10 -> "download"
            11 -> "remove_download"
            else -> "stop_download"
        }
        AnalyticsEventHub.logEventWithParams(
            "LIBRARY_CTA_TAPPED",
            AppHelpers3.createParamsMap("doc_id", document.serverId, "source", ctaTag, "cta", cta)
        )
    }
}
