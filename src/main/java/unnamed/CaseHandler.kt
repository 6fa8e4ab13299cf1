/*
 * Runs one of four account use cases, chosen by the constructor that built the instance: deleting
 * the account, third party login, logout, or removing a document from the library. Each
 * constructor puts its collaborators into the same untyped slots (navigation, source, tracker,
 * service, extra) in its own arrangement. The methods cast those slots back to the types their
 * case expects, so a method works only on an instance built by the matching constructor.
 * handleRequest dispatches on caseType, while fallbackResult and useCaseName supply the base class
 * with a failure value and a name. The two unlock text helpers read only the repository and the
 * given account info.
 */
package unnamed

import com.solvirel.controller.audioplayer.AudioPlaybackService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import com.solvirel.api.models.UserAccountInfo
import com.solvirel.domain.entities.NavigationDestinations.AlertDialog
import com.solvirel.domain.entities.NavigationDestinations.EphemeralMessage
import com.solvirel.domain.entities.NavigationDestinations.HideLoadingSpinner
import com.solvirel.domain.entities.NavigationDestinations.Home
import com.solvirel.domain.entities.NavigationDestinations.LoadingSpinner
import com.solvirel.domain.entities.NavigationDestinations.LogoutConfirmationDialog
import com.solvirel.domain.entities.NavigationDestinations.RemoveFromLibraryConfirmationDialog
import com.solvirel.domain.entities.NavigationDestinations.ReturnBackUpSiteMap
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * Use case whose behaviour is selected by [caseType]: 0 deletes the account, 1 handles the save
 * reminder dialog, 2 logs out, 3 logs in through a third party, 4 removes a library document and
 * any other value shows the top level settings.
 */
class CaseHandler : BaseUseCase {

    /**
     * Set by each constructor: 0 for deletion, 2 for logout, 3 for third party login and 4 for
     * removal. handleRequest sends any value other than 0, 2 and 3 to the removal path.
     */
    val caseType: Int
    val repository: Repository
    /**
     * These slots hold different types per case. For example, navigation holds a Navigator in
     * cases 0, 2 and 4 but a CredentialStore in case 3, so each cast below throws
     * ClassCastException on an instance of another case.
     */
    val navigation: Any?
    val source: Any?
    val tracker: Any?
    val service: Any?
    val extra: Any?
    val defaultResult: Any?
    val tag: String

    constructor(
        repository: Repository,
        navigator: Navigator,
        accountCase: CaseHandler,
        analytics: AnalyticsTracker2,
        logger: Logger
    ) : super(logger) {
        // For this case extra holds a one-value flow of DELETE_FAILED, and fallbackResult returns
        // it instead of defaultResult.
        caseType = 0
        this.repository = repository
        this.navigation = navigator
        this.source = accountCase
        this.tracker = analytics
        this.service = logger
        this.extra = flowOf(DeleteAccountResult.DELETE_FAILED)
        this.tag = "CaseToDeleteAccountImpl"
        this.defaultResult = setOf(*
            arrayOf(
                MembershipStatus.NONE,
                MembershipStatus.PASS_ENDED,
                MembershipStatus.GIFT_ENDED,
                MembershipStatus.CANCELED,
                MembershipStatus.ABORTED,
                MembershipStatus.NONE
            )
        )
    }

    constructor(
        logger: Logger,
        repository: Repository,
        credentials: CredentialStore,
        session: SessionManager,
        authAnalytics: AuthAnalytics,
        identityReporter: UserIdentityReporter,
        context: CoroutineContext
    ) : super(logger) {
        // Login case: navigation receives the credential store, source the session manager, and
        // extra the coroutine context that loginThirdParty launches its background block on.
        caseType = 3
        this.repository = repository
        this.navigation = credentials
        this.source = session
        this.tracker = authAnalytics
        this.service = identityReporter
        this.extra = context
        this.defaultResult = ThirdPartyAuthResult.FAILED
        this.tag = "CaseToLoginThirdPartyImpl"
    }

