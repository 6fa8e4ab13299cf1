package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import com.solvirel.domain.entities.NavigationDestinations.AlertDialog
import com.solvirel.domain.entities.NavigationDestinations.DocumentFeedbackMenuPromo
import com.solvirel.domain.entities.NavigationDestinations.EphemeralMessage
import com.solvirel.domain.entities.NavigationDestinations.FablePlusWelcomeModal
import com.solvirel.domain.entities.NavigationDestinations.RemoveReviewConfirmationDialog
import com.solvirel.domain.entities.NavigationDestinations.ReturnBackUpSiteMap
import com.solvirel.domain.entities.NavigationDestinations.SearchResultsTab
import com.solvirel.domain.entities.NavigationDestinations.SearchWebViewResults
import com.solvirel.domain.entities.NavigationDestinations.Share
import com.solvirel.domain.entities.NavigationDestinations.ShareQuote
import com.solvirel.domain.entities.NavigationDestinations.SolvirelCancelSubscription
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.firstOrNull
import org.json.JSONException
import org.json.JSONObject

class AudioPlayerSink : BaseUseCase {
    val caseId: Int
    val repository: Repository
    val navigator: Any
    val analytics: Any
    val defaultResult: Any
    val logTag: String

    constructor(
        repository: Repository,
        navigator: Navigator,
        analytics: AnalyticsTracker5,
        logger: Logger,
        caseId: Int
    ) : super(logger) {
        this.caseId = caseId
        this.repository = repository
        this.navigator = navigator
        this.analytics = analytics
        // caseId picks the fallback result and log tag; any id not listed here gets the
        // search-navigation values.
        when (caseId) {
            6 -> {
                defaultResult = PaymentInfoResult.Failed
                logTag = "CaseToNavigatePaymentInfo"
            }

            9 -> {
                defaultResult = flowOf(RedeemDocumentError)
                logTag = "CaseToRedeemDocument"
            }

            10 -> {
                defaultResult = RemoveReviewResult.RemoveReviewError
                logTag = "CaseToRemoveUserReviewOrVoteOnADocumentImpl"
            }

            19 -> {
                defaultResult = SubmitDocumentFeedbackResult.Failure
                logTag = "CaseToSubmitDocumentFeedbackImpl"
            }

            23 -> {
                defaultResult = ShowManageSubscriptionDrawerResult.Failure
                logTag = "caseToShowManageSubscriptionDrawerImpl"
            }

            26 -> {
                defaultResult = ViewSubscriptionPlanListResult.Failure
                logTag = "CaseToViewSubscriptionPlanListImpl"
            }

            else -> {
                logTag = "CaseToNavigateSearchImpl"
                defaultResult = SearchOutcome.WebViewTarget
            }
        }
    }

    // BaseUseCase: the fallback result and tag are the ones the constructor picked for caseId.
    override val fallbackResult: Any? get() = defaultResult
    override val useCaseName: String get() = logTag

    /**
     * The cases that take a request (search, removing or saving a review) get it; the others
     * (UseCaseRunner.execute(case, Unit)) run [invokeSuspend], which picks the job by caseId.
     */
    override suspend fun handleRequest(request: Any?): Any? = when (request) {
        is SearchInput -> navigateToSearch(request)
        is RemoveUserReviewOrVoteRequest -> removeReviewOrVote(request)
        is SaveReviewRequest -> safeRun(request)
        is DocumentFeedbackInput -> sendDocumentFeedback(request)
        else -> invokeSuspend()
    }

