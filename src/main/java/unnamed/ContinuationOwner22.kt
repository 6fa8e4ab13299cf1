/*
 * Runs one of several suspending account, analytics and navigation actions, picked by the integer
 * state: a check for unacknowledged Google Play purchases, an auth check, opening support,
 * subscription, Auth0 server, privacy or terms pages, logging the audio player's close, the
 * end-of-preview screen and the save-document prompt. The three untyped dependencies mean
 * something different in each branch and are cast there, so a caller must pass the types its state
 * expects. Each branch turns its outcome into a result object. Most failures are logged through
 * the base class's logger under tag instead of being thrown.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import java.util.Locale
import kotlinx.coroutines.flow.first
import java.util.concurrent.CancellationException

/**
 * state selects the branch of invokeSuspend; tag labels every log line written here.
 */
class ContinuationOwner22(
    val state: Int,
    val primaryDependency: Any?,
    val secondaryDependency: Any?,
    val repository: Any?,
    val tag: String
) : BaseUseCase() {

    /**
     * Any state not matched below, such as 0, falls to the terms-and-conditions branch at the end.
     */
    override suspend fun invokeSuspend(): Any? {
        when (state) {
            3 -> {
                // In this branch primaryDependency is the analytics tracker and
                // secondaryDependency the user repository.
                val userRepo = secondaryDependency as UserRepository

                try {
                    if (!userRepo.shouldCheckPurchases()) {
                        return Try.NOT_NEEDED
                    }
                    userRepo.fetchWithTimeout(86_400_000L)
                    if (!userRepo.isReady) {
                        return PurchaseCheckSkipped
                    }
                    // Only the first entry is reported in the result, though any non-empty list
                    // counts as found.
                    val purchases = userRepo.all()
                    if (purchases.isEmpty()) {
                        return NoUnacknowledgedPurchases
                    } else {
                        val analytics = primaryDependency as AnalyticsTracker5
                        val eventData = mapOf("user_id" to userRepo.account.toString())

                        analytics.logEvent("UNACKNOWLEDGED_GOOGLE_PLAY_PURCHASE_CORRECTED", eventData)
                        val firstPurchase = purchases[0]
                        userRepo.fetchUserAccount()
                        userRepo.startEngine()
                        analytics.logPurchase()

                        return FoundAndSuccessfullyAcknowledgedPurchase(firstPurchase)
                    }
                } catch (e: ApiException) {
                    // A retryable API failure is not logged; the caller gets RETRY rather than
                    // FAILURE.
                    if (e is RetryableApiException) {
                        return Try.RETRY
                    } else {
                        // LabeledCode errors also carry an error code and a label, so the message
                        // gets both.
                        val errorText = if (e is LabeledCode) {
                            "Error occurred while checking for unacknowledged Google Play purchases - ${e.message} - ${e.errorCode} - ${e.label}"
                        } else {
                            "Error occurred while checking for unacknowledged Google Play purchases - ${e.message}"
                        }

                        logger.logError(e, tag, errorText)
                    }
                } catch (e: CancellationException) {
                    // Rethrown so that coroutine cancellation is not caught and logged as a failed
                    // check by the generic catch below.
                    throw e
                } catch (e: Exception) {
                    logger.logError(
                        e,
                        tag,
                        "Error occurred while checking for unacknowledged Google Play purchases - ${e.message}"
                    )
                }
                // Reached only after a non-retryable ApiException or another exception has been
                // logged.
                return Try.FAILURE
            }
            9 -> {
                (primaryDependency as AnalyticsTracker5).logEvent(
                    "BUTTON_CLICK",
                    mapOf(
                        "type" to "premium_credits",
                        "cta" to "unlock_history",
                        "page" to "accounts"
                    )
                )

                val authResult = (secondaryDependency as ContinuationOwner2).execute(AuthCheckQuery)

                // The auth check's two outcomes map one to one: a requested auth gives REQUESTED,
                // a success gives SUCCEEDED.
                return when (authResult) {
                    AuthCheckRequest -> AuthNavigationResult.REQUESTED
                    AuthSuccess -> AuthNavigationResult.SUCCEEDED
                }
            }
            10 -> {
                val shown = (secondaryDependency as NavigationManager).show(
                    NavigationDestinations.WebPage(AppUtils3.getSupportArticleUrl(primaryDependency as Locale))
                )

                // SECONDARY_INSTANCE when the support page was shown, PRIMARY_INSTANCE when it was
                // not.
                return when (shown) {
                    true -> Sentinel.SECONDARY_INSTANCE
                    false -> Sentinel.PRIMARY_INSTANCE
                }
            }
            11 -> {
                val showDialog = (secondaryDependency as NavigationManager)
                    .show(NavigationDestinations.HideManageSubscription)
                // If the screen was not shown, the payment plan is never read and no close event
                // is logged.
                if (!showDialog) {
                    return false
                }

                try {
                    val paymentPlanState = (repository as UserRepository).featureSetting()

                    // A null plan or order state falls to the else case and logs nothing.
                    when (paymentPlanState?.orderState) {
                        DeepEq.RGU_WITH_FORCED_UPDATE,
                        DeepEq.RGU_WITH_UPDATE_PROMOTED,
                        DeepEq.EXPIRED_WITH_UPDATE_PROMOTED,
                        DeepEq.EXPIRED_WITH_FORCED_UPDATE,
                        DeepEq.CANCELLATION_PENDING_WITH_FORCED_UPDATE,
                        DeepEq.CANCELLATION_PENDING_WITH_UPDATE_PROMOTED ->
                            (primaryDependency as AnalyticsTracker5).logEvent("MANAGE_SUBSCRIPTION_DRAWER_RGU_CLOSE")

                        DeepEq.RENEWED_TRIALER,
                        DeepEq.SIGN_UP_TRIALER ->
                            (primaryDependency as AnalyticsTracker5).logEvent("MANAGE_SUBSCRIPTION_DRAWER_TRIALER_CLOSE")

                        else -> Unit
                    }
                } catch (e: ApiException) {
                    // A failed plan lookup is only logged; the branch still returns true because
                    // the screen was shown.
                    logger.logMessage(tag, "Error retrieving current payment plan order state")
                }
                return true
            }
            12 -> {
                val audioPlayer = secondaryDependency as AudioPlayer
                // Only the first queue entry is reported; with an empty queue nothing is logged
                // and Unit is returned.
                val displayedSession = audioPlayer.queue().firstOrNull()
                if (displayedSession != null) {
                    (primaryDependency as AnalyticsTracker5).logEvent(
                        "MENU_ACTION",
                        mapOf(
                            "action" to "close",
                            "page" to "audio_player",
                            "doc_id" to displayedSession.docId,
                            "doc_session" to displayedSession.audioSession.sessionId,
                            "reader_version" to "v3"
                        )
                    )
                }
                return Unit
            }
            18 -> {
                val failed = AuthSelectionResult
                try {
                    // Navigation is tried only when the account may override the auth server;
                    // otherwise SelectionSkipped is returned without navigating.
                    if ((primaryDependency as AccountRepository).canOverrideAuthServer()) {
                        val navigateResult = (secondaryDependency as NavigationManager)
                            .show(NavigationDestinations.Auth0Server)
                        return if (navigateResult) AuthServerSelectionShown else failed
                    }
                    return SelectionSkipped
                } catch (e: ApiException) {
                    logger.logFailure(e, tag, "Failed to navigate to Auth0 server selection")
                    return failed
                }
            }
            21 -> {
                val failed = BoundaryResult.FAILED
                try {
                    val currentlyConsumingDocument =
                        (primaryDependency as AccountRepository).drmAccessFlow().first()
                    if (currentlyConsumingDocument == null) {
                        logger.logWarning(tag, "Can't get data for going beyond doc boundaries when no document is opened")
                        return failed
                    }
                    // A document that is not a preview gets NOT_PREVIEW, with no navigation.
                    if (!currentlyConsumingDocument.isPreview()) {
                        return BoundaryResult.NOT_PREVIEW
                    }
                    val navigationManager = secondaryDependency as NavigationManager
                    // Audio documents get the audio player's end-of-preview screen; every other
                    // reader type gets the EPUB one.
                    if (currentlyConsumingDocument.readerType == ReaderType.AUDIO) {
                        navigationManager.show(NavigationDestinations.EndOfPreviewAudioplayer)
                    } else {
                        navigationManager.show(NavigationDestinations.EndOfPreviewEpub)
                    }
                    return BoundaryHandled
                } catch (e: ApiException) {
                    logger.logFailure(e, tag, "Failure to go beyond doc boundaries")
                    return failed
                }
            }
            25 -> {
                val outcome = PrivacyPolicyOutcome.Handled

                try {
                    val result = (secondaryDependency as NavigationManager)
                        .show(NavigationDestinations.WebPage("https://www.reader-app.example/privacy"))
                    if (result) {
                        (primaryDependency as AnalyticsTracker5).logEvent("PRIVACY_POLICY_VIEWED")
                    }
                } catch (e: Exception) {
                    // Any exception from showing the page is swallowed: Handled is returned either
                    // way, and the analytics event is logged only when the page was shown.
                    return outcome
                }
                return outcome
            }
            28 -> {
                val silent = SavePromptVariants.PRIMARY
                val userRepo = primaryDependency as AccountRepository

                try {
                    val currentlyConsumingDocument = userRepo.drmAccessFlow().first()
                    if (currentlyConsumingDocument == null) {
                        logger.logWarning(tag, "Failure to show save document prompt: current document null")
                        return silent
                    }

                    val documentId = currentlyConsumingDocument.id

                    // A document that is already downloaded returns SECONDARY with no wait and no
                    // prompt.
                    val downloadedDocument = userRepo.containsFeatureId(documentId)
                    if (downloadedDocument) {
                        return SavePromptVariants.SECONDARY
                    }

                    // Wait before prompting; the wait is shorter when the reduced-delay feature is on
                    val promptDelay = if (userRepo.hasSyncQuery(SyncQuery.ReduceSaveDocumentPromptDelay)) {
                        // With the feature on, the wait is 5 × 1,000 = 5,000; without it, 2 × 60 ×
                        // 1,000 = 120,000.
                        5 * 1_000L
                    } else {
                        2 * 60 * 1_000L
                    }

                    val readerType = currentlyConsumingDocument.readerType
                    // Only the EPUB reader waits and then prompts; any other reader type logs and
                    // returns PRIMARY without waiting.
                    when (readerType) {
                        ReaderType.EPUB_READER -> promptDelay.delayFor()
                        else -> {
                            logger.logInfo(tag, "Failure to show save document prompt: no implementation for reader type $readerType")
                            return silent
                        }
                    }

                    (secondaryDependency as NavigationManager).show(
                        NavigationDestinations.SaveDocumentPrompt(documentId, currentlyConsumingDocument.documentType)
                    )
                    // TERTIARY is returned once the prompt has been asked for, whatever show
                    // returns.
                    return SavePromptVariants.TERTIARY
                } catch (e: ApiException) {
                    logger.logError(e, tag, "Failure to show save document prompt")
                    return silent
                }
            }
            else -> {
                // The returns inside the try leave the function directly; only the catch's FORWARD
                // is the value of the try expression.
                return try {
                    val success = (secondaryDependency as NavigationManager)
                        .show(NavigationDestinations.TermsAndConditions)
                    // Shown: the visit is logged and REVERSE returned. Not shown or failed:
                    // FORWARD, with nothing logged.
                    if (success) {
                        (primaryDependency as AnalyticsTracker5).logEvent("NAVIGATE_TERMS_OF_SERVICE")
                        return ViewTransitionState.REVERSE
                    }
                    return ViewTransitionState.FORWARD
                } catch (e: Exception) {
                    ViewTransitionState.FORWARD
                }
            }
        }
    }

}
