package unnamed

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/*
 * AccountRepository's members the DI hub's use cases read (CaseToNavigateSubscribe,
 * UseCaseHandler's thumbnail case), written as extensions
 * (AccountRepository.kt itself stays as it is).
 */

/** The plan choice waiting for the switch-plan confirmation; one per process, null when none. */
@Volatile
private var pendingSubscriptionValue: PendingSubscription? = null

/** The plan choice the purchase confirmation dialog confirms (CaseToNavigateSubscribe stores it). */
var Repository.pendingSubscription: PendingSubscription?
    get() = pendingSubscriptionValue
    set(value) {
        pendingSubscriptionValue = value
    }

/** How the legacy plan is named in the plan list; the app names it as the legacy plan. */
val Repository.legacyPlanVariant: LegacyPlanVariant
    get() = LegacyPlanVariant.LEGACY

/** The unlocks the account used since its last accrual, which a move down to Standard weighs. */
val AccountInfoEntity.planChangeCount: Int
    get() = membershipInfo.unlocksUsedSinceLastAccrual

/**
 * The document's thumbnail data (UseCaseHandler case 9): the server's full document info, mapped
 * by the app's one converter. A failed or empty answer throws [ApiException].
 */
suspend fun AccountRepository.thumbnailContent(docId: Int): ThumbnailData = withContext(Dispatchers.IO) {
    val result = ApiClient.get(ApiRequests.FullDocumentInfo.create(docId)).execute()
    result.failure?.let { throw ApiException(it) }
    val document = result.data?.firstOrNull()
        ?: throw ApiException("No document info for document $docId", null, null)
    DocumentMapper.toCoreMetadataDocument(document)
}

/** Whether the last Google Play subscription was a move up to Plus (or from a legacy plan). */
@Volatile
private var plusUpgradeValue: Boolean = false

/** Set by the Google Play subscription: true for a replacement up to Plus, false for a new purchase. */
var AccountRepository.isPlusUpgrade: Boolean
    get() = plusUpgradeValue
    set(value) {
        plusUpgradeValue = value
    }

/** The plan held before the last purchase (updatePlanState); null before any. */
@Volatile
private var previousPlanStateValue: PlanHolder? = null

/** The plan held before the last purchase, which decides what follows a successful one (SubscriptionUtils). */
val AccountRepository.previousPlanState: PlanHolder?
    get() = previousPlanStateValue

/** Records the plan held before a purchase, as the payment page does (isStandardPlan). */
fun AccountRepository.updatePlanState(state: PlanHolder) {
    previousPlanStateValue = state
    isStandardPlan = state.plan?.planType == PlanType.STANDARD
}

/** The screen the notification opt-in leads to after a subscription; null when none was set. */
@Volatile
var nextScreenAfterOptIn: ScreenType? = null
    private set

/** Sets the screen that follows the notification opt-in (a new subscriber's onboarding). */
fun AccountRepository.setNextScreen(screen: ScreenType) {
    nextScreenAfterOptIn = screen
}


/** The first active Google Play subscription of the device's Google account; null when none. */
suspend fun AccountRepository.getActiveGooglePlaySubscription(): ActiveGooglePlaySubscription? =
    AppContainer.component.purchaseManager().queryPurchasesForToken("subs").firstOrNull()
        ?.let { ActiveGooglePlaySubscription(it.products.firstOrNull()) }

/** The installation's own id (the analytics id kept for this install). */
fun AccountRepository.getInstallationId(): String = DeviceIdentity.getAnalyticsUuid(application as com.solvirel.app.SolvirelApp)

/**
 * Buys [productId] through Google Play for the hashed account id, with its trial offer when
 * [preferTrial]. Google Play answers; a missing product id throws [MissingSubscriptionSkuException].
 */
suspend fun AccountRepository.launchSubscriptionPurchase(accountId: String, productId: String?, preferTrial: Boolean): GooglePlayBillingPurchase =
    AppContainer.component.purchaseManager().purchaseProduct(accountId, productId ?: throw MissingSubscriptionSkuException(null), preferTrial)

