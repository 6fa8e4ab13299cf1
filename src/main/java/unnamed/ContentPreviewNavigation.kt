/*
 * Opens a shared document either in a quick-view drawer or on its book page. The payload is read
 * as a DocShareInput. The document type is looked up through the account repository, and when the
 * source is an ExtendedNamedItem the lookup time is passed to documentSource. The subscription
 * tier and the type then pick the destination, with analytics tracked on both paths. The
 * navigator's result gives NAVIGATED or NOT_NAVIGATED, and any exception inside navigateToContent
 * also yields NOT_NAVIGATED.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations.BookPage
import com.solvirel.domain.entities.NavigationDestinations.QuickViewDrawer
import kotlin.time.measureTime

class ContentPreviewNavigation(
    private val userStore: Repository,
    private val navigationHandler: Navigator,
    private val analytics: AnalyticsTracker5,
    private val documentSource: StopAlternateSampleCase,
    logger: Logger
) : BaseUseCase(logger) {

    companion object {
        /**
         * A null document type matches none of these, so it always leads to the book page.
         */
        val SUPPORTED_CONTENT_TYPES = listOf(DocumentType.AUDIOBOOK, DocumentType.BOOK, DocumentType.DOCUMENT,
                DocumentType.PODCAST_EPISODE, DocumentType.PODCAST_SERIES, DocumentType.PUBLICATION_ISSUE, DocumentType.SONG,
                DocumentType.SONGBOOK, DocumentType.ARTICLE)
    }

    override val fallbackResult: SingletonActions = SingletonActions.NOT_NAVIGATED

    override val useCaseName = "CaseToNavigateContentPreview"
    override suspend fun handleRequest(payload: Any?): Any {
        return navigateToContent(payload as DocShareInput)
    }

    private suspend fun navigateToContent(hq: DocShareInput): SingletonActions {
        return try {
            var documentType: DocumentType? = null
            val elapsed = measureTime {
                // userStore must be an AccountRepository; if the cast fails, the exception reaches
                // the catch and the result is NOT_NAVIGATED.
                documentType = (userStore as AccountRepository).getDocumentType(hq.docId)
            }
            if (hq.source is ExtendedNamedItem) {
                // Only the whole milliseconds spent on the type lookup are passed on.
                UseCaseRunner.execute(documentSource, DocumentTypeResolved(elapsed.inWholeMilliseconds))
            }

            // For example, source name "home" with wire name "carousel" gives the referrer
            // "home_carousel".
            val storyId = "${hq.source.getName()}_${hq.moduleType.wireName}"
            // Premium subscribers always go to the book page; other tiers get the drawer only for
            // supported types.
            val isAllowed = userStore.subscriptionTier != SubscriptionTier.PREMIUM &&
                    SUPPORTED_CONTENT_TYPES.contains(documentType)
            val isSuccess = if (isAllowed) {
                trackQuickView(true, hq)
                navigationHandler.navigate(QuickViewDrawer(hq.docId, hq.source,
                        hq.moduleType, hq.canSubmitFeedback, hq.pageViewId, hq.analyticsId))
            } else {
                trackQuickView(false, hq)
                navigationHandler.navigate(BookPage(docId = hq.docId,
                        isDirectReading = documentType == DocumentType.ARTICLE, isFromReader = false,
                        referrer = storyId, pageNumber = -1))
            }

            // The navigator's boolean result alone decides the returned action.
            if (isSuccess) SingletonActions.NAVIGATED else SingletonActions.NOT_NAVIGATED
        } catch (ex: Exception) {
            SingletonActions.NOT_NAVIGATED
        }
    }

    private fun trackQuickView(sendAnalyticsEvent: Boolean, hq: DocShareInput) {
        val source = hq.source
        // Source tracking runs on both paths but needs an ExtendedNamedItem with a non-null item
        // id.
        if (source is ExtendedNamedItem && source.itemId != null) {
            ViewFinder.trackSource(analytics, source.itemId!!, source.itemName, source.itemType,
                    source.itemPosition)
        }

        // The quick-view event is logged only on the drawer path.
        if (sendAnalyticsEvent) {
            val params = mapOf<String, Any>(
                    "doc_id" to hq.docId, "source" to source.getName(),
                    "module_type" to hq.moduleType.wireName
            )

            analytics.logEvent("CONTENT_QUICK_VIEW_VIEW", params)
        }
    }
}