    private suspend fun resumeUnfinishedSubscriberOnboarding(): ResumeUnfinishedSubscriberOnboardingResult {
        try {
            // Requires repository to be an AccountRepository; a failed cast is not caught by the
            // ApiException handler.
            val accountRepository = repository as AccountRepository
            val hasUnfinishedSubscriberOnboarding = try {
                PreferenceStore.getBoolean(
                    "solvirel_preferences",
                    "has_unfinished_subscriber_onboarding",
                    false
                )
            } catch (e: Exception) {
                // Preference read failures are rethrown as ApiException so the outer catch turns
                // them into Failure.
                accountRepository.rethrowAs(e, ApiException::class)
            }

            // A pending unfinished flow wins over every subscription check; the method returns
            // here whether or not navigation succeeds.
            if (hasUnfinishedSubscriberOnboarding) {
                val navigationDestination = NavigationDestinations.SubscriberOnboarding
                return if ((navigator as Navigator).navigate(navigationDestination)) {
                    ResumeUnfinishedSubscriberOnboardingResult.Success
                } else {
                    val logMessage = "Failure to resume the unfinished subscriber onboarding flow"
                    logger.logFailure(logTag, logMessage)
                    ResumeUnfinishedSubscriberOnboardingResult.Failure
                }
            }

            val subscription = accountRepository.getAccountInfo()?.membershipInfo
            // Only an active subscription held by a new subscriber can reach the onboarding
            // experiment.
            if (subscription == null || !accountRepository.isAccountActive() || !accountRepository.isNewSubscriber) {
                return ResumeUnfinishedSubscriberOnboardingResult.NotNeeded
            }

            val hasSeenOnboarding = try {
                PreferenceStore.getBoolean(
                    "solvirel_preferences",
                    "has_seen_new_subscriber_onboarding",
                    false
                )
            } catch (e: Exception) {
                accountRepository.rethrowAs(e, ApiException::class)
            }

            if (!hasSeenOnboarding) {
                val experimentGroup = ExperimentGroup.SUBSCRIBER_ONBOARDING
                val experimentToggleValue =
                    (analytics as ExperimentProvider).getExperiment(experimentGroup).variantName
                val controlCohort = Cohort.CONTROL

                // Only this variant navigates; any other variant name falls through to NotNeeded.
                if (experimentToggleValue == "Content Personalization Modal") {
                    val documentId = accountRepository.documentId
                    val onboardingToken = accountRepository.fetchOnboardingToken()
                    val onboardingContext = accountRepository.fetchOnboardingContext()
                    // Both marks are written before navigating, so they persist even when
                    // navigation returns false.
                    accountRepository.markNewSubscriberOnboardingSeen()
                    accountRepository.markSubscriberOnboardingUnfinished()
                    val navigationDestination = NavigationDestinations.WebViewOnboarding(
                        documentId,
                        onboardingToken,
                        onboardingContext
                    )
                    return if ((navigator as Navigator).navigate(navigationDestination)) {
                        ResumeUnfinishedSubscriberOnboardingResult.Success
                    } else {
                        val logMessage = "Failure to navigate to WebView onboarding flow"
                        logger.logFailure(logTag, logMessage)
                        ResumeUnfinishedSubscriberOnboardingResult.Failure
                    }
                }
            }
            return ResumeUnfinishedSubscriberOnboardingResult.NotNeeded
        } catch (exception: ApiException) {
            val content = exception.error
            // Errors already marked as handled still return Failure but are not logged again.
            if (content == null || !content.isHandled) {
                val logMessage = "Failure to resume the unfinished subscriber onboarding flow"
                logger.logError(exception, logTag, logMessage)
            }
            return ResumeUnfinishedSubscriberOnboardingResult.Failure
        }
    }

    // The other parts of this class name two of these values differently: tag is logTag, and
    // collaborator and service are the third dependency, analytics.
    val tag: String get() = logTag
    val collaborator: Any get() = analytics
    val service: Any get() = analytics

    // Moved from AudioPlayerSink4.kt (another part of this class): the checkout, trial and header
    // helpers, the redeem failure handling and the sample-stop event.
    // (Wave 14) The plan builders (buildCheckoutState, loadDocument, buildTrialDetails,
    // buildPaywallItems and the companion's createPreview) are called only by files no file builds
    // (PlanSelectionFeature, PlanPageUseCase, PlanSelectionUseCase): moved word for word to
    // AudioPlayerSinkUnbuiltCases, as the lead's note on PlanSelectionFeature has them.

    @Throws(Exception::class)
    fun resolveTrialerType(
        paymentOrderInfo: PaymentOrderInfo,
        isApkPayment: Boolean
    ): CancellationPlan? {
        // An order without nextPaymentDue throws instead of being classified; the message carries
        // the order id.
        val nextPaymentDue: Long = paymentOrderInfo.nextPaymentDue ?: throw Exception("nextPaymentDue is null for OrderState " + paymentOrderInfo.id)
        // Current time in seconds is within 16 days (1382400 s) of the next payment
        val isRenewalSoon = repository.currentTimestamp() / 1000L > nextPaymentDue - 1382400L
        // This check runs before the state mapping, so inside the renewal window every state gets
        // the reminder plan, including the ones that would map to NO_CANCELLATION.
        if (isRenewalSoon) {
            return CancellationPlan.TRIALER_POST_EMAIL_REMINDER
        }

        // The mapping goes by the enum's ordinal, not its name, so reordering or inserting
        // constants in the state enum silently changes which plan each state gets.
        return when (paymentOrderInfo.orderState.ordinal) {
            0, 3, 6, 7, 8 -> {
                if (isApkPayment) {
                    CancellationPlan.TRIALER_ADYEN_BILLING_GOOGLE_APK
                } else {
                    CancellationPlan.TRIALER_ADYEN_BILLING
                }
            }
            1 -> CancellationPlan.TRIALER_ITUNES_BILLING
            2 -> CancellationPlan.TRIALER_GOOGLE_PLAY_BILLING
            4, 5 -> CancellationPlan.NO_CANCELLATION
            else -> {
                // If this call returns, the method yields null for an unlisted ordinal.
                ErrorReporter.unreachable()
                null
            }

        }
    }

    /**
     * Only a positive trialCount takes the plural trial text, with the count both selecting the
     * form and filling the text. Zero or negative counts get the no-trial tagline.
     */
    fun buildTaglineText(trialCount: Int, currencyCode: String): String {
        return if (trialCount > 0) {
            repository.getPluralString(
                "SUB_MODAL_CANCEL_ANYTIME_SUBTITLE_WITH_TRIAL_AND_PRICE",
                trialCount,
                trialCount,
                currencyCode
            )
        } else {
            repository.getLocalizedString("SUB_MODAL_TAGLINE_NO_TRIAL", currencyCode)
        }
    }