    constructor(
        logger: Logger,
        repository: Repository,
        credentials: CredentialStore,
        navigator: Navigator,
        session: SessionManager,
        identityReporter: UserIdentityReporter,
        playback: AudioPlayerController
    ) : super(logger) {
        // Logout case: unlike case 3, source receives the credentials and navigation the
        // Navigator, and extra holds the player that logout stops.
        caseType = 2
        this.repository = repository
        this.source = credentials
        this.navigation = navigator
        this.tracker = session
        this.service = identityReporter
        this.extra = playback
        this.defaultResult = LogoutResult.FAILURE
        this.tag = "CaseToLogout"
    }

    constructor(
        repository: Repository,
        navigator: Navigator,
        logger: Logger,
        analytics: AnalyticsTracker5,
        playback: AudioPlayerController,
        prompts: StopAlternateSampleCase
    ) : super(logger) {
        // Removal case: source holds the player that trackRemoval reads the playback session from,
        // and extra holds the prompt use case run for the remove-saved alert.
        caseType = 4
        this.repository = repository
        this.navigation = navigator
        // handleRemoveDoc and getCurrentDocument cast service to Logger, so this slot must keep
        // the logger.
        this.service = logger
        this.tracker = analytics
        this.source = playback
        this.extra = prompts
        this.defaultResult = RemoveDocFailed
        this.tag = "CaseRemoveLibraryDoc"
    }

