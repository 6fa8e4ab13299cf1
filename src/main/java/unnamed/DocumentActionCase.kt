/*
 * Use cases for document and subscription actions: saving a document to the library, toggling its
 * saved state, sharing it, starting a subscription, and building the audio player's view state.
 * Each class extends BaseUseCase, casts the untyped request to its own request type in
 * handleRequest, and returns a result value. The toggle case calls the add case and a remove
 * handler through UseCaseRunner.execute and turns their results into its own. The subscribe case
 * logs the plan choice, then opens a confirmation dialog, the Google Play flow or the Adyen flow.
 * The audio case merges many player and repository flows into one view-state flow.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

/**
 * Saves one document to the library. Null or non-positive ids and documents already saved stop
 * early without analytics or upload. An ApiException from any step turns into DocumentStateNone;
 * other exceptions leave handleRequest.
 */
class CaseToAddDocSavedLibraryImpl(
    private val repository: Repository,
    private val analytics: AnalyticsTracker5,
    private val libraryLogger: Logger,
    private val navigator: Navigator,
    private val audioPlayer: AudioPlayerController,
    logger: Logger,
) : BaseUseCase(logger) {

    override val useCaseName = "CaseToAddDocSavedLibraryImpl"
    /**
     * handleRequest also returns this same value for a missing id, a non-positive id and a caught
     * ApiException.
     */
    override val fallbackResult: Any? = DocumentStateNone

    override suspend fun handleRequest(request: Any?): SaveDocumentResult {
        // A request of any other type throws ClassCastException here, outside the try, so it is
        // not turned into DocumentStateNone.
        request as DocumentActionRequest
        try {
            val id: Int? = when (request) {
                is AddDocRequest -> loadCurrentDocument()?.id
                is AddByIdRequest -> request.id
            }
            if (id == null) {
                libraryLogger.error(useCaseName, "Doc ID is missing. Cannot save null to library.")
                return DocumentStateNone
            }
            // A caller passing -1, which the subscribe code uses for "no document", lands here and
            // gets DocumentStateNone.
            if (id <= 0) {
                libraryLogger.error(useCaseName, "Doc ID should not be 0 or negative.")
                return DocumentStateNone
            }
            (repository as AccountRepository).getDocumentById(id)
            // Checked before tracking and upload, so repeating a save neither uploads again nor
            // logs a second save event.
            if (repository.isDocumentSaved(id)) {
                libraryLogger.info(useCaseName, "Doc $id is already in library")
                return DocumentAlreadySaved
            }
            // Analytics run before the upload; an ApiException thrown while tracking
            // (getDocumentById inside trackSave) means nothing is uploaded or marked saved.
            trackSave(id, request)
            // The upload comes before the local mark, so a failed upload leaves the document
            // unmarked and the result is DocumentStateNone.
            repository.uploadBatch(listOf(id), System.currentTimeMillis())
            repository.markDocumentSaved(id)
            if (request.showConfirmation) {
                navigator.navigate(NavigationDestinations.EphemeralMessage(PaymentEvent.DOCUMENT_SAVED))
            }
            // The callback runs only after a successful save, and after the confirmation message
            // if one was shown.
            request.onSaved()
            return DocumentSaved
        } catch (e: ApiException) {
            // The log is skipped only when the error exists and is marked handled; a null error or
            // isHandled false is logged.
            if (e.error?.isHandled != true) {
                libraryLogger.error(e, useCaseName, "Saving Document to Saved failed")
            }
            return DocumentStateNone
        }
    }

    /**
     * first suspends until the flow emits, and that value may be null; an empty flow throws
     * NoSuchElementException, which is not an ApiException and so is not caught by handleRequest.
     */
    suspend fun loadCurrentDocument(): CurrentlyConsumingDocument? = (repository as AccountRepository).currentDocumentFlow().first()

    /**
     * Logs TITLE_SAVE_CLICK, then a prompt event for two page ordinals, then
     * DOC_IN_LIBRARY_STATE_CHANGED for every save.
     */
    suspend fun trackSave(docId: Int, request: DocumentActionRequest) {
        val page = request.page
        // The player counts as playing when the first state it emits is non-null; an empty flow
        // counts as not playing.
        val isPlaying = audioPlayer.audioState().firstOrNull() != null
        // The audio player keeps its own session; other pages use the reading session.
        val docSession = if (page == FeedModuleType.audio_player && isPlaying) {
            audioPlayer.currentTitle
        } else {
            repository.readingSessionId()?.toString()
        }
        // A reader version is worked out only for pages with ordinals 2, 32, 33 and 34. There the
        // document's readerType ordinal decides: 1 gives the fixed "v3", 2 asks the repository,
        // anything else gives null. For example, page ordinal 33 with readerType ordinal 1 yields
        // "v3".
        val readerVersion: String? = when (page.ordinal) {
            2, 32, 33, 34 -> when ((repository as AccountRepository).getDocumentById(docId).readerType.ordinal) {
                1 -> "v3"
                2 -> repository.currentReaderVersion()
                else -> null
            }
            else -> null
        }
        // mapOf keeps entries whose values are null, so doc_session and reader_version are sent
        // even when they are null; the two events below drop a null reader_version instead.
        analytics.logEvent(
            "TITLE_SAVE_CLICK",
            mapOf(
                "doc_id" to docId,
                "doc_session" to docSession,
                "page" to page.name,
                "reader_version" to readerVersion,
                "status" to "save",
                "page_variation" to request.pageVariation,
            ),
        )
        // Only ordinals 33 and 34 log a prompt event, and both are among the pages that get a
        // reader version.
        val promptEvent = when (page.ordinal) {
            33 -> "READER_BACK_BUTTON_SAVE_PROMPT_SHOWN"
            34 -> "READER_SAVE_PROMPT_SHOWN"
            else -> null
        }
        if (promptEvent != null) {
            val docIdPair = "doc_id" to docId.toString()
            // Waits at most 100 ms for progress. On a timeout the value is null, yet the
            // reading_progress pair itself stays, because listOfNotNull only drops null pairs and
            // not pairs with null values.
            val progress = (repository as AccountRepository).readingProgressFlow().firstOrNullWithin(100L)
            analytics.logEvent(
                promptEvent,
                listOfNotNull(
                    docIdPair,
                    "reading_progress" to progress?.progressPercentage?.toString(),
                    "saved" to "true",
                    readerVersion?.let { "reader_version" to it },
                ).toMap(),
            )
        }
        analytics.logEvent(
            "DOC_IN_LIBRARY_STATE_CHANGED",
            listOfNotNull(
                "action" to "added",
                "source" to page.name,
                "doc_id" to docId.toString(),
                readerVersion?.let { "reader_version" to it },
            ).toMap(),
        )
    }
}