    /**
     * Precedence, lowest to highest: trialTitle, then the CONVERT_FREE header, then any matching
     * documentAction. A null or unlisted action keeps the earlier value.
     */
    fun buildHeaderText(trialTitle: String, trialLengthType: SubscriptionPromoState, trialLength: Int, documentAction: AccountFlowAction?): String {
        var headerText = trialTitle
        if (trialLengthType === SubscriptionPromoState.CONVERT_FREE) {
            headerText = repository.getLocalizedString("READ_FREE_HEADER")
        }

        when (documentAction) {
            AccountFlowAction.EBOOK -> headerText = repository.getLocalizedString("SUB_MODAL_REDEEM_BOOK")
            AccountFlowAction.PURCHASE_AUDIOBOOK -> headerText = repository.getLocalizedString("SUB_MODAL_REDEEM_AUDIOBOOK")
            AccountFlowAction.DOWNLOAD -> headerText = repository.getLocalizedString("SUB_MODAL_DOWNLOAD")
            // trialLength is passed twice: once to select the plural form and once as the format
            // argument.
            AccountFlowAction.UNLIMITED -> headerText = repository.getPluralString("SUB_MODAL_UNLIMITED_DOCS", trialLength, trialLength)
            else -> Unit
        }

        return headerText
    }


    /**
     * timeMs is sent unchanged as playback_length under the fixed event name.
     */
    fun logAudioSampleStop(document: FullMetadataDocument, timeMs: Int, reason: String) {
        (analytics as AnalyticsTracker5).logEvent("AUDIO_SAMPLE_STOP", mapOf(
            Pair("doc_id", document.id),
            Pair("playback_length", timeMs),
            Pair("reason", reason)))
    }

    // This excerpt is part 3 of the AudioPlayerSink class. It holds the plan-finding helpers, the
    // upgrade header selection, the subtitle and trialer title setters, the redeem and auto-redeem
    // flows and the quick view builder.
    // Members used here and declared in other parts:
    //   val logger: LogWriter
    //   suspend fun sendRedeemMessage(event: PaymentEvent): Any?
    //   suspend fun getPaymentSummary(status: RedeemedStatus): Any?
    //   fun getIssueTitle(document: DocumentInfo): String
    //   fun getDocumentLabel(document: FullDocument): String
    companion object {

        @JvmStatic
        fun findPlusPlan(prices: List<PaymentPlanEntity>): PaymentPlanEntity? {
            // This returns the first matching plan and logs a failure when none exists.
            // findDeluxePlan returns null without logging.
            return prices.firstOrNull { it.planType == PlanType.PLUS_V2 }
                ?: run {
                    Logger.logFailure("Failure to find Plus plan")
                    null
                }
        }

        @JvmStatic
        fun findStandardPlan(prices: List<PaymentPlanEntity>): PaymentPlanEntity? {
            return prices.firstOrNull { it.planType == PlanType.STANDARD_V2 }
                ?: run {
                    Logger.logFailure("Failure to find Standard plan")
                    null
                }
        }

        @JvmStatic
        fun findDeluxePlan(prices: List<PaymentPlanEntity>): PaymentPlanEntity? {
            return prices.firstOrNull { it.planType == PlanType.DELUXE_V2 }
        }

        @JvmStatic
        fun findFirstPositiveCount(prices: List<PaymentPlanEntity>): Int {
            // The first plan in list order with positive trial days wins. An empty list or no such
            // plan gives 0.
            return (prices.firstOrNull { it.trialDaysCount > 0 })?.trialDaysCount ?: 0
        }

        @JvmStatic
        fun percentDifference(planPrice: Float, minPrice: Float,
                              planPeriodMonths: Int, minPeriodMonths: Int): Int {
            // A non-positive period on either side returns 0 instead of dividing by it.
            if (planPeriodMonths > 0 && minPeriodMonths > 0) {
                val minYear = minPrice / minPeriodMonths
                // Prices are compared per month, and the absolute value drops which side is
                // cheaper. For example, 120 over 12 months gives 10 a month against 15 over 1
                // month: |10 - 15| * 100 / 15 = 33.3, truncated to 33. A zero minPrice divides by
                // zero: NaN becomes 0 and infinity becomes Int.MAX_VALUE.
                return (abs(planPrice / planPeriodMonths - minYear) * 100.0f / minYear).toInt()
            }
            return 0
        }

        // Document types are matched by their position in the enum: 1 is a book, 6 an audiobook.
        @JvmStatic
        fun setPayingSubtitle(checkSubtitle: kotlin.jvm.internal.Ref.ObjectRef<String>, viewModel : AudioPlayerSink, retrySubtitle : kotlin.jvm.internal.Ref.BooleanRef) {
            checkSubtitle.element = (viewModel.repository as Repository).getLocalizedString("PAYING_SUB_TITLE")
            retrySubtitle.element = false
        }

        @JvmStatic
        fun setTrialerTitles(trialTime: Long ,checkTitle: kotlin.jvm.internal.Ref.ObjectRef<String>, viewModel : AudioPlayerSink, checkSubtitle : kotlin.jvm.internal.Ref.ObjectRef<String>, retrySubtitle : kotlin.jvm.internal.Ref.BooleanRef) {
            val ledDateFormat = SimpleDateFormat("MM/dd/yy", Locale.getDefault())
            val toDateObjectFormat = SimpleDateFormat("MMM. dd", Locale.getDefault())
            val dateObjectFormat = SimpleDateFormat("MMM d", Locale.getDefault())
            val timestampDateFormatForTrialer = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
            // trialTime is in epoch seconds and is scaled to milliseconds for Date. It is
            // formatted as the full month name, two-digit day and four-digit year in the default
            // locale.
            val dateString = timestampDateFormatForTrialer.format(Date(trialTime * 1000L))

            val repository = viewModel.repository as Repository
            checkTitle.element = repository.getLocalizedString("TRIALER_TITLE", dateString)
            checkSubtitle.element =
               if(repository.isFeatureEnabled(FeatureFlag2.UgcOnly)){
                   repository.getLocalizedString("TRIALER_SUBTITLE_UGC_ONLY")
               } else {
                   repository.getLocalizedString("TRIALER_SUBTITLE")
               }
            // Trial titles set the retry flag to true, while setPayingSubtitle sets it to false.
            retrySubtitle.element = true
        }


    }