    /**
     * Expects a value whose type matches caseType: a LogoutAction for 2, a ThirdPartyAuthRequest
     * for 3 and a RemoveDocRequest otherwise; a value of another type, or null, fails the cast and
     * throws.
     */
    override suspend fun handleRequest(value: Any?): Any? {
        when (caseType) {
            // The flow builder is cold, so the deletion block runs only when the returned flow is
            // collected, and again on each collection.
            0 -> return flow<DeleteAccountResult>(CaseCoroutineBlock(this, null, 10))
            2 -> {
                val action = value as LogoutAction
                return if (action == LogoutAction.REQUESTED) {
                    showLogoutConfirmation()
                } else if (action == LogoutAction.CONFIRMED) {
                    logout()
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            3 -> return loginThirdParty(value as ThirdPartyAuthRequest)
            else -> return handleRemoveDoc(value as RemoveDocRequest)
        }
    }

    /**
     * Case 0 falls back to the flow stored in extra, so its fallback has the same flow shape as
     * its handleRequest result; every other case falls back to its single failure value.
     */
    override val fallbackResult: Any?
        get() = when (caseType) {
            0 -> extra
            else -> defaultResult
        }

    override val useCaseName: String
        get() = tag

    /**
     * Reads three strings by key from the repository and shows them as an alert that adds no back
     * history; only valid on a case 0 instance, where navigation is a Navigator.
     */
    suspend fun showDeleteFailedDialog() {
        val controller = repository as AccountRepository
        val title = controller.getString("DELETE_FAILED_ERROR_TITLE")
        val message = controller.getString("DELETE_FAILED_ERROR_MESSAGE")
        val close = controller.getString("DIALOG_CLOSE")
        (navigation as Navigator).navigate(AlertDialog(title, message, close, HistoryBackMode.NONE))
    }

    /**
     * Tracks the tap, authenticates, stores identity and token, then syncs account data and marks
     * the user logged in. Any ApiException thrown along the way turns into a CANCELED or FAILED
     * result instead of propagating.
     */
    suspend fun loginThirdParty(request: ThirdPartyAuthRequest): Any? {
        val authAnalytics = tracker as AuthAnalytics
        val controller = repository as AccountRepository
        try {
            // Ordinal 0 counts as login and 1 as signup; for ordinal 2 only an error is logged,
            // but authentication still goes ahead.
            when (request.type.ordinal) {
                0 -> authAnalytics.trackAuthEvent("LOGIN_TAPPED", AuthProvider.AUTH0)
                1 -> authAnalytics.trackAuthEvent("SIGNUP_TAPPED", AuthProvider.AUTH0)
                2 -> logger.error(tag, "Unknown Auth0 auth type")
                else -> throw NoWhenBranchMatchedException()
            }
            val session = controller.authenticate(request.type)
            val userId = session.solvirelUserId
            val token = session.sessionKey
            val isNewUser = session.isNewUser()
            logger.info(tag, "Got session, userId=$userId, isNewUser=$isNewUser")
            // A null isNewUser sends no success event, yet login still continues.
            if (isNewUser == true) {
                authAnalytics.trackAuthEvent("SIGNUP_SUCCESS", AuthProvider.AUTH0)
            } else if (isNewUser == false) {
                authAnalytics.trackAuthEvent("LOGIN_SUCCESS", AuthProvider.AUTH0)
            } else if (isNewUser != null) {
                throw NoWhenBranchMatchedException()
            }
            // Launched on a scope built from the stored context and not awaited, so this block
            // runs alongside the remaining steps and its outcome does not affect the returned
            // result.
            CoroutineScopes.scopeOf(extra as CoroutineContext).launch(block = CaseCoroutineBlock(this, session, null, 14))
            val userIdText: String? = session.solvirelUserId.toString()
            if (userIdText != null) {
                (service as UserIdentityReporter).identify(userIdText)
            }
            // A null or blank session key is not saved, and nothing else here replaces the
            // previously stored token.
            if (token != null && !token.isBlank()) {
                val credentials = navigation as CredentialStore
                credentials.preferences.saveToken(token)
            }
            // setLoggedIn(true) runs last, so a ApiException in any sync step leaves the flag
            // unset and returns a failure result.
            controller.syncAccount()
            // The subscription is refreshed only after syncAccount, and only for a subscribed
            // user.
            if (controller.isSubscribed()) {
                controller.refreshSubscription()
            }
            controller.syncUserData()
            controller.setLoggedIn(true)
            return ThirdPartyAuthResult.SUCCESS
        } catch (ex: ApiException) {
            val loggerImpl = logger
            loggerImpl.error(tag, "Error during third party auth", ex)
            // Cancellation by the user is not sent to the cause-logging call; every other
            // ApiException is, together with its message and error info.
            val canceled = ex is AuthCanceledException
            if (!canceled) {
                val message = "Error occurred during third party login - " + ex.message + ", failure Info: " + ex.error
                Logger.logErrorWithCause(tag, 2, message, ex)
            }
            val outcome: AuthOutcome
            if (canceled) {
                // For ordinal 2 the method returns straight away, so no cancel or fail analytics
                // event is sent for that type.
                val event = when (request.type.ordinal) {
                    0 -> "LOGIN_CANCEL"
                    1 -> "SIGNUP_CANCEL"
                    2 -> return ThirdPartyAuthResult.CANCELED
                    else -> throw NoWhenBranchMatchedException()
                }
                outcome = AuthOutcome(event, ThirdPartyAuthResult.CANCELED)
            } else {
                val event = when (request.type.ordinal) {
                    0 -> "LOGIN_FAIL"
                    1 -> "SIGNUP_FAIL"
                    2 -> return ThirdPartyAuthResult.FAILED
                    else -> throw NoWhenBranchMatchedException()
                }
                outcome = AuthOutcome(event, ThirdPartyAuthResult.FAILED)
            }
            authAnalytics.trackAuthEvent(outcome.event, AuthProvider.AUTH0)
            return outcome.result
        }
    }

    /**
     * Resolves the document ID, checks library membership, then either defers to the plus alert or
     * the confirmation dialog, or removes and tracks the document itself. ApiException maps to
     * RemoveDocFailed; any other exception propagates.
     */
    suspend fun handleRemoveDoc(request: RemoveDocRequest): Any? {
        val navigator = navigation as Navigator
        val log = service as Logger
        try {
            // A CurrentDocumentRequest uses whatever document is currently open, which may be
            // none; a RemoveSavedRequest carries its own ID.
            val docId: Int? = when (request) {
                is CurrentDocumentRequest -> getCurrentDocument()?.id
                is RemoveSavedRequest -> request.docId
                else -> throw NoWhenBranchMatchedException()
            }
            if (docId == null) {
                log.error(tag, "Cannot Remove From Saved - null document ID")
                return RemoveDocFailed
            }
            // The result of isInLibrary is cast to Boolean, so a non-Boolean value throws rather
            // than being treated as false.
            val inLibrary = (repository as AccountRepository).isInLibrary(docId) as Boolean
            if (!inLibrary) {
                log.error(tag, "Doc $docId is not in library.")
                return DocNotInLibrary
            }
            // The alert is considered only for requests that neither skip it nor need
            // confirmation; the other requests go straight to the checks below.
            if (!request.skipsPlusAlert() && !request.needsConfirmation()) {
                val alertResult = UseCaseRunner.execute(
                    extra as StopAlternateSampleCase,
                    RemoveSavedAlertInput(docId, request.sourcePage(), request.pageVariation())
                )
                // A shown alert takes the removal over and a failed one aborts it; only "no alert
                // needed" continues, and any other result throws.
                if (alertResult == RemoveSavedAlertShown) {
                    return RemoveDocCanceled
                }
                if (alertResult != RemoveSavedAlertNotNeeded) {
                    if (alertResult != RemoveSavedAlertDismissed) {
                        throw NoWhenBranchMatchedException()
                    }
                    log.error(tag, "Fable+ remove-saved alert navigation failed; aborting unsave")
                    return RemoveDocFailed
                }
            }
            // Here the dialog result alone decides the outcome: true gives RemoveDocSucceeded and
            // false gives RemoveDocFailed, and this method calls neither removeFromLibrary nor
            // trackRemoval on this path.
            if (request.needsConfirmation()) {
                val dialog = RemoveFromLibraryConfirmationDialog(docId, request.sourcePage(), request.pageVariation())
                val confirmed = navigator.navigate(dialog) as Boolean
                if (!confirmed) {
                    return RemoveDocFailed
                }
                return RemoveDocSucceeded
            }
            // Tracking runs only after removal returns, so an ApiException during removal skips
            // both the analytics events and the unsaved message.
            removeFromLibrary(request, docId)
            trackRemoval(request, docId)
            if (request.showsUnsavedMessage()) {
                navigator.navigate(EphemeralMessage(PaymentEvent.DOCUMENT_UNSAVED))
            }
            return RemoveDocSucceeded
        } catch (ex: ApiException) {
            val info = ex.error
            // Errors already marked as handled are not logged again, but they still return
            // RemoveDocFailed.
            if (info == null || !info.isHandled) {
                log.warn(ex, tag, "Data error occurred while removing doc from Saved.")
            }
            return RemoveDocFailed
        }
    }

    /**
     * Suspends until the current document flow emits and uses only that first value; a null value
     * is logged at debug level and returned as null.
     */
    suspend fun getCurrentDocument(): CurrentlyConsumingDocument? {
        val document = (repository as AccountRepository).currentDocumentFlow().first()
        if (document == null) {
            (service as Logger).reportDebug(tag, "Can't remove from library because there's no currently opened document")
            return null
        }
        return document
    }

    /**
     * Only opens the confirmation dialog; the actual logout happens when a later CONFIRMED action
     * reaches logout.
     */
    suspend fun showLogoutConfirmation(): Any? {
        try {
            (navigation as Navigator).navigate(LogoutConfirmationDialog)
            return LogoutResult.SUCCESS
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            val info = (ex as? ApiException)?.error
            // Only an ApiException whose error is marked handled is skipped; every other exception
            // is logged as a warning.
            if (ex !is ApiException || info == null || !info.isHandled) {
                val message = "Something went wrong navigating to logout confirm dialog - ${ex.message}"
                logger.warn(ex, tag, message)
            }
            return LogoutResult.FAILURE
        }
    }

    /**
     * Each UI and player step is wrapped in runCatching, so their failures never stop the logout.
     * Only ApiException from the token, scoped cleanup and reset steps reaches the catch block and
     * returns FAILURE.
     */
    suspend fun logout(): Any? {
        val navigator = navigation as Navigator
        val controller = repository as AccountRepository
        try {
            val handler = LogoutExceptionHandler(this)
            runCatching {
                navigator.navigate(LoadingSpinner(controller.getString("SIGNING_OUT")))
            }
            runCatching {
                (extra as AudioPlayerController).stop(true)
            }
            // The auth token is read before clearUserData, so the cleanup block still receives it.
            val authToken = controller.getAuthToken()
            // Both scoped blocks share one LogoutExceptionHandler bound to this instance. The
            // second block runs only after user data and state have been cleared.
            runScoped(LogoutCleanupBlock(handler, this, authToken, null, 0))
            controller.clearUserData()
            controller.resetState()
            runScoped(HandlerCoroutineBlock(handler, this, null, 3))
            runCatching {
                navigator.navigate(HideLoadingSpinner)
            }
            // The home tab is selected only if Home navigation returned true; a selection failure
            // is passed to rethrowAs with ApiException as the type and then absorbed by
            // runCatching.
            runCatching {
                val homeShown = navigator.navigate(Home(null)) as Boolean
                if (homeShown) {
                    val owner = repository as AccountRepository
                    val errorType = ApiException::class
                    try {
                        owner.setSelectedTab(HomeTabEvent(null))
                    } catch (ex: Exception) {
                        AccountRepository.rethrowAs(owner, ex, errorType)
                    }
                }
            }
            return LogoutResult.SUCCESS
        } catch (ex: ApiException) {
            // Hidden again here because a ApiException may be thrown before the hide step on the
            // success path.
            runCatching {
                navigator.navigate(HideLoadingSpinner)
            }
            val info = ex.error
            if (info == null || !info.isHandled) {
                val message = "Error while trying to logout - ${ex.message}"
                logger.reportError(ex, tag, message)
            }
            return LogoutResult.FAILURE
        }
    }

    /**
     * Removes the document in the way its request and reader type require. A
     * CurrentDocumentRequest with no open document returns without removing anything, and any
     * other request type throws.
     */
    suspend fun removeFromLibrary(request: RemoveDocRequest, docId: Int) {
        val controller = repository as AccountRepository
        if (request is CurrentDocumentRequest) {
            val document = getCurrentDocument() ?: return
            // An audiobook is removed directly. Other types are unsaved, using the
            // downloaded variant only once the download is COMPLETED.
            when (document.readerType) {
                ReaderType.AUDIO -> {
                    repository.removeDocument(docId)
                    return
                }
                else -> {
                    if (!controller.isDownloaded(docId)) {
                        controller.unsaveDocument(docId)
                        return
                    }
                    controller.unsaveDownloadedDocument(docId)
                    return
                }
            }
        }
        // A saved-list request always removes directly, whatever the document type or download
        // state.
        if (request is RemoveSavedRequest) {
            repository.removeDocument(docId)
            return
        }
        throw NoWhenBranchMatchedException()
    }

    /**
     * Records the library change in the repository, then logs two analytics events describing the
     * removal.
     */
    suspend fun trackRemoval(request: RemoveDocRequest, docId: Int) {
        val playback = source as AudioPlayerController
        val controller = repository as AccountRepository
        val page = request.sourcePage()
        // The active playback session is read once here, before the library entry is removed; a
        // flow that completes without emitting counts as no playback.
        val playbackSession = playback.activePlaybackFlow().firstOrNull()
        val hasPlayback = playbackSession != null
        // Marks only this document as updated, stamped with the current wall-clock time in
        // milliseconds.
        controller.setLibraryUpdateTime(listOf(docId), System.currentTimeMillis())
        controller.removeLibraryEntry(docId)
        // Reads the open document again, so for a RemoveSavedRequest the reader version comes from
        // whatever happens to be open at that moment, or is null when nothing is open.
        val document = getCurrentDocument()
        // An audiobook reports the fixed audio version "v3", an EPUB asks the controller, and
        // anything else, including no document, sends null.
        val readerVersion: String? = when (document?.readerType) {
            ReaderType.AUDIO -> "v3"
            ReaderType.EPUB -> controller.getReaderVersion()
            else -> null
        }
        // On the audio player page with active playback, the session is the player's session ID.
        // Otherwise it is the reading session UUID as text, or null when there is none.
        var docSession: String? = null
        if (page == FeedModuleType.audio_player && hasPlayback) {
            docSession = playback.sessionId
        } else {
            val readingSession: UUID? = controller.getReadingSessionId()
            if (readingSession != null) {
                docSession = readingSession.toString()
            }
        }
        // Example: removing doc 42 from the audio player page during playback sends doc_id as the
        // number 42 here and as the string "42" in the second event, with the player's session ID
        // as doc_session.
        val saveClickParams = mapOf(
            "doc_id" to docId,
            "doc_session" to docSession,
            "page" to page.name,
            "reader_version" to readerVersion,
            "status" to "remove",
            "page_variation" to request.pageVariation()
        )
        val analytics = tracker as AnalyticsTracker5
        analytics.logEvent("TITLE_SAVE_CLICK", saveClickParams)
        val stateChangedParams = mapOf(
            "action" to "removed",
            "source" to page.name,
            "doc_id" to docId.toString(),
            "reader_version" to readerVersion
        )
        analytics.logEvent("DOC_IN_LIBRARY_STATE_CHANGED", stateChangedParams)
    }

    // Moved word for word from CaseHandlerUnbuiltCases (case 5, CaseToViewTopLevelSettingsImpl):
    // the Account page's subscription row takes its unlocks text and the line saying where the
    // subscription stands (renewal, cancellation, dunning, downgrade) from these
    // (ReaderMenuViewModel2.planInfo). The membership's dates they read stand in MembershipDates.kt.
    fun getUnlocksAvailableText(info: AccountInfoEntity): String? {
        // A null balance counts as 0 and is passed both as the plural quantity and as the format
        // argument. For example, a balance of 3 picks the plural form for 3 and inserts 3.
        val unlocks = info.unlockBalance ?: 0
        return (repository as AccountRepository).getQuantityString("UNLOCKS_AVAILABLE", unlocks, unlocks)
    }

    /**
     * Returns the first text that applies, in this order: a Plus-to-Standard downgrade with a
     * date, a cancellation with a date, dunning, and then renewal. When none applies it returns
     * null.
     */
    fun getUnlockDescription(info: AccountInfoEntity): String? {
        val unlocks = info.unlockBalance ?: 0
        val membership = info.membershipInfo
        val currentPlan = membership.currentPlan
        // A Plus plan followed by a Standard plan means the user is downgrading
        val downgrading = if (currentPlan?.planType == PlanType.PLUS) {
            val nextPlan = membership.nextPlan
            nextPlan?.planType == PlanType.STANDARD
        } else {
            false
        }
        val downgradeDate = membership.downgradeDate
        val controller = repository as AccountRepository
        if (downgradeDate != null) {
            // Only the two downgrade texts depend on the unlock count; a negative balance matches
            // neither check and falls through to the cancellation, dunning and renewal checks.
            if (downgrading && unlocks == 0) {
                return controller.getString("UNLOCK_DESCRIPTION_DOWNGRADING_NO_UNLOCKS", formatDateMillis(downgradeDate))
            }
            if (downgrading && unlocks > 0) {
                return controller.getString("UNLOCK_DESCRIPTION_DOWNGRADING_WITH_UNLOCKS", formatDateMillis(downgradeDate))
            }
        }
        if (membership.status == MembershipStatus.CANCELING) {
            val cancelDate = membership.cancelDate
            if (cancelDate != null) {
                return controller.getString("UNLOCK_DESCRIPTION_CANCELING_SUBSCRIPTION", formatDateMillis(cancelDate))
            }
        }
        if (membership.status == MembershipStatus.DUNNING) {
            return controller.getString("UNLOCK_DUNNING_ACTIVE")
        }
        // The billing date is stored in seconds and is narrowed to Int before formatting, whereas
        // the downgrade and cancel dates are formatted as milliseconds.
        val renewalDate = info.membershipInfo.billingDateSec
        val renewalText = if (renewalDate != null) formatDateSeconds(renewalDate.toInt()) else null
        if (renewalText != null) {
            return controller.getString("UNLOCK_DESCRIPTION_RENEWAL", renewalText)
        }
        return null
    }
}