/** Replaces the active [oldProductId] with a Plus [productId], charged now (prorated). */
suspend fun AccountRepository.replacePlusSubscription(productId: String?, oldProductId: String, preferTrial: Boolean): GooglePlayBillingPurchase =
    AppContainer.component.purchaseManager().replaceSubscription(
        productId ?: throw MissingSubscriptionSkuException(null), oldProductId,
        com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_PRORATED_PRICE, preferTrial,
    )

/** Replaces the active [oldProductId] with [productId] at the next renewal. */
suspend fun AccountRepository.replaceSubscription(productId: String?, oldProductId: String, preferTrial: Boolean): GooglePlayBillingPurchase =
    AppContainer.component.purchaseManager().replaceSubscription(
        productId ?: throw MissingSubscriptionSkuException(null), oldProductId,
        com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.DEFERRED, preferTrial,
    )

/** Sends the pending library changes. */
suspend fun AccountRepository.refreshLibrary() = processAllBatches()

/** Brings the follows in line with the server. */
suspend fun AccountRepository.syncDocuments() = syncFollows()

/** Keeps the document a subscription was started from, as the account flow does (cacheRef). */
fun AccountRepository.saveReferringDocument(docId: Int) {
    cacheRef = DocumentSelection(null, docId, 0, 0)
}

/** Adds the documents to the library: uploaded with [timeMillis], then marked saved. */
suspend fun AccountRepository.markDocumentsAdded(docIds: List<Int>, timeMillis: Long) {
    uploadBatch(docIds, timeMillis)
    docIds.forEach { markDocumentSaved(it) }
}

/**
 * The membership the server holds after [purchase]: the purchase is handed to the server
 * (SubscribeGooglePlayBilling, with the price of the plan bought), which checks it with Google Play,
 * and the account is reloaded; none yet throws [MembershipNotActiveException].
 */
suspend fun AccountRepository.fetchMembershipForPurchase(purchase: GooglePlayBillingPurchase): MembershipInfoEntity {
    val price = currentAccount()?.let { it.convertiblePlans + it.subscriptionPlans }
        ?.firstOrNull { it.productHandle == purchase.productId }?.totalPrice
    AppContainer.component.createDataStore().submitPaymentInfo(
        purchase.productId, purchase.purchaseToken, purchase.orderId, price?.currency?.currencyCode.orEmpty(),
        Math.round((price?.amount ?: 0f) * 1_000_000.0), purchase.signature,
    )
    refreshAccountInfo()
    return currentMembership() ?: throw MembershipNotActiveException
}

/**
 * Schedules the purchase sync (GooglePlayAcknowledgePurchaseWorker) to run after [delayMs], on a
 * connection: it reloads the account and acknowledges the purchases Google Play still holds
 * unacknowledged. A sync already scheduled is replaced.
 */
fun AccountRepository.scheduleDelayedSync(delayMs: Long) {
    val name = com.solvirel.data.worker.GooglePlayAcknowledgePurchaseWorker::class.java.simpleName
    val request = androidx.work.OneTimeWorkRequest.Builder(com.solvirel.data.worker.GooglePlayAcknowledgePurchaseWorker::class.java)
        .setInitialDelay(delayMs, java.util.concurrent.TimeUnit.MILLISECONDS)
        .setConstraints(androidx.work.Constraints.Builder().setRequiredNetworkType(androidx.work.NetworkType.CONNECTED).build())
        .build()
    androidx.work.WorkManager.getInstance(application).enqueueUniqueWork(name, androidx.work.ExistingWorkPolicy.REPLACE, request)
}

// The purchase sync worker's questions (GooglePlayAcknowledgePurchaseWorker), as the
// unacknowledged-purchase check (ContinuationOwner2 case 3) asks them of AccountRepository.

/** A signed-in account that pays through Google Play, whose purchases are to be checked. */
suspend fun Repository.isSessionActive(): Boolean = (this as AccountRepository).shouldCheckPurchases()

