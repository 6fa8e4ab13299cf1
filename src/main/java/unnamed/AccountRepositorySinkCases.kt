package unnamed

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * Members AudioPlayerSink's built cases call on `repository as AccountRepository` that
 * AccountRepository does not hold, written here over its public members and the API
 * requests beside them, with the ones the audio session's start calls
 * (NewAudioSessionCase, AudioStartCoroutine, PlaybackStateLoader).
 */

/**
 * Sends the reader's feedback on [docId] (ApiRequests.DocumentFeedback as PUT, as
 * SubmitDocumentFeedback sends it); "more like this" asks for more, "don't show again" says not
 * interested and "finished" marks it read.
 */
suspend fun AccountRepository.sendFeedback(docId: Int, feedback: FeedbackType) {
    val value = when (feedback) {
        FeedbackType.MORE_LIKE_THIS -> ApiRequests.DocumentFeedback.Feedback.SUGGEST_MORE
        FeedbackType.DONT_SHOW_AGAIN -> ApiRequests.DocumentFeedback.Feedback.NOT_INTERESTED
        FeedbackType.MARK_FINISHED -> ApiRequests.DocumentFeedback.Feedback.MARK_AS_READ
        // Unfinished marks are not sent as feedback (the case never sends them).
        FeedbackType.MARK_UNFINISHED -> return
    }
    val failure = withContext(Dispatchers.IO) {
        ApiClient.put(ApiRequests.DocumentFeedback.create(docId, value)).execute().failure
    }
    if (failure != null) throw ApiException(failure)
}

@Volatile
private var pendingPlanDescriptor: IdResult? = null

/**
 * What the next plan list is opened for (a [DocumentSelection2] when it is for a document); the plan
 * list (AudioPlayerSink case 26) reads it once and clears it. No file sets it yet, so the list opens
 * for no document.
 */
var AccountRepository.pendingDescriptor: IdResult?
    get() = pendingPlanDescriptor
    set(value) {
        pendingPlanDescriptor = value
    }

/**
 * The web onboarding page a new subscriber is sent to (AudioPlayerSink case 11, the "Content
 * Personalization Modal" variant): the build's personalised onboarding page.
 */
val AccountRepository.documentId: String
    get() = com.solvirel.app.reader0.BuildConfig.WEB_ONBOARDING_URL

/**
 * The page the onboarding web view signs in on before it opens the onboarding page: the
 * onboarding page itself, which takes the session it is posted ([fetchOnboardingContext]).
 */
fun AccountRepository.fetchOnboardingToken(): String = documentId

/** The sign-in data posted to [fetchOnboardingToken]: the api_key and session_key pair. */
fun AccountRepository.fetchOnboardingContext(): String = buildSessionQuery()

/** Whether this build can buy through Google Play billing (the plan list, case 26). */
fun AccountRepository.isBillingSupported(): Boolean =
    com.solvirel.app.reader0.BuildConfig.CAN_USE_GOOGLE_PLAY_BILLING == true

/** Whether someone is signed in (the plan list's Google Play check, case 26). */
fun AccountRepository.isUserSignedIn(): Boolean = isLoggedIn()

/** A paused account is restricted: it cannot change its plan through Google Play (case 26). */
val AccountInfoEntity.isRestricted: Boolean
    get() = paused

/**
 * The active network now (connected, on Wi-Fi, on cellular), as the audio player's start checks it
 * (AudioStartCoroutine, NewAudioSessionCase.shouldWarnCellularStreaming); null with no network.
 */
fun AccountRepository.fetchNetworkStatus(): NetworkState? = NetworkState.current(application)

/** Whether the account buys through web checkout (a web plan's price, AudioPlayerSink.loadDocument). */
val Repository.isWebCheckoutEligible: Boolean
    get() = (this as AccountRepository).currentAccount()?.webCheckoutEnabled == true

/**
 * The price of the web product [productHandle], as the account's plans carry it; a handle none of
 * them has is an [InvalidArgumentError] (a LabeledCode), so the caller keeps the plan's own price.
 */
suspend fun Repository.getProductByHandle(productHandle: String): Money {
    val account = (this as AccountRepository).currentAccount()
    val plans = (account?.subscriptionPlans ?: emptyList()) + (account?.convertiblePlans ?: emptyList())
    return plans.firstOrNull { it.productHandle == productHandle }?.totalPrice
        ?: throw InvalidArgumentError(3, "No web product $productHandle", null)
}

/**
 * The document a plan list is opened for (AudioPlayerSink case 26, a DocumentSelection2 descriptor):
 * the server's document info (ApiRequests.FullDocumentInfo; a failure throws ApiException) as the
 * plan page's header shows it (DocumentMapper.toCoreMetadataDocument, for the signed-in account);
 * null when the server knows no such document.
 */
suspend fun AccountRepository.fetchPlanPage(docId: Int): ThumbnailData? {
    val document = withContext(Dispatchers.IO) {
        val result = ApiClient.get(ApiRequests.FullDocumentInfo.create(docId)).execute()
        val failure = result.failure
        if (failure != null) throw ApiException(failure)
        result.data?.firstOrNull()
    } ?: return null
    return DocumentMapper.toCoreMetadataDocument(document, membership = currentAccount())
}

/**
 * Whether the server feature gate [gate] is open for the user (EndOfPreviewCue, AndroidSeriesAutoplay;
 * the audio session's cues and series autoplay): Statsig's answer once it is started, else the gate's
 * value while the gates are not loaded (0: off).
 */
fun AccountRepository.isFeatureEnabled(gate: GateRequest): Boolean =
    if (com.statsig.androidsdk.Statsig.isInitialized()) {
        com.statsig.androidsdk.Statsig.checkGate(gate.name)
    } else {
        gate.defaultValue != 0
    }
