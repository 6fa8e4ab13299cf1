/*
 * Handles two exit flows that share one repository, navigator, analytics tracker and logger:
 * closing a promo drawer, and leaving the epub reader. handlePromoClosed reports the close to the
 * in-app messaging tracker and analytics, then closes the drawer. For content or CTA closes it
 * also logs a tap event, and it records the promo as closed unless a feature flag keeps it
 * showing. saveProgressAndClose stops reading, may divert to a save-reminder dialog, and saves
 * progress. It then refreshes and flushes repository state and navigates back; its result follows
 * only that last navigation.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.flow.firstOrNull

class DeeplinkNavigationCoroutine6(
    private val repository: EnterpriseCoroutineAccountRepository,
    private val navigator: DocumentInteractionNavigator,
    private val analytics: AnalyticsTracker,
    private val logger: Logger,
) : BaseUseCase() {

    private val logTag = DeeplinkNavigationCoroutine6::class.java.simpleName

    suspend fun handlePromoClosed(promoInfo: PromoInfo): PromoClosedResult {
        val iterable = analytics.promoTracker.iterable
        // The message is looked up by campaign on each call. If either lookup returns null,
        // nothing is reported to the SDK, and analytics and navigation still run.
        iterable.findMessageIdByCampaign(campaignId = promoInfo.promoType)?.let { messageId ->
            val iterableActionType = when (promoInfo.closeType) {
                ClickOutcome.CONTENT_CLICKED,
                ClickOutcome.CTA_CLICKED -> ActionType.LINK
                ClickOutcome.CANCELLED,
                ClickOutcome.X_CLICKED -> ActionType.BACK
                else -> ActionType.OTHER
            }
            iterable.findMessage(messageId)?.let { iterableMessage ->
                iterable.sdk.markPromoClosed(
                    message = iterableMessage,
                    destinationUrl = "",
                    action = iterableActionType,
                    channel = PromoPlacement.IN_APP,
                )
            }
        }

        analytics.logEvent(
            "APP_PROMO_CLOSED",
            mapOf(
                "close_type" to promoInfo.closeType.toString(),
                "campaign" to promoInfo.promoType,
            ),
        )

        // The drawer is closed whatever the close type. This Boolean later picks SUCCESS or
        // FAILURE and fills cta_nav_status.
        val navigateSuccess = navigator.navigate(NavigationDestinations.CloseGenericDrawer)

        when (promoInfo.closeType) {
            ClickOutcome.CONTENT_CLICKED,
            ClickOutcome.CTA_CLICKED -> {
                // For content and CTA taps the message is looked up again and also marked
                // dismissed, after the close was reported above; other close types skip this whole
                // block.
                iterable.findMessageIdByCampaign(promoInfo.promoType)?.let { messageId ->
                    iterable.findMessage(messageId)?.let { iterableMessage ->
                        iterable.sdk.markPromoDismissed(
                            message = iterableMessage,
                            destinationUrl = "",
                            channel = PromoPlacement.IN_APP,
                        )
                    }
                }

                val eventName = when (promoInfo.closeType) {
                    ClickOutcome.CONTENT_CLICKED -> "APP_PROMO_CONTENT_TAPPED"
                    ClickOutcome.CTA_CLICKED -> "APP_PROMO_CTA_TAPPED"
                    else -> null
                }
                eventName?.let {
                    analytics.logEvent(
                        it,
                        mapOf(
                            "close_type" to promoInfo.closeType.toString(),
                            "campaign" to promoInfo.promoType,
                            "cta_nav_status" to if (navigateSuccess) "success" else "failure",
                        ),
                    )
                }
            }
            else -> {
            }
        }

        // A ApiException here returns ERROR even when navigation succeeded; only non-transient
        // errors, including a null isTransient, are reported.
        return try {
            // With AlwaysShowPromoDrawer on, the promo is not marked closed. In both branches the
            // result follows the drawer navigation.
            if (repository.isFeatureEnabled(FeatureFlags.AlwaysShowPromoDrawer)) {
                if (navigateSuccess) PromoClosedResult.SUCCESS else PromoClosedResult.FAILURE
            } else {
                repository.markMPAsClosed(promoInfo.promoType)
                if (navigateSuccess) PromoClosedResult.SUCCESS else PromoClosedResult.FAILURE
            }
        } catch (e: ApiException) {
            if (e.error?.isNetworkError != true) {
                logger.reportError(e, logTag, "Error posting promo module with id $promoInfo as closed")
            }
            PromoClosedResult.ERROR
        }
    }

    suspend fun saveProgressAndClose(request: ShowNavigateOutOfEpubRequest): NavigateOutOfEpubResult {
        try {
            // Only the first value of each flow is read. A null user skips stopping, the reminder
            // check and progress saving, but the method still refreshes, flushes and navigates
            // back.
            val currentUser = repository.loadDatabase().firstOrNull()
            val currentReaderStatus = repository.observeReaderStatus().firstOrNull()

            currentUser?.apply {
                repository.stopReading(documentId)

                analytics.logSimpleEvent("VIEW_DOC")
                analytics.logSimpleEvent("DOCUMENT_READ")
                analytics.logSimpleEvent("PAGE_VIEW")
                analytics.logSimpleEvent("PAGE_SKIM")
            }

            currentUser?.apply {
                // The reminder dialog needs all of these: no reminder requested, no feature id for
                // the document, a synced document and a logged-in user. It then returns early,
                // with no progress saved and no back navigation.
                if (!request.showReminder && !repository.containsFeatureId(documentId)) {
                    if (repository.isSynced(documentId) && repository.isLoggedIn()) {
                        navigator.navigate(NavigationDestinations.SaveReminderDialog(documentId))
                        return NavigateOutOfEpubResult.SAVE_REMINDER_SHOWN
                    }
                }
            }

            currentUser?.apply {
                if (currentReaderStatus != null) {
                    // A null reader status, a null progress or a null submit result each only log
                    // a warning; handleEpubDocument runs for the user in every case.
                    val progress = ProgressBuilder.progressForEpub(currentReaderStatus, this, repository.sessionToken, repository.currentAudioPosition)
                    if (progress != null) {
                        logger.logInfo(logTag, "Saving and syncing progress for document $documentId - char offset ${progress.progressOffset}")
                        val submitted = repository.submitProgress(progress, repository.isLoggedIn())
                        if (submitted == null) {
                            logger.logWarning(logTag, "Can't save progress for epub $documentId : no progress available")
                        }
                    } else {
                        logger.logWarning(logTag, "Can't save progress for epub $documentId : no progress available")
                    }
                } else {
                    logger.logWarning(logTag, "Can't save progress for epub $documentId : no progress available")
                }
                handleEpubDocument(this)
            }

            repository.refreshFeatures()
            repository.flushDatabase()
        } catch (e: ApiException) {
            logger.logError(e, logTag, "Error while closing the epub reader")
        }

        // A reminder request adds an extended timeout of 300 to the back navigation; otherwise the
        // timeout is null.
        val result = navigator.navigate(
            NavigationDestinations.ReturnBackUpSiteMap(
                extendedTimeout = if (request.showReminder) 300 else null,
            ),
        )
        return if (result) NavigateOutOfEpubResult.SUCCESS else NavigateOutOfEpubResult.FAILURE
    }
}