    // Case 19 (CaseToSubmitDocumentFeedbackImpl): moved from AudioPlayerSink3.kt, another part of
    // this class (wave 14).
    suspend fun sendDocumentFeedback(input: DocumentFeedbackInput): SubmitDocumentFeedbackResult {
        val navigator = this.navigator as Navigator
        try {
            // Feedback types at these ordinals also change the document's finished state.
            when (input.feedback.ordinal) {
                2 -> markAsFinished(input.documentId)
                3 -> markAsUnfinished(input.documentId)
                else -> {
                    // Nothing to do.
                }
            }

            if (input.feedback == FeedbackType.DONT_SHOW_AGAIN &&
                    input.from == CarouselMode.QUICKVIEW) {
                navigator.navigate(NavigationDestinations.HideQuickViewDrawer)
            }

            navigator.navigate(
                    NavigationDestinations.DocumentFeedbackConfirmation(
                            input.documentId,
                            input.feedback,
                            input.pageViewId,
                            input.analyticsId,
                            input.from
                    )
            )

            (analytics as AnalyticsTracker5).logEvent(
                    "DOCUMENT_CONTEXT_MENU_CLICK", mapOf(
                    "feedback" to Closeables.actionToString(input.feedback),
                    "vi" to input.pageViewId,
                    "ri" to input.analyticsId
            )
            )

            // Unfinished marks are not sent as feedback.
            if (input.feedback != FeedbackType.MARK_UNFINISHED) {
                (repository as AccountRepository).sendFeedback(input.documentId, input.feedback)
            }
            return SubmitDocumentFeedbackResult.Success
        } catch (error: ApiException) {
            val info = error.error
            // Errors whose info is present and marked expected are not logged. Errors with no info
            // are logged.
            if (info == null || !info.isHandled) {
                logger.logError(error, tag,
                        "Unable to send document feedback ${input.feedback} for doc id ${input.documentId}")
            }
        }
        // In the failure path, the confirmation is shown with a null feedback.
        navigator.navigate(NavigationDestinations.DocumentFeedbackConfirmation(
                input.documentId,
                null,
                input.pageViewId,
                input.analyticsId,
                input.from
        ))

        (analytics as AnalyticsTracker5).logEvent("PREFERENCE_FEEDBACK_ERRORS", mapOf(
                "action" to "click",
                "feedback" to Closeables.actionToString(input.feedback),
                "vi" to input.pageViewId,
                "ri" to input.analyticsId
        ))
        return SubmitDocumentFeedbackResult.Failure
    }

    // The finished marks the feedback applies, on the account repository's library actions (as the
    // player's finished mark, ContinuationOwner2, applies them).
    suspend fun markAsFinished(documentId: Int) {
        val account = repository as AccountRepository
        val actions = account.getPageList(documentId)
        if (actions?.contains(LibraryAction.MARK_AS_FINISHED) == true) {
            account.markFinished(listOf(documentId))
        }
        if (actions?.contains(LibraryAction.SAVE_TO_LIBRARY) == true) {
            account.uploadBatch(listOf(documentId), System.currentTimeMillis())
        }
        account.setCachedList(documentId, null)
    }

    suspend fun markAsUnfinished(documentId: Int) {
        val account = repository as AccountRepository
        if (account.getPageList(documentId)?.contains(LibraryAction.MARK_AS_UNFINISHED) == true) {
            account.markUnfinished(listOf(documentId))
        }
        account.setCachedList(documentId, null)
    }

