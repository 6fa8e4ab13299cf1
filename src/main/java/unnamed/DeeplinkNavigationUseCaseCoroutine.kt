/*
 * Handles four user actions, promo banner taps, document selection, unfollowing and clearing
 * recent titles, and turns each into a result value for the caller. Each constructor dependency is
 * cast at the point of use, so one field plays different roles in different flows: navigator acts
 * as a deeplink use case, a dialog navigator and a logger. Repository calls load or update data,
 * while dialog, login and deeplink calls decide which result is returned. Three of the four flows
 * catch ApiException, log it unless it is marked handled, and return a failure value instead of
 * throwing.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations

// The dependencies are shared between the flows below, so each flow casts them to the type it needs.
class DeeplinkNavigationUseCaseCoroutine constructor(
    val variant: Int,
    val presenter: Any,
    val navigator: Any,
    val analytics: Any,
    logger: Logger,
    val defaultResult: Any,
    val logTag: String
) : BaseUseCase(logger) {

    /**
     * Both the reported use case name and every log tag below come from logTag.
     */
    override val useCaseName get() = logTag

    override val fallbackResult get() = defaultResult


    /**
     * Only ApiException is caught here, so any other exception, including a failed cast, reaches
     * the caller.
     */
    suspend fun handlePromoClick(promoInfo: PromoInfo): PromoClickResult {
        // The click event is logged before the link check, so a banner with a null link is still
        // counted as clicked.
        return try {
            (analytics as AnalyticsTracker).logEvent(
                "DYNAMIC_BANNER_CLICKED",
                mapOf(
                    "app_source" to (presenter as AccountRepository).appSourceInfo.appSource,
                    "promo_type" to promoInfo.promoType,
                    "action" to "CTA"
                )
            )

            if (promoInfo.link == null) {
                logger.warn(logTag, "Cannot navigate to null link for promo banner")
                PromoClickResult.UNHANDLED
            } else {
                // Only RESOLVED counts as success; every other deeplink outcome ends as UNHANDLED.
                val navigationResult = (navigator as DeeplinkNavigationUseCaseCoroutine)
                    .callSuspend(DeeplinkNavigationRequest(promoInfo.link)) as DeeplinkHandler.DeeplinkResult
                when (navigationResult) {
                    DeeplinkHandler.DeeplinkResult.RESOLVED -> {
                        (presenter as AccountRepository).refreshPage(promoInfo.promoId)
                        PromoClickResult.NAVIGATED
                    }

                    // LOADING is treated as a failure, because this flow does not wait for a later
                    // result.
                    DeeplinkHandler.DeeplinkResult.ERROR,
                    DeeplinkHandler.DeeplinkResult.UNHANDLED,
                    DeeplinkHandler.DeeplinkResult.LOADING -> {
                        logger.warn(logTag, "Error navigating to dynamic banner link " + promoInfo.link)
                        PromoClickResult.UNHANDLED
                    }
                }
            }
        } catch (error: ApiException) {
            // The condition is true when the error detail is null or isHandled is false, so only
            // errors flagged as handled stay silent.
            if (error.error?.isHandled != true) {
                logger.error(error, logTag, "Error posting promo module with id ${promoInfo.promoId} as clicked")
            }
            PromoClickResult.UNHANDLED
        }
    }

    /**
     * A single id is wrapped in a list, so both selection shapes go through the same
     * load-and-filter path.
     */
    suspend fun handleDocumentSelection(selection: DocSelection): Any? {
        val ids: List<Int> = when (selection) {
            is DocSelection.DocId -> listOf(selection.docId)
            is DocSelection.DocIdList -> selection.docIds
        }

        val selectedDocuments = (presenter as AccountRepository).loadPages(ids)
        // For pages with statuses CAN_ADD, NEEDS_LOGIN and CAN_ADD, only the two addable ids are
        // added and no login is requested.
        val addableDocuments = selectedDocuments.filter { it.status == AddPermission.CAN_ADD }
        if (addableDocuments.isNotEmpty()) {
            return addDocumentsToUserCollection(NavigationDestinations.AddDocumentsToUserCollection(addableDocuments.map { it.id }))
        } else if (selectedDocuments.isEmpty()) {
            return DocumentSelectionResult.NO_ACTION_NECESSARY
        } else if (selectedDocuments.any { it.status == AddPermission.NEEDS_LOGIN }) {
            // Login is asked for only when nothing can be added yet and at least one page needs
            // it.
            when ((analytics as LoginForResultUseCase).callSuspend(OpenMustLoginRequest(CallSource.LOGIN))) {
                LoginForResultResult.REQUEST_CANCELLED,
                LoginForResultResult.REQUEST_DISMISSED -> return DocumentSelectionResult.NO_ACTION_NECESSARY
                // After a successful login the whole selection is run again, which reloads the
                // pages and checks their statuses afresh.
                LoginForResultResult.RESULT_SUCCESS -> return handleDocumentSelection(selection)
            }
        }

        // Reached when pages were loaded but none can be added and none needs login.
        return DocumentSelectionResult.NO_ACTION_NECESSARY
    }

    suspend fun handleBulkUnfollow(request: BulkUnfollowRequest): Any? {
        return try {
            // In bulk mode the dialog is shown and, once confirmed, the result of unfollowDocuments is returned.
            // The analytics events are sent only in the per-item branch.
            if (request.bulkItemRemoved) {
                val confirmationDialog = NavigationDestinations.BulkRemoveFromFollowingConfirmationDialog(request.selectedFollowIds)
                val dialogConfirmed = (navigator as DestinationNavigator).showDialog(confirmationDialog)
                if (dialogConfirmed) {
                    unfollowDocuments(request.selectedFollowIds)
                } else {
                    UNFOLLOW_FAILED
                }
            } else {
                // If an ApiException is thrown partway through the list, updates already made for
                // earlier ids are not undone here.
                request.selectedFollowIds.forEach { followId ->
                    val followItem = (presenter as AccountRepository).loadItemAt(followId)
                    (analytics as AnalyticsTracker).logEvent(
                        "FOLLOW_TOGGLED",
                        mapOf(
                            "action" to "unfollowed",
                            "source" to "saved_following",
                            "follow_id" to followId,
                            "object_id" to followItem.followItemType.objectId
                        )
                    )

                    (presenter as AccountRepository).updateStatus(followItem.followId, followItem.followItemType)
                }
                // An empty id list makes no calls and still returns UNFOLLOW_SUCCESS.
                UNFOLLOW_SUCCESS
            }
        } catch (error: ApiException) {
            if (error.error?.isHandled != true) {
                logger.error(error, logTag, "Bulk unfollowing documents from saved following tab failed: ")
            }
            UNFOLLOW_FAILED
        }
    }

    suspend fun handleClearRecentTitles(request: ClearRecentRequest): Any {
        try {
            val ids = request.docIds
            // An empty id list is rejected before any repository or dialog call is made.
            if (ids.isEmpty()) {
                (navigator as Logger).warn(logTag, "Cannot set documents finished - no document ids")
                return CLEAR_RECENT_NOT_CONFIRMED
            }
            if (!request.bulkItemRemoved) {
                (presenter as AccountRepository).storeItems(ids)
                return CLEAR_RECENT_SUCCESS
            } else {
                // For ids 4, 7 and 9 where the repository knows only 4 and 9, the dialog gets a
                // count of 2 along with all three ids.
                val selectedIdCount = ids.count { (presenter as AccountRepository).containsFeatureId(it) }
                val confirmationDialog = NavigationDestinations.DeleteRecentConfirmationDialog(
                    selectedIdCount,
                    request.docIds
                )
                // In bulk mode the returned value depends only on the dialog answer.
                val dialogConfirmed = (analytics as DestinationNavigator).showDialog(confirmationDialog)
                return if (dialogConfirmed) {
                    CLEAR_RECENT_SUCCESS
                } else {
                    CLEAR_RECENT_NOT_CONFIRMED
                }
            }
        } catch (error: ApiException) {
            if (error.error?.isHandled != true) {
                (navigator as Logger).error(error, logTag, "Data error occurred while clearing recent titles.")
            }
            return CLEAR_RECENT_NOT_CONFIRMED
        }
    }

}