/**
 * Starts a subscription to the plan named in the request. It logs the choice, then either stores a
 * pending subscription and opens a confirmation dialog, or runs the Google Play or Adyen flow
 * depending on the repository's billing setting.
 */
class CaseToNavigateSubscribe(
    private val navigator: Navigator,
    private val repository: Repository,
    private val analytics: AnalyticsTracker5,
    logger: Logger,
    private val subscribeLegacy: CaseToSubscribeGooglePlay,
    private val navigationEvents: AnalyticsCase,
) : BaseUseCase(logger) {

    override val useCaseName = "CaseToNavigateSubscribe"
    override val fallbackResult: Any? = SubscribeState.FAILED

    /**
     * An error from findSelectedPlan (IllegalStateException) or from the when in
     * trackPlanSelection (NoWhenBranchMatchedException) is caught below and becomes FAILED.
     */
    override suspend fun handleRequest(request: Any?): SubscribeState {
        request as SubscribeRequest
        try {
            val plan = findSelectedPlan(request)
            val account = (repository as AccountRepository).currentAccount()
            // Tracking happens before the route is chosen, so every resolved plan is logged,
            // whichever of the three paths follows.
            trackPlanSelection(
                request.screen,
                plan,
                request.referringDocId,
                account?.membershipInfo?.currentPlan,
                account?.membershipInfo?.nextPlan,
                account?.plansEligibility,
            )
            // The legacy check runs first and short-circuits. Both checks return false unless
            // request.confirmationEnabled is set.
            if (needsLegacyTransition(request) || needsPlanSwitch(request, plan)) {
                showPurchaseConfirmation(request)
                return SubscribeState.CONFIRMATION
            }
            if (repository.useGooglePlayBilling()) {
                subscribeWithGooglePlay(request)
            } else {
                subscribeWithAdyen(request)
            }
            return SubscribeState.OK
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the general catch below does not report a cancelled
            // coroutine as FAILED.
            throw e
        } catch (e: Exception) {
            // Every non-API exception is logged; an ApiException is logged unless its error is
            // marked handled.
            if (e !is ApiException || e.error?.isHandled != true) {
                logger.error(useCaseName, "Failed to navigate to subscribe - ${e.message}")
            }
            return SubscribeState.FAILED
        }
    }

    /**
     * For example, with confirmation enabled, tier PLUS_V2, a STANDARD plan and planChangeCount 1,
     * this returns true; with planChangeCount 0 it returns false. A null account gives a null tier
     * and so false.
     */
    fun needsPlanSwitch(request: SubscribeRequest, plan: PaymentPlanEntity): Boolean {
        val currentTier = (repository as AccountRepository).currentAccount()?.membershipInfo?.planType
        return request.confirmationEnabled &&
            requiresPlanSwitchConfirmation(currentTier, plan, (repository as AccountRepository).currentAccount()?.planChangeCount ?: 0)
    }

    fun needsLegacyTransition(request: SubscribeRequest): Boolean {
        val account = (repository as AccountRepository).currentAccount()
        return request.confirmationEnabled &&
            account?.membershipInfo?.currentPlan?.planType == PlanType.LEGACY &&
            account?.plansEligibility == LegacyPlansFlag.PLANS_V2
    }

    /**
     * Searches the account's subscription and convertible plans together, with duplicates removed
     * by equality, and returns the first whose productHandle equals the request's planId. With no
     * account or no match it throws IllegalStateException.
     */
    fun findSelectedPlan(request: SubscribeRequest): PaymentPlanEntity {
        val account = (repository as AccountRepository).currentAccount()
        if (account != null) {
            val plan = (account.subscriptionPlans + account.convertiblePlans).distinct().firstOrNull { it.productHandle == request.planId }
            if (plan != null) {
                return plan
            }
        }
        error("No plan selected for subscribing")
    }

    suspend fun subscribeWithAdyen(request: SubscribeRequest) {
        // The navigation analytics event goes through the analytics use case before the account
        // flow's subscribe modal opens.
        UseCaseRunner.execute(navigationEvents, NavigationEventRequest("NAVIGATE_SUBSCRIBE_ADYEN", request.analyticsSource))
        navigator.navigate(
            NavigationDestinations.AccountFlow(
                request.accountSource,
                AccountFlowAction.STANDARD_ACTION,
                AccountFlowPage.SUBSCRIBE_MODAL,
                request.referringDocId,
                true,
                null,
            )
        )
    }

    suspend fun showPurchaseConfirmation(request: SubscribeRequest) {
        // The pending subscription is written before the dialog opens, with the same four request
        // fields the Google Play request carries.
        repository.pendingSubscription = PendingSubscription(
            request.analyticsSource,
            request.accountSource,
            request.referringDocId,
            request.planId,
        )
        navigator.navigate(NavigationDestinations.SubscriptionPurchaseConfirmationDialog)
    }

    suspend fun subscribeWithGooglePlay(request: SubscribeRequest) {
        UseCaseRunner.execute(navigationEvents, NavigationEventRequest("NAVIGATE_SUBSCRIBE_GOOGLE", request.analyticsSource))
        // Buying is handed to the Google Play use case; this method only records the navigation
        // event and passes the request's fields on.
        UseCaseRunner.execute(subscribeLegacy, 
            GooglePlaySubscribeRequest(
                request.analyticsSource,
                request.accountSource,
                request.referringDocId,
                request.planId,
            )
        )
    }

    fun trackPlanSelection(
        screen: PlanEntryPoint,
        plan: PaymentPlanEntity,
        docId: Int,
        currentPlan: PaymentPlanEntity?,
        pendingPlan: PaymentPlanEntity?,
        planVersion: LegacyPlansFlag?,
    ) {
        // The first matching rule wins. For example, a current STANDARD_V2 plan with a seven-day
        // trial plan gives "upgrade", not "trial"; with no current or pending plan, that trial
        // plan gives "trial"; with no trial days it gives "resubscribe".
        val pageVariation = if (currentPlan?.planType == PlanType.LEGACY && planVersion == LegacyPlansFlag.PLANS_V2) {
            "legacy_plans_transition"
        } else if (currentPlan?.planType == PlanType.STANDARD_V2 || pendingPlan?.planType == PlanType.STANDARD_V2) {
            "upgrade"
        } else if (currentPlan?.planType == PlanType.PLUS_V2) {
            "downgrade"
        } else if (plan.trialDaysCount > 0) {
            "trial"
        } else {
            "resubscribe"
        }
        // -1 means there is no referring document.
        val docIdValue = if (docId != -1) docId else null
        // Ordinal 0 logs a BUTTON_CLICK with the plan's cta and ordinal 1 logs a MODAL_ACTION. Any
        // other ordinal throws, which handleRequest turns into FAILED before any navigation.
        when (screen.ordinal) {
            0 -> {
                // Typed Any because ordinal 6 gives an enum value rather than a string. Ordinal 4
                // also depends on the repository's legacy plan variant.
                val cta: Any = when (plan.planType.ordinal) {
                    0 -> "standard"
                    1 -> "plus"
                    2 -> "standard_v2"
                    3 -> "plus_v2"
                    4 -> when (repository.legacyPlanVariant.ordinal) {
                        0 -> "legacy"
                        1 -> "standard"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    5 -> "deluxe_v2"
                    6 -> SubscribeCta.SUBSCRIBE_TO_UGC_STANDARD_PLAN
                    else -> throw NoWhenBranchMatchedException()
                }
                analytics.logEvent(
                    "BUTTON_CLICK",
                    mapOf(
                        "type" to "plan_option",
                        "cta" to cta,
                        "page" to "plan_selection",
                        "page_variation" to pageVariation,
                        "doc_id" to docIdValue,
                    ),
                )
            }
            1 -> {
                // Uses the same switch rule as needsPlanSwitch but ignores confirmationEnabled, so
                // the switch_plan modal event can be logged even when no confirmation will be
                // shown.
                if (requiresPlanSwitchConfirmation(
                        (repository as AccountRepository).currentAccount()?.membershipInfo?.planType,
                        plan,
                        (repository as AccountRepository).currentAccount()?.planChangeCount ?: 0,
                    )
                ) {
                    analytics.logEvent(
                        "MODAL_ACTION",
                        mapOf(
                            "action" to "click",
                            "modal_type" to "switch_plan",
                            "type" to "subscription",
                            "cta" to "confirm_standard",
                            "page" to "plan_selection",
                            "page_variation" to pageVariation,
                            "doc_id" to docIdValue,
                        ),
                    )
                } else if (currentPlan?.planType == PlanType.LEGACY && planVersion == LegacyPlansFlag.PLANS_V2) {
                    // Here modal_type is the chosen plan type's value rather than a fixed string.
                    analytics.logEvent(
                        "MODAL_ACTION",
                        mapOf(
                            "action" to "click",
                            "modal_type" to plan.planType.value,
                            "type" to "plan_option",
                            "cta" to "confirm_plans_transition",
                            "page" to "plan_selection",
                            "page_variation" to pageVariation,
                            "doc_id" to docIdValue,
                        ),
                    )
                } else {
                    analytics.logEvent(
                        "MODAL_ACTION",
                        mapOf(
                            "action" to "click",
                            "modal_type" to "plus_catalog_only",
                            "type" to "plan_option",
                            "cta" to "confirm_standard",
                            "page" to "plan_selection",
                            "page_variation" to pageVariation,
                            "doc_id" to docIdValue,
                        ),
                    )
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

/**
 * Shares a document. It resolves the id, logs analytics for the given source, then builds a
 * shareable document, a link and localized texts, and opens the share destination.
 */
class CaseToShareDocumentImpl(
    private val repository: Repository,
    private val buildShareLink: ContinuationOwner2,
    private val navigator: Navigator,
    private val audioPlayer: AudioPlayerController,
    private val analytics: AnalyticsTracker5,
    logger: Logger,
) : BaseUseCase(logger) {

    override val useCaseName = "CaseToShareDocumentImpl"
    override val fallbackResult: Any? = ShareResult.FAILURE

    override suspend fun handleRequest(request: Any?): ShareResult {
        request as ShareRequest
        try {
            // first suspends until the current document flow emits, and an empty flow throws
            // NoSuchElementException, which the ApiException catch does not handle.
            val docId: Int? = when (request) {
                is ShareCurrentDocument -> (repository as AccountRepository).currentDocumentFlow().first()?.id
                is ShareDocumentById -> request.id
            }
            if (docId == null) {
                logger.error(useCaseName, "Missing doc ID, so cannot share document.")
                return ShareResult.FAILURE
            }
            // A null source logs nothing. AUDIO_PLAYER logs only when the player has a state, and
            // its doc_id comes from that playback rather than from the resolved docId.
            when (request.source) {
                null -> {}
                ShareSource.END_OF_READING -> analytics.logEvent(
                    "END_OF_READING_SCREEN_SHARE_BOOK_TAP",
                    mapOf("docid" to docId, "is_book" to request.isBook?.toString()),
                )
                ShareSource.AUDIO_PLAYER -> {
                    val playback = audioPlayer.audioState().firstOrNull()
                    if (playback != null) {
                        analytics.logEvent(
                            "TITLE_SHARE_CLICK",
                            mapOf(
                                "doc_id" to playback.docId,
                                "doc_session" to audioPlayer.currentTitle,
                                "page" to "audio_player",
                                "reader_version" to "v3",
                            ),
                        )
                    }
                }
            }
            return shareDocument(docId)
        } catch (e: ApiException) {
            // An ApiException here becomes FAILURE without being logged, unlike the ones caught
            // inside shareDocument.
            return ShareResult.FAILURE
        }
    }

    /**
     * Each step that fails turns into FAILURE: a missing or failed shareable lookup, a link result
     * other than ShareLinkCreated, or an ApiException while resolving texts or navigating.
     */
    suspend fun shareDocument(docId: Int): ShareResult {
        val shareable: ShareableDocument? = try {
            repository.getShareableDocument(docId)
        } catch (e: ApiException) {
            logger.warn(e, useCaseName, "Error getting shareable document $docId")
            null
        }
        if (shareable == null) {
            return ShareResult.FAILURE
        }
        val linkResult = UseCaseRunner.execute(buildShareLink, shareable)
        if (linkResult !is ShareLinkCreated) {
            return ShareResult.FAILURE
        }
        // The text template gets title, link and app name in this order. The subject uses only the
        // title and app name, and the title key takes no arguments.
        val formatArgs = arrayOf(shareable.title, linkResult.url, repository.shareAppName)
        val template = shareable.shareType
        // isbook is "true" for every share type except CopyTextType.DOCUMENT.
        val extras = mapOf(
            "scranalytics" to "SHARE_DOC",
            "isbook" to (template != CopyTextType.DOCUMENT).toString(),
            "docid" to shareable.documentId.toString(),
        )
        return try {
            val title = repository.resolveString(template.titleKey)
            val text = repository.resolveString(template.textKey, *formatArgs)
            val subject = repository.resolveString(template.subjectKey, shareable.title, repository.shareAppName)
            val shared = navigator.navigate(NavigationDestinations.Share(title, text, subject, null, params = extras))
            // A false result from navigate becomes ShareResult.FAILURE.
            if (shared) ShareResult.SUCCESS else ShareResult.FAILURE
        } catch (e: ApiException) {
            logger.error(e, useCaseName, "Error sharing document")
            ShareResult.FAILURE
        }
    }
}

/**
 * Flips a document's saved state. A saved document is removed through removeFromLibrary; an
 * unsaved one is added through the add case. Each result is turned into ToggleDone,
 * ToggleCancelled or DocumentStateUnchanged, and a message is shown after a real change.
 */
class CaseToToggleDocSavedLibrary(
    private val repository: Repository,
    private val navigator: Navigator,
    logger: Logger,
    private val addToLibrary: CaseToAddDocSavedLibraryImpl,
    private val removeFromLibrary: CaseHandler,
) : BaseUseCase(logger) {

    override val useCaseName = "CaseToToggleDocSavedLibrary"
    override val fallbackResult: Any? = DocumentStateUnchanged

    override suspend fun handleRequest(request: Any?): Any {
        request as SavedRequest
        try {
            // Uses firstOrNull, so an empty current-document flow gives a null id and
            // DocumentStateUnchanged rather than an exception.
            val id: Int? = when (request) {
                is ToggleCurrentDocSaved -> (repository as AccountRepository).currentDocumentFlow().firstOrNull()?.id
                is ToggleDocSavedById -> request.id
            }
            if (id == null) {
                logger.error(useCaseName, "Cannot Toggle Saved - null document ID")
                return DocumentStateUnchanged
            }
            // The branch follows the repository's saved flag read at this moment; the add case
            // then checks the same flag again.
            if (repository.isDocumentSaved(id)) {
                // DocNotInLibrary, like DocumentAlreadySaved below, falls through to ToggleDone
                // without showing a message.
                when (UseCaseRunner.execute(removeFromLibrary, RemoveSavedRequest(id, request.page, pageVariant = request.pageVariation))) {
                    DocNotInLibrary -> {}
                    // A failed removal returns early, so neither a message nor ToggleDone follows.
                    RemoveDocFailed -> return DocumentStateUnchanged
                    RemoveDocCanceled -> return ToggleCancelled
                    RemoveDocSucceeded -> navigator.navigate(
                        NavigationDestinations.EphemeralMessage(PaymentEvent.DOCUMENT_UNSAVED)
                    )
                }
            } else {
                // The message is shown here after a save, not by the add case, which only shows
                // one when the request asks for it.
                when (UseCaseRunner.execute(addToLibrary, AddByIdRequest(id, request.page))) {
                    DocumentAlreadySaved -> {}
                    // The add case reports every rejected or failed save as DocumentStateNone, and
                    // the toggle passes that on as unchanged.
                    DocumentStateNone -> return DocumentStateUnchanged
                    DocumentSaveScheduled, DocumentSaved -> navigator.navigate(
                        NavigationDestinations.EphemeralMessage(PaymentEvent.DOCUMENT_SAVED)
                    )
                }
            }
            return ToggleDone
        } catch (e: ApiException) {
            if (e.error?.isHandled != true) {
                logger.error(e, useCaseName, "Data error occurred while removing doc from Saved.")
            }
            return DocumentStateUnchanged
        }
    }
}

/**
 * A plan choice the switch-plan confirmation holds until the user confirms it
 * (CaseToNavigateSubscribe.showPurchaseConfirmation stores it in Repository.pendingSubscription).
 */
data class PendingSubscription(
    val analyticsSource: AccountFlowAnalyticsData?,
    val accountSource: AppScreen,
    val referringDocId: Int,
    val planId: String?,
)

/** What the Google Play subscribe case (CaseToSubscribeGooglePlay) reads of a subscribe request. */
interface FlowInput {
    /** The store product to buy (the plan's productHandle). */
    val productId: String?

    /** The document the subscription was started from; -1 for none. */
    val docId: Int

    /** The screen the flow came from; it decides where the app goes after subscribing. */
    val origin: AppScreen

    /** The account flow's analytics data, sent with the conversion event. */
    val source: AccountFlowAnalyticsData?
}

/** The plan list's Google Play subscription, as CaseToNavigateSubscribe hands it over. */
data class GooglePlaySubscribeRequest(
    val analyticsSource: AccountFlowAnalyticsData?,
    val accountSource: AppScreen,
    val referringDocId: Int,
    val planId: String?,
) : FlowInput {
    /**
     * Each FlowInput property reads the matching constructor field, so the Google Play case sees
     * the plan id as productId and the referring document as docId.
     */
    override val productId: String? get() = planId
    override val docId: Int get() = referringDocId
    override val origin: AppScreen get() = accountSource
    override val source: AccountFlowAnalyticsData? get() = analyticsSource
}

/** The plan option clicks logged with a fixed cta rather than a plan name (the UGC-only plan). */
enum class SubscribeCta {
    SUBSCRIBE_TO_UGC_STANDARD_PLAN,
}

/** How the legacy plan is named to the user: as the legacy plan (0) or as the standard one (1). */
enum class LegacyPlanVariant {
    LEGACY,
    STANDARD,
}

/**
 * Whether choosing [plan] while the membership is on [currentTier] asks for the switch-plan
 * confirmation first: a move from a Plus plan down to a Standard one, which takes the Plus titles
 * away, once the account has used any of its unlocks ([planChangeCount]).
 */
fun requiresPlanSwitchConfirmation(currentTier: PlanType?, plan: PaymentPlanEntity, planChangeCount: Int): Boolean {
    // For example, tier PLUS with a STANDARD_V2 plan and planChangeCount 2 gives true. PLUS_V2 to
    // PLUS_V2 gives false, and so does a null tier.
    val fromPlus = currentTier == PlanType.PLUS || currentTier == PlanType.PLUS_V2
    val toStandard = plan.planType == PlanType.STANDARD || plan.planType == PlanType.STANDARD_V2
    return fromPlus && toStandard && planChangeCount > 0
}

// CaseToToggleDownload, whose only builder (an AppComponent factory) no file calls, stands in
// DocumentActionCaseUnbuiltCases.kt.

class CaseToViewAudioPlayerState(
    private val repository: Repository,
    private val navigator: Navigator,
    private val audioPlayer: AudioPlayerController,
    private val workContext: CoroutineContext,
    logger: Logger,
) : BaseUseCase(logger) {

    /**
     * The default view state. It serves as the fallback flow's single value and as the base that
     * every combined value list is merged onto.
     */
    private val initialState = AudioPlayerViewState(
        false, "", "", "", TitleInfo("", "", false), 0L, DocumentType.AUDIOBOOK, EmptyCover, 0, 0.0f,
        PlaybackBadge.NONE, false, PlaybackDuration.ZERO, 0L, 0L, null, 1.0f, 30, PlaybackDuration.ZERO,
        null, null, false, false, 0.0f, false, false, false, false, false,
    )

    override val useCaseName = "CaseToViewAudioPlayerState"
    override val fallbackResult: Any? = flowOf(initialState)

    /**
     * Nine source flows are combined into a list, deduplicated, run on workContext and merged onto
     * initialState. The list order follows the argument order of combine, so reordering the
     * arguments changes what merge receives.
     */
    override suspend fun handleRequest(request: Any?): Flow<AudioPlayerViewState> {
        // Only Unit is accepted; any other request throws ClassCastException.
        request as Unit
        val playbackFlow = audioPlayer.audioState()
        val positionFlow = audioPlayer.positionFlow()
        // Positions are deduplicated before mapping, so progress passes on equal progress values
        // whenever the underlying position changes. The buffering flow deduplicates after mapping,
        // so only changes in isBuffering pass.
        val progressFlow = positionFlow.distinctUntilChanged().map { it.progress }
        val bufferingFlow = positionFlow.map { it.isBuffering }.distinctUntilChanged()
        val elapsedFlow = progressFlow.map { it.elapsedMs }
        val remainingFlow = progressFlow.map { it.remainingMs }
        // mapLatest cancels a chapter lookup that is still running when newer progress arrives, so
        // a slow lookup cannot emit a chapter for an old position.
        val chapterFlow = progressFlow.mapLatest { repository.chapterAt(it) }
        val speedFlow = combine(bufferingFlow, repository.playbackSpeedFlow()) { buffering, speed -> buffering to speed }
        val isPlayingFlow = audioPlayer.isPlayingFlow
        // The sleep timer's countdown is the player's own (AudioPlayerImpl.sleepTimerFlow).
        val sleepTimerFlow = audioPlayer.audioPlayer.sleepTimerFlow
        val sleepTimerEndFlow = repository.sleepTimerEndFlow()
        val sleepStateFlow = combine(sleepTimerFlow, sleepTimerEndFlow) { timer, end -> timer to end }
        // Emits only when the playback, chapter or timer value differs from the previous triple.
        val controlsFlow = combine(playbackFlow, chapterFlow, sleepTimerFlow) { playback, chapter, timer ->
            Triple(playback, chapter, timer)
        }.distinctUntilChanged { old, new -> old == new }
        // If the navigator's destination flow fails, a single null stands in for it, so the
        // combined state keeps emitting.
        val destinationFlow = withFallback(navigator.currentDestination, flowOf(null)).distinctUntilChanged()
        val titleFlow = playbackFlow.map { it?.docId }.distinctUntilChanged()
        // combine emits nothing until each of the nine flows has produced at least one value.
        // flowOn moves the upstream work to workContext, while merge runs in the collector's
        // context.
        return combine(
            playbackFlow,
            isPlayingFlow,
            speedFlow,
            destinationFlow,
            elapsedFlow,
            remainingFlow,
            controlsFlow,
            titleFlow,
            sleepStateFlow,
        ) { values -> values.toList() }
            .distinctUntilChanged()
            .flowOn(workContext)
            .map { values -> initialState.merge(values) }
    }
}

/** [flow], and once it fails, [fallback] in its place. */
fun <T> withFallback(flow: Flow<T>, fallback: Flow<T>): Flow<T> = flow.catch { emitAll(fallback) }

/** The flow's first value, or null when none comes within [timeoutMs] milliseconds (or the flow ends first). */
private suspend fun <T> Flow<T>.firstOrNullWithin(timeoutMs: Long): T? =
    kotlinx.coroutines.withTimeoutOrNull(timeoutMs) { firstOrNull() }