    // Case 26 (CaseToViewSubscriptionPlanListImpl): moved from AudioPlayerSink2.kt, another part of
    // this class (wave 14).
    private suspend fun loadPlanList(): Any {
        val navigator = this.navigator as Navigator
        val repository = this.repository as AccountRepository
        try {
            // A plan that appears in both lists is kept once. This relies on the plan type's
            // equals.
            val plans = ((repository.currentAccount()?.subscriptionPlans ?: emptyList()) +
                (repository.currentAccount()?.convertiblePlans ?: emptyList())).distinct()
            val webPlans = plans.filter { it.checkoutStore == CheckoutStore.WEB }
            val isUgcOnly = repository.hasSyncQuery(FeatureFlag2.UgcOnly)
            val descriptor = repository.pendingDescriptor
            // The descriptor is consumed once: it is cleared before any check can throw, so a
            // failed load does not reuse it on the next call.
            repository.pendingDescriptor = null
            val accountInfo = repository.currentAccount()
            val membership = repository.currentMembership()
            val activePlan = membership?.currentPlan
            val pendingPlan = membership?.nextPlan
            val webCheckout = repository.currentAccount()?.webCheckoutEnabled ?: false
            val isLegacyOnPlansV2 = activePlan?.planType == PlanType.LEGACY &&
                accountInfo?.plansEligibility == LegacyPlansFlag.PLANS_V2
            val billingSupported = repository.isBillingSupported()
            val accountStore = accountInfo?.membershipInfo?.currentPlan?.checkoutStore
            val canUseGooglePlay = accountStore == CheckoutStore.GOOGLE_PLAY && billingSupported &&
                accountInfo != null && !accountInfo.isRestricted && !repository.isUserSignedIn() &&
                accountInfo.membershipInfo.status != MembershipStatus.GIFT
            // Full list: no active plan on a billing-capable build, a Google Play plan outside the
            // legacy V2 transition, or a legacy V2 user who can still buy through Google Play.
            val canShowPlanList = (activePlan == null && billingSupported) ||
                (!isLegacyOnPlansV2 && activePlan?.checkoutStore == CheckoutStore.GOOGLE_PLAY && billingSupported) ||
                (isLegacyOnPlansV2 && canUseGooglePlay)
            // With no active plan and no billing support, this throws. The catch below then shows
            // the generic error and navigates back.
            if (activePlan == null && !canShowPlanList) {
                throw IllegalStateException("Can't show plan list on non-google build")
            }
            // A null plansFlag is not in this list, so it passes this check.
            if (listOf(LegacyPlansFlag.LEGACY, LegacyPlansFlag.PLANS_V0).contains(accountInfo?.plansEligibility)) {
                throw IllegalStateException("Can't show legacy or V0 plan page")
            }
            val document = if (descriptor is DocumentSelection2) {
                repository.fetchPlanPage(descriptor.docId)
            } else {
                null
            }
            val trialType = TrialType()
            val planList = when {
                activePlan == null -> nonSubscriberPlans(plans, document, trialType)
                isLegacyOnPlansV2 ->
                    if (canUseGooglePlay) {
                        googlePlayTransitionPlans(activePlan, plans, document, trialType)
                    } else {
                        legacyTransitionPlans(activePlan, plans, document)
                    }
                else -> when (activePlan.planType.ordinal) {
                    0, 1 ->
                        throw IllegalStateException("Can't show plan list for V0 subscriber unless it's manual transition")
                    2 ->
                        if (canShowPlanList) {
                            upgradeOptions(activePlan, plans, document, trialType, webCheckout)
                        } else {
                            fixedUpgradeOptions(activePlan, plans, document)
                        }
                    3 -> {
                        // A requested document only gets logged here; this branch's options never
                        // use it.
                        if (document != null) {
                            logger.debug(
                                logTag,
                                "Document upsell for plus subscriber. Ignoring document",
                            )
                        }
                        if (canShowPlanList) {
                            if (activePlan != pendingPlan && pendingPlan != null) {
                                pendingChangePlans(activePlan, pendingPlan)
                            } else {
                                currentPlanOptions(activePlan, plans, webCheckout)
                            }
                        } else {
                            lockedPlanOptions(activePlan, plans)
                        }
                    }
                    5 -> alternatePlanOptions(activePlan, plans)
                    else ->
                        throw IllegalStateException("Legacy user unable to transition should not see the plans list")
                }
            } as List<*>
            return SuccessResult4(planList, webPlans, isUgcOnly, webCheckout)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Errors marked as handled are logged as warnings; all others are logged as errors
            // with their message.
            if ((e as? ApiException)?.error?.isHandled == true) {
                logger.warn(e, logTag, "Failure to get subscription plans")
            } else {
                logger.error(e, logTag, "Failure to get subscription plans : ${e.message}")
            }
            navigator.send(EphemeralMessage(PaymentEvent.SHOW_SUBSCRIPTION_PLAN_LIST_GENERIC_ERROR))
        }
        // Reached only after a caught failure, because success returns earlier. The user is sent
        // back after the error message.
        navigator.send(ReturnBackUpSiteMap(null))
        return ViewSubscriptionPlanListResult.Failure
    }

    suspend fun invokeSuspend(): Any? {
        return when (caseId) {
            2 -> runFeedbackDrawerCase()
            9 -> runCombinedStateCase()
            11 -> resumeUnfinishedSubscriberOnboarding()
            26 -> loadPlanList()
            // (Wave 14) The table-of-contents case that stood here as the switch's default
            // (runReaderCase) is built by no file (no constructor tag names it): it moved word for word
            // to AudioPlayerSinkUnbuiltCases. Case 19 (document feedback) takes its request
            // (handleRequest) and 26 (plan list) runs above, both joined from AudioPlayerSink3/2; case 6
            // (payment info) is built by no compiled file (its body is StopAlternateSampleCase kind 1,
            // which the dunning dialog builds): it answers its fallback result.
            else -> defaultResult
        }
    }