/** The purchases Google Play holds unacknowledged, looked up now. */
suspend fun Repository.loadAndMapList(): List<GooglePlayBillingPurchase> =
    (this as AccountRepository).run { fetchWithTimeout(0L); all() }

/** Reloads the account from the server. */
suspend fun Repository.fetchUserAccount() {
    (this as AccountRepository).fetchUserAccount()
}

/** Acknowledges the purchases [loadAndMapList] found. */
suspend fun Repository.startEngine() = (this as AccountRepository).startEngine()

/** Whether the account's membership is active (a member or on trial). */
fun AccountRepository.hasActiveMembership(): Boolean =
    currentMembership()?.status.let { it == MembershipStatus.MEMBER || it == MembershipStatus.TRIAL }

/** Stores [annotation] again (the undo of a deletion) and emits it under the row id it got. */
fun AccountRepository.restoreAnnotation(annotation: UserAnnotation): Flow<UserAnnotation> = kotlinx.coroutines.flow.flow {
    val rowId = annotationStore.insertAnnotation(annotation)
    emit(annotation.copy(_id = rowId).apply {
        part = annotation.part
        chapter = annotation.chapter
        position = annotation.position
    })
}

/**
 * An annotation of [document] (the open document, null when none) was put back: the deleted group
 * it belonged to is used up, so a second undo finds nothing to restore.
 */
fun AccountRepository.notifyAnnotationRestored(document: CurrentlyConsumingDocument?, restored: UserAnnotation) {
    lastDeletedAnnotations = null
}

/**
 * The download states of the documents the download system tracks, again whenever one of them
 * changes (ViewCaseHandler case 2, the Saved tab's download progress); empty while none is tracked.
 */
fun AccountRepository.getDisplayStream(): Flow<List<DownloadState2>> {
    val states = (AppContainer.component.solvirelDownloadManagerProvider.get() as DocumentDownloadManager).downloadStates
    val flows = synchronized(states) { states.values.toList() }
    return if (flows.isEmpty()) kotlinx.coroutines.flow.flowOf(emptyList()) else kotlinx.coroutines.flow.combine(flows) { it.toList() }
}

/** What a pay-now charge answered: whether it went through, and the payment service's message. */
data class SubscriptionPurchase(val isSuccessful: Boolean, val message: String?)

/**
 * Charges the trialer's stored payment method now (UseCaseHandler case 1, the trial pay-now modal).
 * No payment service is wired into this build: billing answers unpaid, so the charge is declined and
 * the trial stays as it is.
 */
suspend fun AccountRepository.purchaseSubscription(): SubscriptionPurchase =
    SubscriptionPurchase(false, "Payment is not available")

/**
 * The plan state of the signed-in membership: a trial is a sign-up trialer; no account field
 * carries the update-promotion states (RGU, expired, cancellation pending), so other memberships
 * have none. Null while no membership is held.
 */
fun AccountRepository.featureSetting(): PaymentPlanState? =
    currentMembership()?.let { PaymentPlanState(if (it.status == MembershipStatus.TRIAL) DeepEq.SIGN_UP_TRIALER else null) }

/**
 * The open EPUB's chapters with the reference pages each one spans (UseCaseHandler case 21, the seek
 * bar's peek); null while no EPUB is open or none of its chapters has reference-page bounds.
 */
fun AccountRepository.epubChapters(): Flow<EpubChapterLayout?> = currentDocumentFlow().map { document ->
    val spans = document?.takeIf { it.readerType == ReaderType.EPUB }?.chapters.orEmpty()
        .filterIsInstance<Text>()
        .mapNotNull { chapter ->
            val start = chapter.referenceStart
            val end = chapter.referenceEnd
            if (start != null && end != null) EpubChapterSpan(chapter.title, start, end) else null
        }
    if (spans.isEmpty()) null else EpubChapterLayout(spans)
}

/** Whether the seek bar may peek: the open EPUB reader counts reference pages. */
fun AccountRepository.epubPeekSettings(): Flow<EpubPeekSettings> =
    epubReaderStatusFlow().map { status -> EpubPeekSettings((status?.referencePagesCount ?: 0) > 0) }
