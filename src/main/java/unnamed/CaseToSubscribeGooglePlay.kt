/*
 * Runs a Google Play subscription purchase for the chosen plan. It shows a spinner, refreshes and
 * checks the account, and settles a pending earlier purchase. It then either starts a new purchase
 * or replaces the active store subscription. Both paths poll through fetchMembershipWithRetry
 * until the membership is active, then save the email, sync the account, record the referring
 * document, send conversion and analytics events, show a success message and hand off through
 * sendLibraryEvent. Every failure except coroutine cancellation and a user-cancelled purchase is
 * reported and ends in an error dialog and a FailureResult.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations.AlertDialog
import com.solvirel.domain.entities.NavigationDestinations.EphemeralMessage
import com.solvirel.domain.entities.NavigationDestinations.HideLoadingSpinner
import com.solvirel.domain.entities.NavigationDestinations.LoadingSpinner
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.text.Charsets
import kotlinx.coroutines.delay

/**
 * The repository is cast to AccountRepository at every use, so it must be one; handleRequest
 * likewise requires a FlowInput.
 */
class CaseToSubscribeGooglePlay(
    val repository: Repository,
    val analytics: AnalyticsTracker5,
    val navigator: Navigator,
    logger: Logger,
    val deviceInfo: MembershipSource,
    val acknowledgePurchase: ContinuationOwner2,
    val conversionEvents: AnalyticsCase,
    val caseToUnlockDocument: UseCaseRunner
) : BaseUseCase(logger) {
    /**
     * The same marker is returned for a user-cancelled purchase, and the base class also gets it
     * as fallbackResult.
     */
    val defaultResult: MarkerObject = MarkerObject.THIRD
    val logTag: String = "CaseToSubscribeGooglePlay"

    override suspend fun handleRequest(input: Any?): Any = this.subscribeGooglePlay(input as FlowInput)

    override val fallbackResult: MarkerObject get() = this.defaultResult

    override val useCaseName: String get() = this.logTag

    suspend fun subscribeGooglePlay(input: FlowInput): Any {
        try {
            // The spinner stays up for the whole flow. Every return hides it, either directly,
            // through sendLibraryEvent, or in the catch block.
            this.navigator.send(LoadingSpinner((repository as AccountRepository).getString("LOADING")))
            (repository as AccountRepository).refreshAccount()
            // Because the account is refreshed first, the login check and the membership read
            // below see the refreshed account. NotLoggedInException reaches the catch and ends in
            // the generic failure dialog.
            if (!(repository as AccountRepository).isLoggedIn()) {
                throw NotLoggedInException
            }
            val membershipInfo = (repository as AccountRepository).currentAccount()?.membershipInfo
            // If the product is in neither plan list, this throws IllegalStateException, which the
            // catch turns into a failure dialog.
            val selectedPlan = this.findSelectedPlan(input)
            (repository as AccountRepository).updatePlanState(PlanHolder(membershipInfo?.currentPlan))
            // A pending earlier purchase is settled before any new billing flow. The check is the
            // unacknowledged-purchase case (ContinuationOwner2 case 3): a purchase it found and
            // acknowledged has already refreshed the account, so the membership it gave is the
            // result; a check not needed, skipped, finding none or failing goes on to buy.
            when (val acknowledgeResult = UseCaseRunner.execute(this.acknowledgePurchase, Unit)) {
                is FoundAndSuccessfullyAcknowledgedPurchase -> {
                    this.sendLibraryEvent(input.docId, input.origin)
                    return SuccessResult((repository as AccountRepository).currentMembership() ?: acknowledgeResult.purchase)
                }
                else -> Unit
            }
            val productId = input.productId
            // Any positive trial length asks the new purchase for a free trial; a zero length does
            // not.
            val hasFreeTrial = this.findSelectedPlan(input).trialDaysCount > 0
            val activeSubscription = (repository as AccountRepository).getActiveGooglePlaySubscription()
            // The chosen product is already the active one, nothing to purchase
            if (activeSubscription?.productId == input.productId &&
                membershipInfo?.nextPlan?.productHandle == input.productId
            ) {
                this.navigator.send(HideLoadingSpinner)
                // This returns without buying anything only when both the active store product and
                // the membership's next plan equal the requested product. A match on just one of
                // them still goes on to a purchase or a replacement.
                return MarkerObject.SAME_PLAN
            }
            // With no active store subscription, a fresh purchase is made, unless the account
            // already counts as a subscriber; in that case nothing is bought.
            if (activeSubscription == null) {
                if ((repository as AccountRepository).isSubscriber()) {
                    this.navigator.send(HideLoadingSpinner)
                    this.navigator.send(EphemeralMessage(PaymentEvent.USER_ALREADY_SUBSCRIBED))
                    return MarkerObject.ALREADY_SUBSCRIBED
                }
                // The account id handed to billing is a hash of the user id, session id, device
                // id, installation id and default-locale country. These are joined with '|' and
                // encoded as UTF-8.
                val bytes = ((repository as AccountRepository).getUserId().toString() + "|" +
                    (repository as AccountRepository).getSessionId() + "|" +
                    this.deviceInfo.deviceId() + "|" +
                    (repository as AccountRepository).getInstallationId() + "|" +
                    Locale.getDefault().country).toByteArray(Charsets.UTF_8)
                val obfuscatedAccountId = hashBytes(bytes)
                // A blank hash aborts before billing opens.
                if (obfuscatedAccountId.isBlank()) {
                    throw Exception("ObfuscatedAccountId is blank in CaseToSubscribeGooglePlay")
                }
                val purchase = (repository as AccountRepository).launchSubscriptionPurchase(obfuscatedAccountId, productId, hasFreeTrial)
                val newMembership = this.fetchMembershipWithRetry(input, purchase, 0)
                this.saveEmailAndSync()
                this.trackReferringDocAdded(input.docId)
                // The post-purchase steps run in this order: save and sync, record the document,
                // send conversion and analytics events, clear isPlusUpgrade (a fresh purchase is
                // never an upgrade), refresh the subscription, then show the message.
                UseCaseRunner.execute(this.conversionEvents, NavigationEventRequest("SUBSCRIBE_SUCCESS_GOOGLE", input.source))
                this.analytics.trackEvent("SUBSCRIPTION_COMPLETE_STATUS", mapOf("success" to analyticsValueOf(true)))
                (repository as AccountRepository).isPlusUpgrade = false
                (repository as AccountRepository).refreshSubscription(true)
                // A null previous type picks the plain success message for the new plan's family.
                this.showSuccessMessage(selectedPlan.planType, null)
                this.sendLibraryEvent(input.docId, input.origin)
                return SuccessResult(newMembership)
            }
            // A replacement needs the old product id, so an active subscription without one fails
            // here.
            val currentProductId = activeSubscription.productId
                ?: throw MissingSubscriptionSkuException(input.productId)
            // The Plus replacement is used when the target plan is PLUS_V2 or the current plan is
            // LEGACY. For example, moving from LEGACY to any plan takes the Plus path and sets
            // isPlusUpgrade to true.
            val isPlus = selectedPlan.planType == PlanType.PLUS_V2 || membershipInfo?.planType == PlanType.LEGACY
            // A trial membership is flagged to the replacement call.
            val isTrial = membershipInfo?.status == MembershipStatus.TRIAL
            val purchase = if (isPlus) {
                (repository as AccountRepository).replacePlusSubscription(productId, currentProductId, isTrial)
            } else {
                (repository as AccountRepository).replaceSubscription(productId, currentProductId, isTrial)
            }
            val updatedMembership = this.fetchMembershipWithRetry(input, purchase, 0)
            this.saveEmailAndSync()
            this.trackReferringDocAdded(input.docId)
            UseCaseRunner.execute(this.conversionEvents, NavigationEventRequest("SUBSCRIBE_SUCCESS_GOOGLE", input.source))
            this.analytics.trackEvent("SUBSCRIPTION_COMPLETE_STATUS", mapOf("success" to analyticsValueOf(true)))
            (repository as AccountRepository).isPlusUpgrade = isPlus
            (repository as AccountRepository).refreshSubscription(true)
            // Passing the old plan type selects a FROM_LEGACY or FROM_PREVIOUS message. If
            // membershipInfo is null, the plain message is shown.
            this.showSuccessMessage(selectedPlan.planType, membershipInfo?.planType)
            this.sendLibraryEvent(input.docId, input.origin)
            return SuccessResult(updatedMembership)
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown untouched so it is neither reported nor turned into a
            // dialog.
            throw cancellation
        } catch (error: Exception) {
            this.navigator.send(HideLoadingSpinner)
            // A purchase the user cancelled ends quietly: the spinner is hidden, but no events are
            // sent and no dialog is shown.
            if (error is PurchaseCancelledException) {
                return MarkerObject.THIRD
            }
            // Billing errors also carry the response code and debug message, each joined with " -
            // ".
            val message = if (error is BillingResponseException) {
                "Failed to subscribe Google Play - " + error.message + " - " + error.responseCode + " - " + error.debugMessage
            } else {
                "Failed to subscribe Google Play - " + error.message
            }
            this.analytics.trackEvent("SUBSCRIBE_PROCESS_ERROR", mapOf("message" to message))
            this.analytics.trackEvent("SUBSCRIPTION_COMPLETE_STATUS", mapOf("success" to analyticsValueOf(false)))
            // Only ApiExceptions whose error is marked handled skip the log; every other error is
            // logged.
            if ((error as? ApiException)?.error?.isHandled != true) {
                logger.logError(error, "CaseToSubscribeGooglePlay", message)
            }
            this.showErrorDialog(error)
            return FailureResult(error)
        }
    }

    /**
     * Convertible plans come before subscription plans, and distinct keeps the first copy of each.
     * When both lists hold the same product handle, the convertible plan wins. A null account also
     * ends in IllegalStateException.
     */
    fun findSelectedPlan(input: FlowInput): PaymentPlanEntity {
        (repository as AccountRepository).currentAccount()?.let { account ->
            val planInfo = account.subscriptionPlans
            val additionalPlans = account.convertiblePlans
            // (Decompiled stdlib calls read as the plan list reads its plans: both lists, each plan once.)
            val plans = (additionalPlans + planInfo).distinct()
            val plan = plans.firstOrNull { it.productHandle == input.productId }
            if (plan != null) {
                return plan
            }
        }
        error("No plan selected for subscribing")
    }

    /**
     * The title depends only on NoInternetException. The body also distinguishes a missing Google
     * account and an already-purchased error, and falls back to the Google Play failure text.
     */
    suspend fun showErrorDialog(error: Exception) {
        val isNoInternet = error is NoInternetException
        val title = if (isNoInternet) {
            (repository as AccountRepository).getString("NO_INTERNET_DIALOG_TITLE")
        } else {
            (repository as AccountRepository).getString("GENERIC_PAYMENT_FAILURE_TITLE")
        }
        val message = when {
            isNoInternet -> (repository as AccountRepository).getString("NO_INTERNET_DIALOG_BODY")
            error is NoGoogleAccountException -> (repository as AccountRepository).getString("NO_GOOGLE_ACCOUNT_DIALOG_BODY")
            error is AlreadyPurchasedException -> {
                // This reads the email saved by saveEmailAndSync after an earlier success. A read
                // failure is handed to rethrowAs with ApiException.
                val email = try {
                    PreferenceStore.getString("solvirel_preferences", "last_google_play_subscribed_email")
                } catch (e: Exception) {
                    (repository as AccountRepository).rethrowAs(e, ApiException::class)
                }
                // When an email is stored, it is passed as an argument to the body text.
                if (email != null) {
                    (repository as AccountRepository).getString("ALREADY_PURCHASED_GOOGLE_HAS_EMAIL_DIALOG_BODY", email)
                } else {
                    (repository as AccountRepository).getString("ALREADY_PURCHASED_GOOGLE_NO_EMAIL_DIALOG_BODY")
                }
            }
            else -> (repository as AccountRepository).getString("FAILURE_PAYMENT_GOOGLE_PLAY")
        }
        this.navigator.send(AlertDialog(title, message))
    }

    /**
     * This runs only after a successful purchase. It stores the account email, which may be null,
     * under the key the already-purchased dialog reads. It then refreshes the account and library,
     * syncs documents and updates analytics user properties, in that order.
     */
    suspend fun saveEmailAndSync() {
        val email = (repository as AccountRepository).currentAccount()?.email
        try {
            PreferenceStore.put("solvirel_preferences", "last_google_play_subscribed_email", email)
        } catch (e: Exception) {
            (repository as AccountRepository).rethrowAs(e, ApiException::class)
        }
        (repository as AccountRepository).refreshAccount()
        (repository as AccountRepository).refreshLibrary()
        (repository as AccountRepository).syncDocuments()
        this.analytics.updateUserProperties()
    }

    suspend fun trackReferringDocAdded(docId: Int) {
        // Negative document ids skip all referring-document handling.
        if (docId < 0) {
            return
        }
        // The document is saved first. The added event and markDocumentsAdded run only when
        // isDocumentSaved still reports false afterwards. Any failure here is logged and never
        // fails the purchase.
        try {
            (repository as AccountRepository).saveReferringDocument(docId)
            if ((repository as AccountRepository).isDocumentSaved(docId)) {
                return
            }
            val readerVersion = (repository as AccountRepository).getReaderVersion()
            val parameters = mapOf(
                "action" to "added",
                "source" to "subscription",
                "doc_id" to docId.toString(),
                "reader_version" to readerVersion
            )
            this.analytics.trackEvent("DOC_IN_LIBRARY_STATE_CHANGED", parameters)
            (repository as AccountRepository).markDocumentsAdded(listOf(docId), System.currentTimeMillis())
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (error: Exception) {
            logger.logError(error, "CaseToSubscribeGooglePlay", "Failed to update referring doc related events")
        }
    }

    /**
     * The spinner is hidden before the shared success handling runs with the unlock use case.
     */
    suspend fun sendLibraryEvent(docId: Int, origin: AppScreen) {
        this.navigator.send(HideLoadingSpinner)
        // The account flow's screens are the app screens of the same name; any other is the account settings.
        val screen = AccountFlowScreen.values().firstOrNull { it.name == origin.name } ?: AccountFlowScreen.ACCOUNT_SETTINGS
        SubscriptionUtils.onSubscriptionSuccess(repository, this.navigator, logger, this.logTag, this.caseToUnlockDocument, docId, screen)
    }

    suspend fun showSuccessMessage(planType: PlanType, previousPlanType: PlanType?) {
        // Plan types are grouped by their ordinal into the success message families
        val messageType = when (planType.ordinal) {
            // Plan types are matched by ordinal. For example, ordinal 1 with a LEGACY previous
            // type gives PLUS_SUBSCRIPTION_SUCCESS_FROM_LEGACY, and any ordinal above 6 throws
            // NoWhenBranchMatchedException.
            0, 2 -> when (previousPlanType) {
                null -> PaymentEvent.STANDARD_SUBSCRIPTION_SUCCESS
                PlanType.LEGACY -> PaymentEvent.STANDARD_SUBSCRIPTION_SUCCESS_FROM_LEGACY
                else -> PaymentEvent.STANDARD_SUBSCRIPTION_SUCCESS_FROM_PREVIOUS
            }
            1, 3 -> when (previousPlanType) {
                null -> PaymentEvent.PLUS_SUBSCRIPTION_SUCCESS
                PlanType.LEGACY -> PaymentEvent.PLUS_SUBSCRIPTION_SUCCESS_FROM_LEGACY
                else -> PaymentEvent.PLUS_SUBSCRIPTION_SUCCESS_FROM_PREVIOUS
            }
            // Ordinals 4 and 6 each have a single message, whatever the previous plan.
            4 -> PaymentEvent.LEGACY_SUBSCRIPTION_SUCCESS
            5 -> when (previousPlanType) {
                null -> PaymentEvent.DELUXE_SUBSCRIPTION_SUCCESS
                PlanType.LEGACY -> PaymentEvent.DELUXE_SUBSCRIPTION_SUCCESS_FROM_LEGACY
                else -> PaymentEvent.DELUXE_SUBSCRIPTION_SUCCESS_FROM_PREVIOUS
            }
            6 -> PaymentEvent.UGC_ONLY_SUBSCRIPTION_SUCCESS
            else -> throw NoWhenBranchMatchedException()
        }
        val message = EphemeralMessage(messageType)
        this.navigator.send(message)
    }

    /**
     * Polls for the purchase's membership until its status is MEMBER or TRIAL. Only
     * MembershipNotActiveException retries. Other MembershipSyncExceptions schedule a delayed sync
     * and are rethrown, and non-sync exceptions propagate without one. Each retry waits 2000 ms,
     * refreshes the account and recurses with retryCount + 1.
     */
    suspend fun fetchMembershipWithRetry(input: FlowInput, purchaseToken: GooglePlayBillingPurchase, retryCount: Int): MembershipInfoEntity {
        try {
            val membershipInfo = (repository as AccountRepository).fetchMembershipForPurchase(purchaseToken)
            val status = membershipInfo.status
            if (status != MembershipStatus.MEMBER && status != MembershipStatus.TRIAL) {
                throw MembershipNotActiveException
            }
            return membershipInfo
        } catch (error: MembershipSyncException) {
            if (error !is MembershipNotActiveException) {
                (repository as AccountRepository).scheduleDelayedSync(900000L)
                throw error
            }
            // Starting from 0, the fetch made with retryCount 8 is the ninth. If it fails, polling
            // stops with a delayed sync and an exception.
            if (retryCount >= 8) {
                (repository as AccountRepository).scheduleDelayedSync(900000L)
                throw Exception("Unable to retrieve GPB subscription info after 8 attempts")
            }
        }
        // Membership not active yet: wait, refresh the account and try again
        delay(2000L)
        (repository as AccountRepository).refreshAccount()
        // A refreshed account may already show an active membership between fetches, which ends
        // the poll without fetching again.
        if ((repository as AccountRepository).hasActiveMembership()) {
            return (repository as AccountRepository).currentMembership()
                ?: throw Exception("Account Membership Info Null during GPB delay sync")
        }
        return this.fetchMembershipWithRetry(input, purchaseToken, retryCount + 1)
    }
}