    private suspend fun runFeedbackDrawerCase(): Any? {
        val repo = repository as Repository
        return try {
            // With the AlwaysShowDocumentFeedbackDrawer flag on, the message check is skipped.
            // Otherwise the drawer is only offered while an educational message with this tag
            // exists for the current user key.
            if (!(repo as AccountRepository).isFeatureEnabled(FeatureFlag2.AlwaysShowDocumentFeedbackDrawer)) {
                val account = repo as AccountRepository
                val noMessages = try {
                    val store = account.inAppMessageStore
                    store.messagesWithTag(
                        "preference_feedback_educational_drawer",
                        store.inAppManager.client.currentSession().userKey()
                    ).isEmpty()
                } catch (e: Exception) {
                    account.rethrowAs(e, ApiException::class)
                }
                if (noMessages) {
                    return FeedbackDrawerResult.NothingToShow
                }
            }

            val shown = (navigator as Navigator).navigate(DocumentFeedbackMenuPromo)
            if (!shown) {
                // Returning here leaves the tagged messages in place, so the drawer can be offered
                // again later.
                return FeedbackDrawerResult.NotShown
            }

            // The drawer was shown, so its educational messages are consumed.
            val account = repo as AccountRepository
            try {
                val store = account.inAppMessageStore
                val manager = store.inAppManager
                for (message in store.messagesWithTag(
                    "preference_feedback_educational_drawer",
                    manager.client.currentSession().userKey()
                )) {
                    manager.removeMessage(message)
                }
            } catch (e: Exception) {
                account.rethrowAs(e, ApiException::class)
            }

            val tracker = analytics as AnalyticsTracker5
            tracker.logEvent("PREFERENCE_FEEDBACK_DRAWER_VIEWED")
            val client = tracker.messaging.inAppManager.client
            val dataFields = JSONObject(EmptyAttributes)
            MessagingLog.trace()
            // The event is only sent once the messaging client knows the user.
            if (client.hasUserId() || client.email != null) {
                val apiClient = client.apiClient
                val body = JSONObject()
                try {
                    apiClient.addUserIdentity(body)
                    body.put("eventName", "PREFERENCE_FEEDBACK_DRAWER_VIEWED")
                    body.put("dataFields", dataFields)
                    apiClient.sendPostRequest("events/track", body)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            FeedbackDrawerResult.Shown
        } catch (e: Exception) {
            FeedbackDrawerResult.NotShown
        }
    }

    private suspend fun runCombinedStateCase(): Any? {
        val repo = repository as Repository
        val fallback = try {
            val documents = (repo as AccountRepository).documentStream()
            val settings = (repo as AccountRepository).readerSettingsStream()
            val display = (repo as AccountRepository).displaySettingsStream()
            // Documents and reader settings are combined first; display settings are then added to
            // that pair.
            val pair = CombineStream(documents, settings, PairStateLambda(3, 3, null), 9)
            val triple = CombineStream(pair, display, TripleStateLambda(3, null), 9)
            val mapped = MappedStream(1, triple, this)
            val onError = ErrorFallbackLambda(this, null, 2)
            // The catching stream is returned directly. The constant fallback is only built when a
            // ApiException is thrown while the streams are assembled.
            return CatchingStream(mapped, onError, 1)
        } catch (e: ApiException) {
            handleFailure(e)
        }
        return flowOf(fallback)
    }

    fun getButtonText(mode: SubscriptionPromoState, trialDays: Int): String {
        val account = repository as AccountRepository
        // Branches on the ordinal, so reordering the SubscriptionPromoState constants changes which text each mode
        // gets; any ordinal above 2 shows the free-trial text.
        val text = when (mode.ordinal) {
            0 -> account.getLocalizedString("SUB_MODAL_READ_FREE_BUTTON_TEXT")
            1 -> account.getLocalizedString("BUTTON_RESUBSCRIBE")
            2 -> {
                // A trialDays of zero or less shows the membership text instead of the trial text.
                val bl = if (trialDays > 0) {
                    account.getLocalizedString("START_FREE_TRIAL")
                } else {
                    account.getLocalizedString("BECOME_A_MEMBER")
                }
                bl
            }
            else -> {
                account.getLocalizedString("START_FREE_TRIAL")
            }
        }
        return text
    }

    // Dependencies are typed as Any and cast at each use, so a wrong type fails with
    // ClassCastException only when the method that needs it runs.
    /**
     * The message is shown only when unlimited content visibility is enabled.
     */
    suspend fun sendRedeemMessage(messageType: PaymentEvent) {
        try {
            // Only ApiException is caught, so a ClassCastException from these casts still
            // propagates.
            if ((repository as AccountRepository).isEnabled(FeatureFlag2.VisibleUnlimitedContent)) {
                (navigator as Navigator).navigate(EphemeralMessage(messageType))
            }
        } catch (e: ApiException) {
            // The failure is logged and not rethrown, so the caller carries on and no message is
            // shown.
            Logger.logError(logTag, "Failure to display message after finishing redeeming document - message type $messageType")
        }
    }


    suspend fun removeReviewOrVote(event: RemoveUserReviewOrVoteRequest): RemoveReviewResult {
        val navigator = this.navigator as Navigator
        val repository = this.repository as AccountRepository
        try {
            // Either branch may yield a null id. That returns RemoveReviewError before any
            // feedback lookup.
            val documentId = when (event) {
                is RemoveUserReviewOrVoteRequest.RemoveReviewFromDocument -> repository.drmAccessFlow().first()?.id
                is RemoveUserReviewOrVoteRequest.RemoveReviewById -> event.documentId
            } ?: kotlin.run {
                logger.error(logTag, "Can't save user review or vote for a document with id null")

                return RemoveReviewResult.RemoveReviewError
            }

            val existingReview = repository.fetchFeedbackBatch(documentId).firstOrNull()
            // With no review or vote for the document, nothing is tracked or submitted.
            if (existingReview == null) {
                logger.error(
                    logTag,
                    "Can't remove remove or vote for a document that doesn't have a review or vote yet",
                )

                return RemoveReviewResult.RemoveReviewError
            }
            // Only an e-text review opens the confirmation dialog and returns Pending without
            // deleting. A vote on that path is only logged and then falls through to immediate
            // deletion.
            when (event.uiResourcesState()) {
                RemoveReviewDocumentType.RemoveReviewDocumentUiEtextType -> when (existingReview) {
                    is UserReview -> {

                        val removeReviewDialogUiPlan = RemoveReviewConfirmationDialog(docId = documentId)
                        navigator.navigateTo(removeReviewDialogUiPlan)
                        return RemoveReviewResult.RemoveReviewPending
                    }

                    is UserVote -> {
                        logger.info(
                            logTag,
                            "The review form can only interacts with reviews, but is trying to delete a vote",
                        )
                    }
                }

                else -> {}
            }

            logger.debug(logTag, "Remove user review or vote for document ${documentId}")

            // A vote has no text, so text_length and word_length are both 0. A review with empty
            // text also reports 0.
            val text = (existingReview as? UserReview)?.text
            val reviewLength = text?.length ?: 0
            val wordLength = text?.let { StringUtils2.countWords(it) } ?: 0

            (analytics as AnalyticsTracker5).trackEvent(
                "REVIEW_DELETED",
                mapOf(
                    "rating" to existingReview.rating,
                    "text_length" to reviewLength,
                    "word_length" to wordLength,
                    "rating_type" to existingReview.ratingType,
                ),
            )
            // The deletion event is tracked before submitReview runs, so it is still sent if
            // submitReview throws.
            val deleteFlow = repository.submitReview(existingReview)
            when (event.uiResourcesState()) {
                // Only the by-id e-text type navigates back after deletion.
                RemoveReviewDocumentType.RemoveReviewByIdUiEtextType -> navigator.navigateTo(ReturnBackUpSiteMap(null))
                else -> {}
            }
            return RemoveReviewResult.RemoveReviewSuccess(deleteFlow)
        } catch (exception: ApiException) {
            logger.error(exception, logTag, "Failure to remove review or note for document $event")
            return RemoveReviewResult.RemoveReviewError
        }
    }

    suspend fun safeRun(request: SaveReviewRequest): Any {
        val accountRepository = repository as AccountRepository
        try {
            val docId = when (request) {
                is SaveCurrentDocumentReview -> accountRepository.currentDocumentFlow().first()?.id
                is SaveDocumentReview -> request.documentId
            }

            // A null id returns before any analytics event or save.
            if (docId == null) {
                logger.d(logTag, "Can't save user review or vote for a document with id null")
                return ReviewNotSaved
            }

            logger.e(logTag, "Save user review or vote for document $docId")
            val existingReview = accountRepository.userReview(docId).firstOrNull()
            // Whether a review exists only picks the analytics event name.
            val reviewExists = existingReview != null

            (analytics as AnalyticsTracker5).logEvent(
                name = if (reviewExists) "REVIEW_UPDATED" else "REVIEW_CREATED",
                params = mapOf(
                    "rating" to request.review.rating,
                    "text_length" to ((request.review as? UserReview)?.text?.length ?: 0),
                    "word_length" to ((request.review as? UserReview)
                        ?.text?.let { StringUtils2.countWords(it) } ?: 0),
                    "rating_type" to request.review.ratingType
                )
            )

            // The review is stored against the resolved document id
            val reviewForDocument = when (val review = request.review) {
                is UserReview -> review.copy(documentId = docId)
                is UpVote -> review.copy(documentId = docId)
                is DownVote -> review.copy(documentId = docId)
            }
            val result = accountRepository.saveUserReview(reviewForDocument)

            // Navigation runs only after saveUserReview returns without throwing.
            when (request.exitAction) {
                ReviewExitAction.RETURN_TO_SITE_MAP ->
                    (navigator as Navigator).navigate(NavigationDestinations.ReturnBackUpSiteMap(null))
                else -> Unit
            }

            return ReviewSaved(result)
        } catch (exception: ApiException) {
            logger.error(exception, logTag, "Failure to save user review or vote for document ${request.review}")
            return ReviewNotSaved
        }
    }

    fun reportSampleUnavailable(doc: FullMetadataDocument) {
        (analytics as AnalyticsTracker5).logEvent(
            name = "AUDIO_SAMPLE_STOP",
            params = mapOf(
                "doc_id" to doc.id,
                "playback_length" to 0,
                "reason" to "error"
            )
        )

        logger.logWarning(tag, "Audiobook does not have a sample")
    }


   fun getDocumentTypeLabel(document : FullMetadataDocument): String? {
      val controller: AccountRepository = repository as AccountRepository
      // Labels are chosen by enum ordinal, not by constant, so reordering or inserting
      // DocumentType constants silently changes the mapping. An ordinal outside 0..10 trips the
      // assertion and yields null.
      val label: DocumentTypeLabel = when (document.documentType.ordinal) {
         0 -> DocumentTypeLabel.DOCUMENT
         1, 2, 3 -> if (document.seriesMembership == MembershipType.MEMBERSHIP_TYPE_CANONICAL) DocumentTypeLabel.BOOK_SERIES else DocumentTypeLabel.BOOK
         4 -> DocumentTypeLabel.ARTICLE
         5 -> DocumentTypeLabel.PUBLICATION_ISSUE
         6 -> if (document.seriesMembership == MembershipType.MEMBERSHIP_TYPE_CANONICAL) DocumentTypeLabel.AUDIOBOOK_SERIES else DocumentTypeLabel.AUDIOBOOK
         7, 8 -> DocumentTypeLabel.SHEET_MUSIC
         9 -> DocumentTypeLabel.PODCAST_EPISODE
         10 -> DocumentTypeLabel.PODCAST_SERIES
         else -> {
            ErrorReporter.unreachable()
            return null
         }
      }

      // The label's enum name doubles as the string resource name.
      return controller.getStringByName(label.name)
   }


   suspend fun shareCard(request: ShareCardRequest): ShareCardResult {
      val controller: AccountRepository = repository as AccountRepository
      // Every early exit returns this not-shared value; only a successful navigation changes it.
      var result: ShareCardResult = ShareCardNotShared
      val imagePath: String? = controller.saveShareCardImage(request.imageBytes, request.fileName)
      if (imagePath == null) {
         logger.log(logTag, "Failed to save share card image to cache: " + request.fileName)
         return result
      }

      val document: ShareableDocument? =
      try {
         controller.getShareableDocument(request.documentId)
      } catch (e: ApiException) {
         logger.warn(e, logTag, "Error getting shareable document " + request.documentId)
         null
      }
      if (document == null) {
         return result
      }

      // Document types with no matching share type are shared as BOOK.
      val shareType: CopyTextType = CopyTextType.byContentType[document.documentType.value] ?: CopyTextType.BOOK
      val content = document.copy(shareType = shareType)
      // The link is built as the document share builds it (ContinuationOwner2 case 8).
      val linkResult = UseCaseRunner.execute(AppContainer.component.simpleAnnotationBlockCoordinator(), content)
      if (linkResult !is ShareLinkCreated) {
         return result
      }

      // The order title, link, app name must match the message resource's format placeholders.
      val formatArgs = arrayOf(document.title, linkResult.url, controller.appName)
      try {
         val title = controller.getStringByName(content.shareType.titleKey)
         val message = controller.getStringByName(content.shareType.textKey, *formatArgs)
         val subject = controller.getStringByName(content.shareType.subjectKey, document.title, controller.appName)
         val share = Share(title = title, text = message, subject = subject, imageUri = imagePath, params = mapOf("scranalytics" to "SHARE_IMAGE"))
         if ((navigator as Navigator).navigate(share)) {
            result = ShareCardShared
         }
         return result
      } catch (e: ApiException) {
         logger.warn(e, logTag, "Error saving share card image to cache: " + imagePath)
         return result
      }
   }


    suspend fun navigateToSearch(input: SearchInput): SearchOutcome {
        try {
            val repository = this.repository as AccountRepository
            repository.currentQuery = null
            (service as AnalyticsTracker5).logEvent(
                "SEARCH_TAPPED",
                mapOf("search_session_id" to repository.getSessionId(), "source" to "browse"),
            )
            val tier = repository.subscriptionTier
            val navigator = this.navigator as Navigator
            // Premium members go to web view results (a destination restricted to PREMIUM); a
            // navigation failure on either path returns WebViewTarget.
            if (tier == SubscriptionTier.PREMIUM) {
                val results = SearchWebViewResults(null)
                if (!navigator.navigate(results)) {
                    logger.log(logTag, "Failure to navigate to WwbView search")
                    return SearchOutcome.WebViewTarget
                }
            } else if (!navigator.navigate(SearchResultsTab(null))) {
                logger.log(logTag, "Failure to navigate to search")
                return SearchOutcome.WebViewTarget
            }
            return SearchOutcome.DefaultTarget
        } catch (e: CancellationException) {
            // Rethrown before the generic catch so coroutine cancellation propagates instead of
            // becoming a WebViewTarget result.
            throw e
        } catch (e: Exception) {
            // An ApiException whose error is already handled returns without logging; every other
            // exception is logged first.
            if (e is ApiException && e.error?.isHandled == true) {
                return SearchOutcome.WebViewTarget
            }
            logger.logException(e, logTag, "Failure to navigate to search")
            return SearchOutcome.WebViewTarget
        }
    }
}
