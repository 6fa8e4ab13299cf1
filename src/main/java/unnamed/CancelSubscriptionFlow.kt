/*
 * Builds a use case whose constructor maps a numeric case id to a fixed failure result and a log
 * tag, and whose request handler logs each request and returns that result. BaseUseCase receives
 * the logger and reads fallbackResult and useCaseName, which only expose the values chosen at
 * construction. The companion object turns URIs into navigation destinations. It matches their
 * paths against UrlPatterns and maps the captured segments to library tabs, document filters or
 * collection ids.
 */
package unnamed

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.first
import com.solvirel.domain.entities.NavigationDestinations
import java.net.URI

class CancelSubscriptionFlow : BaseUseCase {

    val caseId: Int
    val presenter: Any
    val navigator: Any
    val analytics: Any
    val contentRouter: Any
    val logTag: String

    constructor(
        presenter: Repository,
        navigator: Navigator,
        analytics: AnalyticsTracker5,
        logger: Logger,
        caseId: Int,
    ) : super(logger) {
        this.caseId = caseId
        this.presenter = presenter
        this.navigator = navigator
        this.analytics = analytics
        // Every id not listed falls to the else branch, so both vals are always assigned; for
        // example, id 5 yields BulkUnfollowAction with the tag CaseToBulkUnfollow.
        when (caseId) {
            11 -> {
                contentRouter = ImageTapAction
                logTag = "CaseToHandleImageTap"
            }

            12 -> {
                contentRouter = SubscriptionPlanListRoute
                logTag = "CaseToNavigateSubscriptionPlanListImpl"
            }

            13 -> {
                contentRouter = SubscriptionPlanListEntry
                logTag = "CaseToNavigateSubscriptionPlanListImpl"
            }

            20 -> {
                contentRouter = CancelPaymentAction
                logTag = "CaseToNavigateCancelPayment"
            }

            22 -> {
                contentRouter = DocumentRestrictionInfoAction
                logTag = "CaseToNavigateDocumentRestrictionInformationDialog"
            }

            23 -> {
                // Unlike the other cases, the failure result here is a one-element set, not the
                // bare object.
                contentRouter = setOf(FaqSupportAction)
                logTag = "CaseToNavigateFaqSupport"
            }

            29 -> {
                // The same case as AudioPlayerSink 6 / StopAlternateSampleCase 1, with their fallback.
                contentRouter = PaymentInfoResult.Failed
                logTag = "CaseToNavigatePaymentInfo"
            }

            else -> {
                contentRouter = BulkUnfollowAction
                logTag = "CaseToBulkUnfollow"
            }
        }
    }

    /** The case's failure result: what the caller gets when the case cannot run (BaseUseCase). */
    override val fallbackResult: Any? get() = contentRouter
    /**
     * Ids 12 and 13 share this tag, so the name alone does not tell those two cases apart.
     */
    override val useCaseName: String get() = logTag

    /**
     * The bodies of closing the review form, leaving the subscriber onboarding and the reader's page
     * views (no file builds the cases that send them) stand in CancelSubscriptionFlowUnbuiltCases.kt.
     * The navigation cases' bodies (image tap, plan list, cancel payment,
     * restriction dialog, FAQ, payment info, bulk unfollow) are in no file: they log and give the
     * case's failure result.
     */
    override suspend fun handleRequest(request: Any?): Any? = when (request) {
        else -> {
            // The when has only an else branch, so every request, null included, is logged under
            // the case's tag and answered with the failure result.
            logger.error(logTag, "No body for request $request")
            fallbackResult
        }
    }

    companion object {

        @JvmStatic
        fun toSavedDestination(uri: URI): NavigationDestinations.Saved? {
            val savedSubPathPattern = UrlPatterns.SAVED_PATH
            // A URI with no path component, such as an opaque one, yields null before any
            // matching.
            val path = uri.path ?: return null
            val result = savedSubPathPattern.matcher(path)
            // matches() requires the whole path to fit the pattern, not just a prefix.
            if (!result.matches()) return null
            val pathId = result.group(1) ?: return null
            // The captured segment is compared after one trailing slash is dropped, so "lists/"
            // and "lists" both give COLLECTIONS; any unrecognised value opens the TITLES tab.
            return NavigationDestinations.Saved(
                selectedTab = when (pathId.removeSuffix("/")) {
                    "history" -> LibraryTab.HISTORY
                    "lists" -> LibraryTab.COLLECTIONS
                    "notebook" -> LibraryTab.NOTEBOOK
                    else -> LibraryTab.TITLES
                }
            )
        }

        @JvmStatic
        fun toUserProfileDestination(uri: URI): NavigationDestinations? {
            val userPattern = UrlPatterns.AUTHOR_PATH
            val pathId = UrlPatterns.extractId(userPattern, uri) ?: return null
            // toInt throws NumberFormatException if the extracted id is not a decimal integer that
            // fits in an Int.
            val id = pathId.toInt()
            val path = uri.path
            // The path is matched a second time to read group 2, the optional segment after the
            // id.
            val userDocFilter: DocumentFilter = if (path == null) {
                DocumentFilter.UNKNOWN
            } else {
                val result = userPattern.matcher(path)
                if (!result.matches()) {
                    DocumentFilter.UNKNOWN
                } else {
                    // One leading slash is removed before comparing, so a path ending in "/book"
                    // selects AUTHORED_BOOKS; a missing group gives UNKNOWN.
                    when (result.group(2)?.removePrefix("/")) {
                        "book" -> DocumentFilter.AUTHORED_BOOKS
                        "audiobook" -> DocumentFilter.AUTHORED_AUDIOBOOKS
                        else -> DocumentFilter.UNKNOWN
                    }
                }
            }
            // Only the two authored filters lead to a document list; UNKNOWN falls back to the
            // plain profile for the same id.
            return when (userDocFilter) {
                DocumentFilter.AUTHORED_BOOKS, DocumentFilter.AUTHORED_AUDIOBOOKS -> {
                    NavigationDestinations.UserDocumentList("", id, userDocFilter)
                }

                else -> NavigationDestinations.UserProfile(id)
            }
        }

        @JvmStatic
        fun toCollectionDestination(uri: URI, from: String): NavigationDestinations.Collection? {
            val collectionPattern = UrlPatterns.LISTS_PATH
            val pathId = UrlPatterns.extractId(collectionPattern, uri) ?: return null
            // isCurated checks the whole URI string, so "curated-list" anywhere in it, including
            // the query, sets the flag; the caller's from value becomes the referrer unchanged.
            return NavigationDestinations.Collection(
                collectionId = pathId.toInt(),
                isCurated = uri.toString().contains("curated-list"),
                referrer = from,
            )
        }

    }

}
