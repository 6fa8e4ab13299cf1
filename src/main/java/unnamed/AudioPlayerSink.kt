/*
 * Runs one of several jobs for the account, the plan list, redeeming, reviews, feedback, search
 * and the sleep timer. A job is picked by the type of request that handleRequest receives, or,
 * when no request type matches, by the caseId fixed at construction and dispatched in
 * invokeSuspend. The constructor pairs each caseId with a fallback result and a log tag;
 * BaseUseCase reads both, and the jobs return the fallback or log under the tag when they fail.
 * The three dependencies are held as Any and cast at each use: repository to Repository or
 * AccountRepository, navigator to Navigator or SleepTimerScheduler, and analytics to
 * AnalyticsTracker5 or ExperimentProvider. The plan-list case reads the account's plans and
 * membership, picks one page builder, and each builder turns PaymentPlanEntity values into
 * PlanSection lists priced through loadDocument, while the redeem case combines three repository
 * flows into RedeemRequest values checked by the companion's redeemDocument.
 */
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
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.firstOrNull
import org.json.JSONException
import org.json.JSONObject

/**
 * Each instance serves one caseId for its whole life: the constructor fixes its fallback result
 * and log tag, and invokeSuspend runs the job for that id whenever handleRequest receives a
 * request it has no typed branch for.
 */
class AudioPlayerSink : BaseUseCase {
    /**
     * Selects the constructor's fallback and tag and, in invokeSuspend, which job runs; ids with
     * no branch there answer defaultResult.
     */
    val caseId: Int
    val repository: Repository
    /**
     * Cast to Navigator for screen changes and messages, or to SleepTimerScheduler by the
     * sleep-timer methods, so the object passed in must implement whichever interface the running
     * case uses.
     */
    val navigator: Any
    /**
     * Built from an AnalyticsTracker5 but stored as Any; resumeUnfinishedSubscriberOnboarding
     * casts it to ExperimentProvider instead, so for case 11 the object passed in must also
     * implement that interface.
     */
    val analytics: Any
    /**
     * What the sink answers when its job fails or has nothing to run: a flow for case 9, whose
     * result is a stream, and a plain result object for the other ids; startSleepTimer casts it to
     * SleepTimerResult.
     */
    val defaultResult: Any
    val logTag: String

    /**
     * The logger goes to BaseUseCase and is reached through its logger member; the other arguments
     * are stored as given.
     */
    constructor(
        repository: Repository,
        navigator: Any,
        analytics: AnalyticsTracker5,
        logger: Logger,
        caseId: Int
    ) : super(logger) {
        this.caseId = caseId
        this.repository = repository
        this.navigator = navigator
        this.analytics = analytics
        // Each listed id gets its own fallback and tag; every other id, including 2 and 11, which
        // invokeSuspend also runs, gets the search fallback and tag.
        when (caseId) {
            6 -> {
                defaultResult = PaymentInfoResult.Failed
                logTag = "CaseToNavigatePaymentInfo"
            }

            9 -> {
                // Wrapped with flowOf so that the fallback has the same stream shape as
                // runCombinedStateCase's result, which also emits RedeemDocumentError on failure.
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

            30 -> {
                defaultResult = SleepTimerNotStarted
                logTag = "CaseToStartSleepTimer"
            }

            else -> {
                // Reached by any caseId not listed above; navigateToSearch returns this same
                // WebViewTarget on every failure path.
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
        is SleepTimerOption -> startSleepTimer(request)
        else -> invokeSuspend()
    }

    /**
     * Decides whether to send the user into subscriber onboarding. A stored unfinished flag
     * resumes the flow at once. Otherwise only an active new subscriber who has membership info,
     * has not seen onboarding and is in the experiment variant checked below is sent to the web
     * view flow. Every other path returns NotNeeded, and any ApiException becomes Failure.
     */
    private suspend fun resumeUnfinishedSubscriberOnboarding(): ResumeUnfinishedSubscriberOnboardingResult {
        try {
            val accountRepository = repository as AccountRepository
            // A failure while reading the preference is turned into an ApiException by rethrowAs,
            // so the outer catch logs it and returns Failure instead of letting it escape.
            val hasUnfinishedSubscriberOnboarding = try {
                PreferenceStore.getBoolean(
                    "solvirel_preferences",
                    "has_unfinished_subscriber_onboarding",
                    false
                )
            } catch (e: Exception) {
                accountRepository.rethrowAs(e, ApiException::class)
            }

            // Checked before any account lookup, so a pending unfinished flow is resumed even for
            // an account that would fail the new-subscriber checks below.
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
            // All three must hold to go on: membership info present, an active account and a new
            // subscriber; if any one is missing the result is NotNeeded.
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

            // When onboarding was already seen, the method falls through to NotNeeded without
            // asking for the experiment.
            if (!hasSeenOnboarding) {
                val experimentGroup = ExperimentGroup.SUBSCRIBER_ONBOARDING
                val experimentToggleValue =
                    (analytics as ExperimentProvider).getExperiment(experimentGroup).variantName
                val controlCohort = Cohort.CONTROL

                // Only this variant name leads to navigation; any other variant returns NotNeeded.
                if (experimentToggleValue == "Content Personalization Modal") {
                    val documentId = accountRepository.documentId
                    val onboardingToken = accountRepository.fetchOnboardingToken()
                    val onboardingContext = accountRepository.fetchOnboardingContext()
                    // Both marks are written before navigate runs, so they stay set even when
                    // navigation returns false and the method answers Failure.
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
            // A null error, or one not marked handled, is logged with the exception; a handled one
            // is turned into Failure without a log line.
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
    // The plan builders (buildCheckoutState, loadDocument, buildTrialDetails,
    // buildPaywallItems and the companion's createPreview) are called only by files no file builds
    // (PlanSelectionFeature, PlanPageUseCase, PlanSelectionUseCase): moved word for word to
    // AudioPlayerSinkUnbuiltCases.

    @Throws(Exception::class)
    fun resolveTrialerType(
        paymentOrderInfo: PaymentOrderInfo,
        isApkPayment: Boolean
    ): CancellationPlan? {
        // A missing due date is an error for the caller, not a null plan; the order id goes into
        // the message.
        val nextPaymentDue: Long = paymentOrderInfo.nextPaymentDue ?: throw Exception("nextPaymentDue is null for OrderState " + paymentOrderInfo.id)
        // Current time in seconds is within 16 days (1382400 s) of the next payment
        val isRenewalSoon = repository.currentTimestamp() / 1000L > nextPaymentDue - 1382400L
        if (isRenewalSoon) {
            return CancellationPlan.TRIALER_POST_EMAIL_REMINDER
        }

        // Chosen by the order state's ordinal, so reordering that enum's constants changes the
        // plan each state gets. In the first group, isApkPayment picks between the two
        // TRIALER_ADYEN_BILLING plans, and an ordinal outside 0 to 8 is reported and yields null.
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
                ErrorReporter.unreachable()
                null
            }

        }
    }

    fun buildTaglineText(trialCount: Int, currencyCode: String): String {
        // With a trial, trialCount selects the plural form and also fills the first format slot,
        // followed by currencyCode; with a zero or negative count, only currencyCode is formatted
        // into the no-trial tagline.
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

    fun buildHeaderText(trialTitle: String, trialLengthType: SubscriptionPromoState, trialLength: Int, documentAction: AccountFlowAction?): String {
        // Later steps override earlier ones: trialTitle, then the CONVERT_FREE header, then the
        // text for documentAction. Example: CONVERT_FREE with EBOOK returns SUB_MODAL_REDEEM_BOOK,
        // while CONVERT_FREE with a null action keeps READ_FREE_HEADER.
        var headerText = trialTitle
        if (trialLengthType === SubscriptionPromoState.CONVERT_FREE) {
            headerText = repository.getLocalizedString("READ_FREE_HEADER")
        }

        when (documentAction) {
            AccountFlowAction.EBOOK -> headerText = repository.getLocalizedString("SUB_MODAL_REDEEM_BOOK")
            AccountFlowAction.PURCHASE_AUDIOBOOK -> headerText = repository.getLocalizedString("SUB_MODAL_REDEEM_AUDIOBOOK")
            AccountFlowAction.DOWNLOAD -> headerText = repository.getLocalizedString("SUB_MODAL_DOWNLOAD")
            // trialLength is both the plural quantity and the number formatted into the text.
            AccountFlowAction.UNLIMITED -> headerText = repository.getPluralString("SUB_MODAL_UNLIMITED_DOCS", trialLength, trialLength)
            else -> Unit
        }

        return headerText
    }


    /**
     * Sends one AUDIO_SAMPLE_STOP event with the document id, the playback length in the caller's
     * milliseconds and the reason; reportSampleUnavailable sends the same event name with a length
     * of 0.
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

        /**
         * Picks the plan page's header for a document. With trialDays above zero the with-trial
         * headers are used; otherwise the without-trial ones or NoHeader. The document's
         * accountState chooses the Unlimited or Premium headers by document type ordinal 1 or 6,
         * and any other ordinal gets the generic header. Example: 7 trial days and an unlimited
         * book (ordinal 1) give HeaderSubscribeFromUnlimitedDocumentBookWithTrial(document, 7); 0
         * days and no document give NoHeader.
         */
        @JvmStatic
        fun createPreview(document: ThumbnailData?, trialDays: Int, trailerType: TrialType?): HeaderBase? {
            val accountState = document?.accountState
            if (trialDays > 0) {
                if (document != null && accountState != null) {
                    when (accountState) {
                        AccountState.FreeWithoutTrialSubscription ->
                            return when (document.documentType.ordinal) {
                                1 -> HeaderSubscribeFromUnlimitedDocumentBookWithTrial(document, trialDays)
                                6 -> HeaderSubscribeFromUnlimitedDocumentAudiobookWithTrial(document, trialDays)
                                else -> HeaderSubscribeWithTrial2(trialDays)
                            }
                        AccountState.PayingWithoutTrialSubscription ->
                            return when (document.documentType.ordinal) {
                                1 -> HeaderSubscribeFromPremiumDocumentBookWithTrial(document, trialDays, trailerType)
                                6 -> HeaderSubscribeFromPremiumDocumentAudiobookWithTrial(document, trialDays, trailerType)
                                else -> HeaderSubscribeWithTrial2(trialDays)
                            }
                        // These states, like a null state, skip to the DocumentType check below
                        // instead of returning here; any state not named is reported and gives
                        // null.
                        AccountState.Anonymous, AccountState.AuthorSubscribed -> {}
                        else -> {
                            ErrorReporter.reportUnmatchedBranch()
                            return null
                        }
                    }
                }
                // Reached only for a null, Anonymous or AuthorSubscribed state, since every other
                // state branch returns. A document that is neither BOOK nor AUDIOBOOK, or no
                // document at all, gets the generic HeaderSubscribeWithTrial2.
                if (document != null) {
                    when (document.documentType) {
                        DocumentType.BOOK -> return HeaderSubscribeFromUnknownTierDocumentBookWithTrial(document, trialDays)
                        DocumentType.AUDIOBOOK -> return HeaderSubscribeFromUnknownTierDocumentAudiobookWithTrial(document, trialDays)
                        else -> {}
                    }
                }
                return HeaderSubscribeWithTrial2(trialDays)
            }
            // The same choice without a trial; here the generic fallback is NoHeader rather than a
            // trial header.
            if (document != null && accountState != null) {
                when (accountState) {
                    AccountState.FreeWithoutTrialSubscription ->
                        return when (document.documentType.ordinal) {
                            1 -> HeaderSubscribeFromUnlimitedDocumentBookWithoutTrial(document)
                            6 -> HeaderSubscribeFromUnlimitedDocumentAudiobookWithoutTrial(document)
                            else -> NoHeader
                        }
                    AccountState.PayingWithoutTrialSubscription ->
                        return when (document.documentType.ordinal) {
                            1 -> HeaderSubscribeFromPremiumDocumentBookWithoutTrial(document)
                            6 -> HeaderSubscribeFromUnknownTierDocumentAudiobookWithoutTrial(document)
                            else -> NoHeader
                        }
                    AccountState.Anonymous, AccountState.AuthorSubscribed -> {}
                    else -> {
                        ErrorReporter.reportUnmatchedBranch()
                        return null
                    }
                }
            }
            if (document != null) {
                when (document.documentType) {
                    DocumentType.BOOK -> return HeaderSubscribeFromUnknownTierDocumentBookWithoutTrial(document)
                    DocumentType.AUDIOBOOK -> return HeaderSubscribeFromUnknownTierDocumentAudiobookWithoutTrial(document)
                    else -> {}
                }
            }
            return NoHeader
        }

        @JvmStatic
        fun findPlusPlan(prices: List<PaymentPlanEntity>): PaymentPlanEntity? {
            // Returns the first PLUS_V2 plan in list order; when there is none, a failure is
            // logged and null returned, so callers that need the plan must handle null.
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
            // Unlike the Plus and Standard finders, this one logs nothing when the Deluxe plan is
            // missing. buildPlanItems and buildCheckoutState treat the Deluxe plan as optional,
            // while other builders apply !! to the result.
            return prices.firstOrNull { it.planType == PlanType.DELUXE_V2 }
        }

        @JvmStatic
        fun findFirstPositiveCount(prices: List<PaymentPlanEntity>): Int {
            // The trial length of the first plan with a positive trialDaysCount, in list order, or
            // 0 for an empty list or when no plan has a trial. Example: counts [0, 7, 14] give 7.
            // The builders test result > 0 to decide on trial cards and the promo section.
            return (prices.firstOrNull { it.trialDaysCount > 0 })?.trialDaysCount ?: 0
        }

        @JvmStatic
        fun percentDifference(planPrice: Float, minPrice: Float,
                              planPeriodMonths: Int, minPeriodMonths: Int): Int {
            // Both periods must be positive, otherwise 0 is returned; every caller passes unlock
            // counts as the period arguments.
            if (planPeriodMonths > 0 && minPeriodMonths > 0) {
                val minYear = minPrice / minPeriodMonths
                // The percent gap between the two per-period prices, relative to the second one,
                // truncated toward zero. Example: 60 over 12 is 5 per period and 10 over 1 is 10,
                // so |5 - 10| * 100 / 10 = 50. A zero minPrice makes a float infinity or NaN,
                // which toInt turns into Int.MAX_VALUE or 0.
                return (abs(planPrice / planPeriodMonths - minYear) * 100.0f / minYear).toInt()
            }
            return 0
        }

        // Document types are matched by their position in the enum: 1 is a book, 6 an audiobook.
        @JvmStatic
        fun setPayingSubtitle(checkSubtitle: kotlin.jvm.internal.Ref.ObjectRef<String>, viewModel : AudioPlayerSink, retrySubtitle : kotlin.jvm.internal.Ref.BooleanRef) {
            // Writes through the Ref holders, so the caller's captured locals change: it sets the
            // paying subtitle text and requests no retry.
            checkSubtitle.element = (viewModel.repository as Repository).getLocalizedString("PAYING_SUB_TITLE")
            retrySubtitle.element = false
        }

        @JvmStatic
        fun setTrialerTitles(trialTime: Long ,checkTitle: kotlin.jvm.internal.Ref.ObjectRef<String>, viewModel : AudioPlayerSink, checkSubtitle : kotlin.jvm.internal.Ref.ObjectRef<String>, retrySubtitle : kotlin.jvm.internal.Ref.BooleanRef) {
            val ledDateFormat = SimpleDateFormat("MM/dd/yy", Locale.getDefault())
            val toDateObjectFormat = SimpleDateFormat("MMM. dd", Locale.getDefault())
            val dateObjectFormat = SimpleDateFormat("MMM d", Locale.getDefault())
            val timestampDateFormatForTrialer = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
            // trialTime is in epoch seconds and is scaled by 1000 for Date. The result is the full
            // month name, day and year in the default locale, and it is formatted into
            // TRIALER_TITLE.
            val dateString = timestampDateFormatForTrialer.format(Date(trialTime * 1000L))

            val repository = viewModel.repository as Repository
            checkTitle.element = repository.getLocalizedString("TRIALER_TITLE", dateString)
            checkSubtitle.element =
               if(repository.isFeatureEnabled(FeatureFlag2.UgcOnly)){
                   repository.getLocalizedString("TRIALER_SUBTITLE_UGC_ONLY")
               } else {
                   repository.getLocalizedString("TRIALER_SUBTITLE")
               }
            retrySubtitle.element = true
        }

        // Case 9 (CaseToRedeemDocument) maps its stream through this: moved back word for word from
        // AudioPlayerSinkUnbuiltCases.
        @JvmStatic
        suspend fun redeemDocument(sink: AudioPlayerSink, data: RedeemRequest) : Any {
            // Checks, in order, whether the opened document may be redeemed: an open document, a
            // logged-in user, full access, not yet redeemed, an EPUB reader, a reading-time
            // minimum for documents over 100 pages, and more than 20 percent progress. The first
            // failing check is logged and returns RedeemNotAllowed. When all checks pass, the
            // result is RedeemedDocument with the document id; nothing is redeemed here.
            val logTag = sink.logTag
            val logger = sink.logger
            // A request without latestDetail stops here, before the login check.
            val document = data.latestDetail ?: run {
                (logger as Logger).log(
                    logTag,
                    "Can't redeem document because there's no document currently opened for redeeming"
                )
                return RedeemNotAllowed
            }
            val documentId = document.id
            val repository = sink.repository as Repository

            // defensive security program
            if (!repository.isLoggedIn()) {
                (logger as Logger).log(logTag, "Can't redeem document $documentId because user is not logged in")
                return RedeemNotAllowed
            }

            // defensive security program - document must have full access
            if (!hasFullAccess(document)) {
                (logger as Logger).log(logTag, "Can't redeem document $documentId : document not full access")
                return RedeemNotAllowed
            }

            // defensive security program - document must not already be redeemed
            if (document.hasBeenRedeemed) {
                (logger as Logger).log(logTag, "Can't redeem document $documentId : document has already been redeemed")
                return RedeemNotAllowed
            }

            // Only ReaderType.EPUB goes on; every other reader type is refused.
            val readerType = document.readerType
            when (readerType) {
                ReaderType.EPUB -> {}
                else -> {
                    (logger as Logger).log(logTag, "Redeem document has not been implemented for this reader type " + readerType)
                    return RedeemNotAllowed
                }
            }

            // The stored copy of the opened document (its page count), as the account repository holds it.
            val firstDocumentFromDatabase = (repository as AccountRepository).currentDocumentFlow().firstOrNull()

            // EPUB reading time threshold
            if ((firstDocumentFromDatabase?.pageCount ?: 0) > 100) {
                val thresholdFeature = FeatureFlag2.RedeemDocumentReadingTimeThreshold
                // The flag's choice is multiplied by 1000 to match the unit of the 600,000 default
                // (10 * 60 * 1000). Example: a choice of 300 gives 300,000, and a readingTime of
                // exactly 300,000 still fails because the test is <=.
                val minimumReadingTimeThreshold = if (repository.isFeatureEnabled(thresholdFeature)) {
                    repository.getFeatureChoice(thresholdFeature).toLong() * 1000L
                } else {
                    10 * 60 * 1000L
                }

                val currentReadingTime = data.readingTime
                if (currentReadingTime <= minimumReadingTimeThreshold) {
                    (logger as Logger).log(
                        logTag,
                        "Can't redeem document ${documentId} :" +
                                " epub reading time threshold not met : current reading time = $currentReadingTime - threshold = $minimumReadingTimeThreshold"
                    )
                    return RedeemNotAllowed
                }
            }

            // EPUB reading progress percentage threshold
            val progress = data.progress
            // A request with no progress counts as 0.0 percent, so it is refused.
            val realProgressPercentage = progress?.progressPercentage ?: 0.0
            // The bound is exclusive: exactly 20.0 percent is refused, while 20.1 passes.
            if (realProgressPercentage <= 20.0) {
                (logger as Logger).log(
                    logTag,
                    "Can't redeem document ${documentId} : epub progress threshold not met : current progress percentage = $realProgressPercentage"
                )
                return RedeemNotAllowed
            }

            // request a redeem for this document
            return RedeemedDocument(documentId)
        }


        /** Whether the opened document is readable in full (unlocked for this reader), the redeem's first condition. */
        @JvmStatic
        fun hasFullAccess(document: ThumbnailData): Boolean = document.isUnlocked


    }

    // Case 19 (CaseToSubmitDocumentFeedbackImpl): moved from AudioPlayerSink3.kt, another part of
    // this class.
    suspend fun sendDocumentFeedback(input: DocumentFeedbackInput): SubmitDocumentFeedbackResult {
        // Applies the feedback's side effects, shows its confirmation and reports it. Any
        // ApiException jumps past the success return to the failure tail, which shows the
        // confirmation with a null feedback and logs PREFERENCE_FEEDBACK_ERRORS. Other exceptions
        // propagate to the caller.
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

            // Only a DONT_SHOW_AGAIN chosen from QUICKVIEW also closes the quick view drawer,
            // which happens before the confirmation is shown.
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
            // Logged only when the error is absent or not handled; either way, the failure tail
            // below runs.
            if (info == null || !info.isHandled) {
                logger.logError(error, tag,
                        "Unable to send document feedback ${input.feedback} for doc id ${input.documentId}")
            }
        }
        // Reached only after an ApiException, since the try returns Success; the null second
        // argument sets this confirmation apart from the one shown on success.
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
        // Reads the document's available library actions and applies only those listed: a finished
        // mark, and an upload stamped with the current wall-clock time when saving to the library
        // is offered. A null action list applies neither.
        val account = repository as AccountRepository
        val actions = account.getPageList(documentId)
        if (actions?.contains(LibraryAction.MARK_AS_FINISHED) == true) {
            account.markFinished(listOf(documentId))
        }
        if (actions?.contains(LibraryAction.SAVE_TO_LIBRARY) == true) {
            account.uploadBatch(listOf(documentId), System.currentTimeMillis())
        }
        // Runs whether or not any action was applied.
        account.setCachedList(documentId, null)
    }

    suspend fun markAsUnfinished(documentId: Int) {
        val account = repository as AccountRepository
        // The unfinished mark is sent only when the document's actions offer it; the cached list
        // is cleared either way.
        if (account.getPageList(documentId)?.contains(LibraryAction.MARK_AS_UNFINISHED) == true) {
            account.markUnfinished(listOf(documentId))
        }
        account.setCachedList(documentId, null)
    }

    // Case 26 (CaseToViewSubscriptionPlanListImpl): moved from AudioPlayerSink2.kt, another part of
    // this class.
    private suspend fun loadPlanList(): Any {
        // Builds the plan list page for case 26. It reads the plans and membership, decides
        // whether a buyable list may be shown, picks one builder by the active plan, and returns
        // that builder's sections together with the web plans and two flags. Any exception except
        // cancellation is logged, sends the generic error message and a return to the site map,
        // and yields Failure.
        val navigator = this.navigator as Navigator
        val repository = this.repository as AccountRepository
        try {
            // Subscription plans and convertible plans are joined, and distinct removes duplicates
            // by equals; a missing account gives an empty list.
            val plans = ((repository.currentAccount()?.subscriptionPlans ?: emptyList()) +
                (repository.currentAccount()?.convertiblePlans ?: emptyList())).distinct()
            val webPlans = plans.filter { it.checkoutStore == CheckoutStore.WEB }
            val isUgcOnly = repository.hasSyncQuery(FeatureFlag2.UgcOnly)
            // The pending descriptor is taken and cleared in one step, so it applies to this load
            // only; a later call sees null and opens the page without a document.
            val descriptor = repository.pendingDescriptor
            repository.pendingDescriptor = null
            val accountInfo = repository.currentAccount()
            val membership = repository.currentMembership()
            val activePlan = membership?.currentPlan
            val pendingPlan = membership?.nextPlan
            val webCheckout = repository.currentAccount()?.webCheckoutEnabled ?: false
            // True for a LEGACY plan holder whose account is eligible for PLANS_V2; it selects the
            // legacy transition builders below.
            val isLegacyOnPlansV2 = activePlan?.planType == PlanType.LEGACY &&
                accountInfo?.plansEligibility == LegacyPlansFlag.PLANS_V2
            val billingSupported = repository.isBillingSupported()
            val accountStore = accountInfo?.membershipInfo?.currentPlan?.checkoutStore
            // All must hold: the current plan was bought through CheckoutStore.GOOGLE_PLAY,
            // billing is supported, account info exists and is not restricted, isUserSignedIn is
            // false, and the membership is not a GIFT.
            val canUseGooglePlay = accountStore == CheckoutStore.GOOGLE_PLAY && billingSupported &&
                accountInfo != null && !accountInfo.isRestricted && !repository.isUserSignedIn() &&
                accountInfo.membershipInfo.status != MembershipStatus.GIFT
            // Full list: no active plan on a billing-capable build, a Google Play plan outside the
            // legacy V2 transition, or a legacy V2 user who can still buy through Google Play.
            val canShowPlanList = (activePlan == null && billingSupported) ||
                (!isLegacyOnPlansV2 && activePlan?.checkoutStore == CheckoutStore.GOOGLE_PLAY && billingSupported) ||
                (isLegacyOnPlansV2 && canUseGooglePlay)
            // With no active plan, canShowPlanList reduces to billingSupported, so this throws
            // exactly when billing is unsupported; the throw is caught below as a generic failure.
            if (activePlan == null && !canShowPlanList) {
                throw IllegalStateException("Can't show plan list on non-google build")
            }
            // LEGACY and PLANS_V0 eligibility stop here even when a list could be shown; a null
            // eligibility passes.
            if (listOf(LegacyPlansFlag.LEGACY, LegacyPlansFlag.PLANS_V0).contains(accountInfo?.plansEligibility)) {
                throw IllegalStateException("Can't show legacy or V0 plan page")
            }
            // Only a DocumentSelection2 descriptor yields a document for the page header; any
            // other descriptor, or none, gives null.
            val document = if (descriptor is DocumentSelection2) {
                repository.fetchPlanPage(descriptor.docId)
            } else {
                null
            }
            val trialType = TrialType()
            // Order decides: no active plan builds the checkout page, then comes the legacy V2
            // case, then the active plan type's ordinal. Ordinals 0 and 1, and any not listed,
            // throw; 2 and 3 depend on canShowPlanList; 5 builds the change page. Example: an
            // active plan of ordinal 3 with a different, non-null pending plan and canShowPlanList
            // true gives showPlanTransition.
            val planList = when {
                activePlan == null -> buildCheckoutState(plans, document, trialType)
                isLegacyOnPlansV2 ->
                    if (canUseGooglePlay) {
                        buildLegacyPlansTransition(activePlan, plans, document, trialType)
                    } else {
                        buildPlansTransition(activePlan, plans, document)
                    }
                else -> when (activePlan.planType.ordinal) {
                    0, 1 ->
                        throw IllegalStateException("Can't show plan list for V0 subscriber unless it's manual transition")
                    2 ->
                        if (canShowPlanList) {
                            buildUpgradeItems(activePlan, plans, document, trialType, webCheckout)
                        } else {
                            buildPlanItems(activePlan, plans, document)
                        }
                    // For this ordinal the document is logged and ignored, since none of its three
                    // builders takes it.
                    3 -> {
                        if (document != null) {
                            logger.debug(
                                logTag,
                                "Document upsell for plus subscriber. Ignoring document",
                            )
                        }
                        if (canShowPlanList) {
                            if (activePlan != pendingPlan && pendingPlan != null) {
                                showPlanTransition(activePlan, pendingPlan)
                            } else {
                                currentPlanOptions(activePlan, plans, webCheckout)
                            }
                        } else {
                            buildLockedPlanItems(activePlan, plans)
                        }
                    }
                    5 -> buildPlanChangeItems(activePlan, plans)
                    else ->
                        throw IllegalStateException("Legacy user unable to transition should not see the plans list")
                }
            } as List<*>
            return SuccessResult4(planList, webPlans, isUgcOnly, webCheckout)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A handled ApiException is logged as a warning; any other exception is logged as an
            // error with its message.
            if ((e as? ApiException)?.error?.isHandled == true) {
                logger.warn(e, logTag, "Failure to get subscription plans")
            } else {
                logger.error(e, logTag, "Failure to get subscription plans : ${e.message}")
            }
            navigator.send(EphemeralMessage(PaymentEvent.SHOW_SUBSCRIPTION_PLAN_LIST_GENERIC_ERROR))
        }
        // Runs only on the failure path, after the error message; the success path returns above.
        navigator.send(ReturnBackUpSiteMap(null))
        return ViewSubscriptionPlanListResult.Failure
    }

    /**
     * The deluxe plan's change page of the plan list (case 26), moved back word for word
     * from AudioPlayerSinkUnbuiltCases; its cards are the plan list's disabled cards (the current
     * deluxe plan, the plus plan, the standard plan), as PlanSelectionUseCase builds the same page.
     */
    suspend fun buildPlanChangeItems(
        currentPlan: PaymentPlanEntity,
        switchablePlans: List<PaymentPlanEntity>,
    ): List<PlanSection> {
        (analytics as AnalyticsTracker5).trackEvent(
            "PAGE_VIEW",
            mapOf("page" to "plan_selection", "page_variation" to "downgrade"),
        )
        // CheckoutStore.APPLE and GOOGLE_PLAY have their own banners; every other store gets the
        // web banner.
        val transitionError = when (currentPlan.checkoutStore) {
            CheckoutStore.APPLE -> ManualTransitionError.CHANGE_PLANS_APPLE_CROSS_PAYMENT_ERROR
            CheckoutStore.GOOGLE_PLAY -> ManualTransitionError.CHANGE_PLANS_NO_PLAY_STORE_ERROR
            else -> ManualTransitionError.CHANGE_PLANS_WEB_CROSS_PAYMENT_ERROR
        }
        // The promo section appears only when some plan offers trial days.
        val planSectionPromoSection = if (findFirstPositiveCount(switchablePlans) > 0) PlanPromoSection else NoPlanSection
        // getDowngradablePlan throws when there is no Standard plan, and loadPlanList turns that
        // into its failure result; a missing Plus plan only drops the middle card.
        val targetPlan = getDowngradablePlan(switchablePlans)
        val unsubscribePlan = getUnsubscribePlan(switchablePlans)
        return listOfNotNull(
            PlansListErrorBanner(transitionError),
            PlanFooterSection,
            SubscriptionPlanList(
                if (unsubscribePlan == null) {
                    listOf(
                        ShowCurrentDeluxePlanDisabled(
                            currentPlan.title,
                            currentPlan.productHandle,
                            "https://help.example/hc/articles/210129326",
                            "https://help.example/hc/articles/210129366",
                            loadDocument(currentPlan).formatted,
                            currentPlan.recurrence,
                            currentPlan.planType,
                            currentPlan.unlocksAmountAtNextRenewal,
                        ),
                        ShowStandardPlanDisabled(
                            planName = targetPlan.title,
                            productHandle = targetPlan.productHandle,
                            termsOfUseUrl = "https://help.example/hc/articles/210129326",
                            privacyPolicyUrl = "https://help.example/hc/articles/210129366",
                            price = loadDocument(targetPlan).formatted,
                            recurrence = targetPlan.recurrence,
                            planType = targetPlan.planType,
                            planUnlocksCount = targetPlan.unlocksAmountAtNextRenewal,
                        ),
                    )
                } else {
                    listOf(
                        ShowCurrentDeluxePlanDisabled(
                            currentPlan.title,
                            currentPlan.productHandle,
                            "https://help.example/hc/articles/210129326",
                            "https://help.example/hc/articles/210129366",
                            loadDocument(currentPlan).formatted,
                            currentPlan.recurrence,
                            currentPlan.planType,
                            currentPlan.unlocksAmountAtNextRenewal,
                        ),
                        ShowPlusPlanDisabled(
                            planName = unsubscribePlan.title,
                            productHandle = unsubscribePlan.productHandle,
                            termsOfUseUrl = "https://help.example/hc/articles/210129326",
                            privacyPolicyUrl = "https://help.example/hc/articles/210129366",
                            price = loadDocument(unsubscribePlan).formatted,
                            recurrence = unsubscribePlan.recurrence,
                            planType = unsubscribePlan.planType,
                            planUnlocksCount = unsubscribePlan.unlocksAmountAtNextRenewal,
                        ),
                        ShowStandardPlanDisabled(
                            planName = targetPlan.title,
                            productHandle = targetPlan.productHandle,
                            termsOfUseUrl = "https://help.example/hc/articles/210129326",
                            privacyPolicyUrl = "https://help.example/hc/articles/210129366",
                            price = loadDocument(targetPlan).formatted,
                            recurrence = targetPlan.recurrence,
                            planType = targetPlan.planType,
                            planUnlocksCount = targetPlan.unlocksAmountAtNextRenewal,
                        ),
                    )
                },
            ),
            planSectionPromoSection,
            PlanFeatureList(
                listOf(
                    PlanFeatureItem(PlanFeature.PREMIUM_TITLES),
                    PlanFeatureItem(PlanFeature.UNLIMITED_ACCESS),
                )
            )
        )
    }

    /** The plan a deluxe subscriber can change down to: the standard plan; without one there is no page. */
    fun getDowngradablePlan(plans: List<PaymentPlanEntity>): PaymentPlanEntity =
        findStandardPlan(plans) ?: throw IllegalStateException("No standard plan to change to")

    /** The plan between deluxe and standard (plus), shown as the step down when there is one. */
    fun getUnsubscribePlan(plans: List<PaymentPlanEntity>): PaymentPlanEntity? = findPlusPlan(plans)

    // fixedUpgradeOptions (buildPlanItems: a standard subscriber who can't change plans in this store) and
    // upgradeOptions (buildUpgradeItems: the upgrade page) of the plan list (case 26), moved word for word from
    // PlanPageUseCase (kept out), where the first commit had them beside this class's plan helpers.
    suspend fun buildPlanItems(
        currentPlan: PaymentPlanEntity,
        list: List<PaymentPlanEntity>,
        thumbnail: ThumbnailData?
    ): List<PlanSection> {
        (analytics as AnalyticsTracker5)
            .logEvent(
                "PAGE_VIEW",
                mapOf("page" to "plan_selection", "page_variation" to "upgrade", "doc_id" to thumbnail?.id)
                    .filterValues { it != null }
            )
        // A missing Standard plan throws a NullPointerException here, which loadPlanList catches
        // as a failure; the Deluxe plan is optional.
        val standardPlan = findStandardPlan(list)!!
        val deluxePlan = findDeluxePlan(list)
        // Without a document, the footer section fills the header slot. An AUDIOBOOK gets the book
        // header and every other type gets the document header; both name the Standard plan.
        val header: PlanSection = if (thumbnail == null) {
            PlanFooterSection
        } else {
            thumbnail.documentType.let { contentType ->
                if (contentType == DocumentType.AUDIOBOOK) {
                    HeaderCantManageBook(thumbnail, standardPlan.title)
                } else {
                    HeaderCantManageDocument(standardPlan.title, thumbnail)
                }
            }
        }
        // The error banner depends on the store the current plan was bought in
        val transitionError = when (currentPlan.checkoutStore) {
            // The first form keyed on the store enum's ordinals (Apple 0, Google Play 2); this tree's
            // CheckoutStore is in another order, so the stores are matched by name (as buildPlanChangeItems).
            CheckoutStore.APPLE -> ManualTransitionError.CHANGE_PLANS_APPLE_CROSS_PAYMENT_ERROR
            CheckoutStore.GOOGLE_PLAY -> ManualTransitionError.CHANGE_PLANS_NO_PLAY_STORE_ERROR
            else -> ManualTransitionError.CHANGE_PLANS_WEB_CROSS_PAYMENT_ERROR
        }
        val planName = currentPlan.title
        val productHandle = currentPlan.productHandle
        val unlocksAtRenewal = currentPlan.unlocksAmountAtNextRenewal
        // The promo section appears only when some plan in the list offers trial days.
        val promoSection: PlanSection = if (findFirstPositiveCount(list) > 0) {
            PlanPromoSection
        } else {
            NoPlanSection
        }
        // Both lists share the banner, the header, the two cards and the features; a Deluxe plan
        // adds a third PlanChangeItem card.
        if (deluxePlan == null) {
            return ArrayUtils.asList(
                arrayOf<PlanSection>(
                    PlansListErrorBanner(transitionError),
                    header,
                    SubscriptionPlanList(
                        plans = CollectionUtils2.listOf(
                            ShowPlusPlan(
                                planName = planName,
                                productHandle = productHandle,
                                termsOfUseUrl = "https://help.vendor.example/hc/articles/210129326",
                                privacyPolicyUrl = "https://help.vendor.example/hc/articles/210129366",
                                price = loadDocument(currentPlan).formatted,
                                recurrence = currentPlan.recurrence,
                                planType = currentPlan.planType,
                                planUnlocksCount = unlocksAtRenewal
                            ),
                            ShowPlusPlanDisabled(
                                planName = standardPlan.title,
                                productHandle = standardPlan.productHandle,
                                termsOfUseUrl = "https://help.vendor.example/hc/articles/210129326",
                                privacyPolicyUrl = "https://help.vendor.example/hc/articles/210129366",
                                price = loadDocument(standardPlan).formatted,
                                recurrence = standardPlan.recurrence,
                                planType = standardPlan.planType,
                                planUnlocksCount = standardPlan.unlocksAmountAtNextRenewal
                            )
                        )
                    ),
                    promoSection,
                    PlanFeatureList(
                        features = CollectionUtils2.listOf(
                            PlanFeatureItem(feature = PlanFeature.PREMIUM_TITLES),
                            PlanFeatureItem(feature = PlanFeature.UNLIMITED_ACCESS)
                        )
                    )
                )
            )
        } else {
            return ArrayUtils.asList(
                arrayOf<PlanSection>(
                    PlansListErrorBanner(transitionError),
                    header,
                    SubscriptionPlanList(
                        plans = CollectionUtils2.listOf(
                            ShowPlusPlan(
                                planName = planName,
                                productHandle = productHandle,
                                termsOfUseUrl = "https://help.vendor.example/hc/articles/210129326",
                                privacyPolicyUrl = "https://help.vendor.example/hc/articles/210129366",
                                price = loadDocument(currentPlan).formatted,
                                recurrence = currentPlan.recurrence,
                                planType = currentPlan.planType,
                                planUnlocksCount = unlocksAtRenewal
                            ),
                            ShowPlusPlanDisabled(
                                planName = standardPlan.title,
                                productHandle = standardPlan.productHandle,
                                termsOfUseUrl = "https://help.vendor.example/hc/articles/210129326",
                                privacyPolicyUrl = "https://help.vendor.example/hc/articles/210129366",
                                price = loadDocument(standardPlan).formatted,
                                recurrence = standardPlan.recurrence,
                                planType = standardPlan.planType,
                                planUnlocksCount = standardPlan.unlocksAmountAtNextRenewal
                            ),
                            PlanChangeItem(
                                planName = deluxePlan.title,
                                productHandle = deluxePlan.productHandle,
                                termsOfUseUrl = "https://help.vendor.example/hc/articles/210129326",
                                privacyPolicyUrl = "https://help.vendor.example/hc/articles/210129366",
                                price = loadDocument(deluxePlan).formatted,
                                recurrence = deluxePlan.recurrence,
                                planType = deluxePlan.planType,
                                planUnlocksCount = deluxePlan.unlocksAmountAtNextRenewal,
                                analyticsTracker = null
                            )
                        )
                    ),
                    promoSection,
                    PlanFeatureList(
                        features = CollectionUtils2.listOf(
                            PlanFeatureItem(feature = PlanFeature.PREMIUM_TITLES),
                            PlanFeatureItem(feature = PlanFeature.UNLIMITED_ACCESS)
                        )
                    )
                )
            )
        }
    }


    suspend fun buildUpgradeItems(
        currentPlan: PaymentPlanEntity,
        list: List<PaymentPlanEntity>,
        thumbnail: ThumbnailData?,
        type: TrialType,
        hasRemoveads: Boolean
    ): List<PlanSection> {
        (analytics as AnalyticsTracker5).logEvent(
            "PAGE_VIEW",
            mapOf("page" to "plan_selection", "page_variation" to "upgrade", "doc_id" to thumbnail?.id)
                .filterValues { it != null }
        )
        // Builds the upgrade page for a subscriber on currentPlan: a header by document type, the
        // Standard plan card and the current plan card, and, when the Standard plan has trial
        // days, the promo, the disclaimer and the trial timeline. A missing Standard plan throws
        // here.
        val standardPlan: PaymentPlanEntity = findStandardPlan(list)!!
        val currentPrice = loadDocument(currentPlan)
        val standardPrice = loadDocument(standardPlan)
        val standardUnlocks = standardPlan.unlocksAmountAtNextRenewal
        val standardPlanType = standardPlan.planType
        val trialDaysCount = standardPlan.trialDaysCount
        val currentUnlocks = currentPlan.unlocksAmountAtNextRenewal
        val subscription = (repository as AccountRepository).currentAccount()
        // A missing account or a null balance counts as 0 unlocks.
        val subscriptionUnlocks = if (subscription != null) subscription.unlockBalance ?: 0 else 0
        // Extra unlocks the standard plan adds, never below zero
        val unlocksGained = (standardUnlocks - subscriptionUnlocks.coerceAtLeast(currentUnlocks)).coerceAtLeast(0)
        // Without a document, the general upgrade header is used, and it gets a trial type only
        // when the Standard plan has trial days. AUDIOBOOK and other documents get the unlock
        // headers, with isTrial set the same way.
        val headerSection: PlanSection = when {
            thumbnail == null -> {
                HeaderUpgrade(
                    currentUnlocksAmount = unlocksGained,
                    nextUnlocksAmount = standardPlan.unlocksAmountAtNextRenewal,
                    trialType = if (trialDaysCount > 0) type else null
                )
            }
            thumbnail.documentType == DocumentType.AUDIOBOOK -> {
                HeaderUpgradeToUnlockAudioBook(
                    newUnlocks = unlocksGained,
                    planName = standardPlan.title,
                    thumbnailData = thumbnail,
                    isTrial = trialDaysCount > 0,
                    trialType = type
                )
            }
            else -> {
                HeaderUpgradeToUnlockBook(
                    newUnlocks = unlocksGained,
                    planName = standardPlan.title,
                    thumbnailData = thumbnail,
                    isTrial = trialDaysCount > 0,
                    trialType = type
                )
            }
        }
        // The absolute gap between the two prices, in the Standard price's currency, so it is
        // never negative whichever plan costs more.
        val priceDifference = formatCurrency(
            abs(currentPrice.amount - standardPrice.amount),
            standardPrice.currency
        )
        // The trial form has six sections and ends with the trial timeline, built from the whole
        // list with hasRemoveads as its web-checkout flag; the non-trial form below has four
        // sections.
        if (trialDaysCount > 0) {
            // All six slots are filled before the list is made, so no null entry remains for the
            // cast.
            val sections: Array<Any?> = arrayOfNulls(6)
            sections[0] = headerSection
            sections[1] = SubscriptionPlanList(
                plans = CollectionUtils2.listOf(
                    SwitchToPlusPlanTrial(
                        planName = standardPlan.title,
                        productHandle = standardPlan.productHandle,
                        price = standardPrice.formatted,
                        recurrence = standardPlan.recurrence,
                        planType = standardPlanType,
                        planSavingsPercentage = percentDifference(standardPrice.amount, currentPrice.amount, standardUnlocks, currentUnlocks),
                        planUnlocksCount = standardUnlocks,
                        priceDifference = priceDifference
                    ),
                    ShowCurrentStandardPlanTrial(
                        planName = currentPlan.title,
                        productHandle = currentPlan.productHandle,
                        price = currentPrice.formatted,
                        recurrence = currentPlan.recurrence,
                        planType = currentPlan.planType,
                        planUnlocksCount = currentUnlocks
                    )
                )
            )
            sections[2] = PlanPromoSection
            sections[3] = PlanFeatureList(
                features = CollectionUtils2.listOf(
                    PlanFeatureItem(feature = PlanFeature.PREMIUM_TITLES),
                    PlanFeatureItem(feature = PlanFeature.UNLIMITED_ACCESS)
                )
            )
            sections[4] = PlanDisclaimerSection
            sections[5] = buildTrialDetails(list, hasRemoveads)
            return ArrayUtils.toList(sections) as List<PlanSection>
        }
        // Without a trial, the promo slot holds NoPlanSection and there is no disclaimer or
        // timeline.
        return ArrayUtils.asList(
            arrayOf<PlanSection>(
                headerSection,
                SubscriptionPlanList(
                    plans = CollectionUtils2.listOf(
                        SwitchToPlusPlanNotTrial(
                            planName = standardPlan.title,
                            productHandle = standardPlan.productHandle,
                            price = standardPrice.formatted,
                            recurrence = standardPlan.recurrence,
                            planType = standardPlanType,
                            planSavingsPercentage = percentDifference(standardPrice.amount, currentPrice.amount, standardUnlocks, currentUnlocks),
                            planUnlocksCount = standardUnlocks,
                            priceDifference = priceDifference
                        ),
                        ShowCurrentStandardPlanNotTrial(
                            planName = currentPlan.title,
                            productHandle = currentPlan.productHandle,
                            price = currentPrice.formatted,
                            recurrence = currentPlan.recurrence,
                            planType = currentPlan.planType,
                            planUnlocksCount = currentPlan.unlocksAmountAtNextRenewal
                        )
                    )
                ),
                NoPlanSection,
                PlanFeatureList(
                    features = CollectionUtils2.listOf(
                        PlanFeatureItem(feature = PlanFeature.PREMIUM_TITLES),
                        PlanFeatureItem(feature = PlanFeature.UNLIMITED_ACCESS)
                    )
                )
            )
        )
    }

    // googlePlayTransitionPlans (buildLegacyPlansTransition: a legacy subscriber on plans V2 who can buy
    // through Google Play) and legacyTransitionPlans (buildPlansTransition: one who can't) of the plan list (case 26),
    // moved word for word from PlanSelectionFeature (kept out; the first commit's AudioPlayerSink.9.kt, beside this
    // class's plan helpers it calls). Old field names mended to PaymentPlanEntity's and the cards' (named arguments).
    suspend fun buildLegacyPlansTransition(
        currentPlan: PaymentPlanEntity,
        plans: List<PaymentPlanEntity>,
        doc: ThumbnailData?,
        selectedPlanId: TrialType
    ): List<PlanSection> {
        // Both the Deluxe and Standard plans are required; a missing one throws a
        // NullPointerException that loadPlanList catches.
        val deluxePlan = findDeluxePlan(plans)!!
        val standardPlan = findStandardPlan(plans)!!
        val trialCount = findFirstPositiveCount(plans)
        val standardPrice = loadDocument(standardPlan)
        val deluxePrice = loadDocument(deluxePlan)

        val tracker = analytics as AnalyticsTracker5
        // The loop below drops a null doc_id, so without a document the event carries only page
        // and page_variation.
        val pageViewParams = MapUtils.mapOf(
            Pair("page", "plan_selection"),
            Pair("page_variation", "legacy_plans_transition"),
            Pair("doc_id", doc?.id)
        )
        val params = LinkedHashMap<Any?, Any?>()
        // keep only the parameters that have a value
        for (entry in pageViewParams.entries) {
            if (entry.value != null) {
                params[entry.key] = entry.value
            }
        }
        tracker.trackEvent("PAGE_VIEW", params)

        // A document gives the upsell header; without one, the shared DefaultHolder2 instance is
        // used.
        val header: HeaderBase = doc?.let { ManualTransitionUpsellPlanHeader(it) } ?: DefaultHolder2.INSTANCE

        // Trial days on any plan switch both cards to their trial forms with selectedPlanId. The
        // Deluxe card's saving compares the Deluxe and Standard prices per unlock count through
        // percentDifference.
        val planCards = if (trialCount > 0) {
            CollectionUtils2.listOf(
                LegacySubscribeToPlusTrialPlan(
                    planName = deluxePlan.title,
                    productHandle = deluxePlan.productHandle,
                    price = deluxePrice.formatted,
                    recurrence = deluxePlan.recurrence,
                    planType = deluxePlan.planType,
                    planUnlocksCount = deluxePlan.unlocksAmountAtNextRenewal,
                    planSavingsPercentage = percentDifference(deluxePrice.amount, standardPrice.amount, deluxePlan.unlocksAmountAtNextRenewal, standardPlan.unlocksAmountAtNextRenewal),
                    trialType = selectedPlanId
                ),
                SubscribeToStandardPlanWithTrialFromLegacy(
                    planName = standardPlan.title,
                    productHandle = standardPlan.productHandle,
                    price = standardPrice.formatted,
                    recurrence = standardPlan.recurrence,
                    planType = standardPlan.planType,
                    planUnlocksCount = standardPlan.unlocksAmountAtNextRenewal,
                    trialType = selectedPlanId
                )
            )
        } else {
            CollectionUtils2.listOf(
                SubscribePlusPlanWithoutTrial(
                    planName = deluxePlan.title,
                    productHandle = deluxePlan.productHandle,
                    price = deluxePrice.formatted,
                    recurrence = deluxePlan.recurrence,
                    planType = deluxePlan.planType,
                    planUnlocksCount = deluxePlan.unlocksAmountAtNextRenewal,
                    planSavingsPercentage = percentDifference(deluxePrice.amount, standardPrice.amount, deluxePlan.unlocksAmountAtNextRenewal, standardPlan.unlocksAmountAtNextRenewal)
                ),
                StandardPlanFromLegacy(
                    planName = standardPlan.title,
                    productHandle = standardPlan.productHandle,
                    price = standardPrice.formatted,
                    recurrence = standardPlan.recurrence,
                    planType = standardPlan.planType,
                    planUnlocksCount = standardPlan.unlocksAmountAtNextRenewal
                )
            )
        }

        val planHeader = PlanHeaderSection

        val planList = SubscriptionPlanList(planCards)

        val planFooter = PlanFooterSection

        // The plan header, cards, footer, spacer and feature list are grouped into one
        // ManualTransitionPlans section.
        val plansAndFooterSectionGroup = ManualTransitionPlans(
            CollectionUtils2.listOf(
                planHeader,
                planList,
                planFooter,
                PlanSpacerSection,
                PlanFeatureList(
                    CollectionUtils2.listOf(
                        PlanFeatureItem(PlanFeature.MANUAL_TRANSITION_ACCESS_TITLES_WITH_UNLOCKS),
                        PlanFeatureItem(PlanFeature.MANUAL_TRANSITION_UNLIMITED_TITLES)
                    )
                )
            )
        )

        // The comparison row sets the current plan's price against the Deluxe price.
        return listOfNotNull(
            header,
            PlanSpacer.top,
            plansAndFooterSectionGroup,
            PlanSpacer.bottom,
            ManualTransitionFaqList(
                CollectionUtils2.listOf(
                    ComparisonHeaderItem,
                    ComparisonPriceRow(loadDocument(currentPlan).formatted, deluxePrice.formatted),
                    ComparisonDividerItem,
                    ComparisonCheckItem,
                    ComparisonCrossItem,
                    ComparisonNoteItem,
                    ComparisonSummaryItem,
                    ComparisonTextItem,
                    ComparisonIconItem,
                    ComparisonFootnoteItem,
                    ComparisonLinkItem
                )
            )
        )
    }

    suspend fun buildPlansTransition(
        currentPlan: PaymentPlanEntity,
        plans: List<PaymentPlanEntity>,
        doc: ThumbnailData?
    ): List<PlanSection> {
        // Builds the legacy transition page that loadPlanList uses when canUseGooglePlay is false:
        // an optional banner giving the reason, the Deluxe trial card and a disabled Standard
        // card, then the same comparison list as buildLegacyPlansTransition.
        val accountRepository = repository as AccountRepository
        val deluxePlan = findDeluxePlan(plans)!!
        val standardPlan = findStandardPlan(plans)!!
        val accountInfo = accountRepository.currentAccount()
        val standardPrice = loadDocument(standardPlan)
        val deluxePrice = loadDocument(deluxePlan)

        val tracker = analytics as AnalyticsTracker5
        val pageViewParams = MapUtils.mapOf(
            Pair("page", "plan_selection"),
            Pair("page_variation", "legacy_plans_transition"),
            Pair("doc_id", doc?.id)
        )
        // The same null-dropping copy as in buildLegacyPlansTransition, so both pages send the
        // same page_variation.
        val params = LinkedHashMap<Any?, Any?>()
        // keep only the parameters that have a value
        for (entry in pageViewParams.entries) {
            if (entry.value != null) {
                params[entry.key] = entry.value
            }
        }
        tracker.trackEvent("PAGE_VIEW", params)

        // The same account facts as loadPlanList's canUseGooglePlay check decide the banner; null
        // means no banner.
        val selectPlanError = getManualTransitionError(
            accountInfo,
            accountRepository.isUserSignedIn(),
            accountRepository.isTrialEligible()
        )

        val bannerContainer = selectPlanError?.let { PlansListErrorBanner(it) }

        val header: HeaderBase = doc?.let { ManualTransitionUpsellPlanHeader(it) } ?: DefaultHolder2.INSTANCE

        // Here the Deluxe card is always the trial form, whatever the plans' trial days; the
        // Standard plan is shown disabled.
        val trialPlan = TrialPlanFromLegacy(
            planName = deluxePlan.title,
            productHandle = deluxePlan.productHandle,
            price = deluxePrice.formatted,
            recurrence = deluxePlan.recurrence,
            planType = deluxePlan.planType,
            planUnlocksCount = deluxePlan.unlocksAmountAtNextRenewal
        )

        val strandedStandardPlan = ShowStandardPlanDisabled(
            planName = standardPlan.title,
            productHandle = standardPlan.productHandle,
            termsOfUseUrl = "https://help.example/hc/articles/210129326",
            privacyPolicyUrl = "https://help.example/hc/articles/210129366",
            price = standardPrice.formatted,
            recurrence = standardPlan.recurrence,
            planType = standardPlan.planType,
            planUnlocksCount = standardPlan.unlocksAmountAtNextRenewal
        )

        val planHeader = PlanHeaderSection

        val planList = SubscriptionPlanList(CollectionUtils2.listOf(trialPlan, strandedStandardPlan))

        val planFooter = PlanFooterSection

        val plansAndFooterSectionGroup = ManualTransitionPlans(
            CollectionUtils2.listOf(
                planHeader,
                planList,
                planFooter,
                PlanSpacerSection,
                PlanFeatureList(
                    CollectionUtils2.listOf(
                        PlanFeatureItem(PlanFeature.MANUAL_TRANSITION_ACCESS_TITLES_WITH_UNLOCKS),
                        PlanFeatureItem(PlanFeature.MANUAL_TRANSITION_UNLIMITED_TITLES)
                    )
                )
            )
        )

        // the error banner is left out of the page when there is no error
        return listOfNotNull(
            bannerContainer,
            header,
            PlanSpacer.top,
            plansAndFooterSectionGroup,
            PlanSpacer.bottom,
            ManualTransitionFaqList(
                CollectionUtils2.listOf(
                    ComparisonHeaderItem,
                    ComparisonPriceRow(loadDocument(currentPlan).formatted, deluxePrice.formatted),
                    ComparisonDividerItem,
                    ComparisonCheckItem,
                    ComparisonCrossItem,
                    ComparisonNoteItem,
                    ComparisonSummaryItem,
                    ComparisonTextItem,
                    ComparisonIconItem,
                    ComparisonFootnoteItem,
                    ComparisonLinkItem
                )
            )
        )
    }

    /**
     * Why a legacy subscriber can't change plans through Google Play here (legacyTransitionPlans' banner), or null when
     * nothing stops it: the same account facts the plan list's Google Play check reads (loadPlanList's canUseGooglePlay).
     * A gift membership, a paused (dunning) account, a plan bought on Apple or on the web, a signed-in session without
     * a trial to offer (a Solvirel subscription of another kind) each get their banner.
     */
    fun getManualTransitionError(accountInfo: AccountInfoEntity?, isSignedIn: Boolean, isTrialEligible: Boolean): ManualTransitionError? {
        if (accountInfo == null) return null
        // The first matching case wins, so a GIFT membership bought on CheckoutStore.APPLE gets
        // the gift banner, and a restricted account gets the dunning banner before any store
        // check. A null account gives no banner.
        return when {
            accountInfo.membershipInfo.status == MembershipStatus.GIFT -> ManualTransitionError.MANUAL_TRANSITION_GIFT_CARD_ERROR
            accountInfo.isRestricted -> ManualTransitionError.MANUAL_TRANSITION_DUNNING_ERROR
            accountInfo.membershipInfo.currentPlan?.checkoutStore == CheckoutStore.APPLE -> ManualTransitionError.MANUAL_TRANSITION_APPLE_CROSS_PAYMENT_ERROR
            accountInfo.membershipInfo.currentPlan?.checkoutStore == CheckoutStore.WEB -> ManualTransitionError.MANUAL_TRANSITION_WEB_CROSS_PAYMENT_ERROR
            // Only a signed-in user who is not trial eligible gets this banner; a signed-out user
            // passes with null.
            isSignedIn && !isTrialEligible -> ManualTransitionError.MANUAL_TRANSITION_SOLVIREL_SUBSCRIPTION_ERROR
            else -> null
        }
    }

    // lockedPlanOptions of the plan list (case 26): moved word for word from PlanSelectionUseCase (kept out,
    // its buildPlanItems) under this name; its sections and cards pointed at the plan list's (PlansListErrorBanner,
    // SubscriptionPlanList, PlanFeatureList), its links written out (the companion's two constants stay there).
    // Build the list of items to display for the Plan Selection feature
    suspend fun buildLockedPlanItems(currentPlan: PaymentPlanEntity, allPlans: List<PaymentPlanEntity>): List<PlanSection> {

        (analytics as AnalyticsTracker5).logEvent(
            name = "PAGE_VIEW",
            params = mapOf(
                "page" to "plan_selection",
                "page_variation" to "downgrade"
            )
        )

        // Only the first and third payment systems have their own message; all others use the web one
        val errorSection = when (currentPlan.checkoutStore) {
            // The first form matched the payment system's ordinals (Apple first, Google Play third); the
            // plan's checkoutStore is matched by name, as buildPlanChangeItems matches it.
            CheckoutStore.APPLE -> ManualTransitionError.CHANGE_PLANS_APPLE_CROSS_PAYMENT_ERROR
            CheckoutStore.GOOGLE_PLAY -> ManualTransitionError.CHANGE_PLANS_NO_PLAY_STORE_ERROR
            else -> ManualTransitionError.CHANGE_PLANS_WEB_CROSS_PAYMENT_ERROR
        }

        // Trial days on any plan add the promo section; otherwise NoPlanSection fills its slot.
        val hasDownsellPromo = findFirstPositiveCount(allPlans) > 0
        val promoSection = if (hasDownsellPromo) PlanPromoSection else NoPlanSection

        // Both the Standard and Deluxe plans are required here; either one missing throws, and
        // loadPlanList reports a failure.
        val standardPlan = findStandardPlan(allPlans)!!
        val deluxePlan = findDeluxePlan(allPlans)!!

        // Three disabled cards in a fixed order (the current plan, the Deluxe plan, the Standard
        // plan) come after the banner and footer and before the promo and features.
        return mutableListOf<PlanSection>(
            PlansListErrorBanner(errorSection),
            PlanFooterSection,
            SubscriptionPlanList(
                listOf(
                    ShowCurrentDeluxePlanDisabled(
                        planName = currentPlan.title,
                        productHandle = currentPlan.productHandle,
                        termsOfUseUrl = "https://support.vendor.example/hc/articles/210129326",
                        privacyPolicyUrl = "https://support.vendor.example/hc/articles/210129366",
                        planUnlocksCount = currentPlan.unlocksAmountAtNextRenewal,
                        price = loadDocument(currentPlan).formatted,
                        recurrence = currentPlan.recurrence,
                        planType = currentPlan.planType
                    ),
                    ShowPlusPlanDisabled(
                        planName = deluxePlan.title,
                        productHandle = deluxePlan.productHandle,
                        termsOfUseUrl = "https://support.vendor.example/hc/articles/210129326",
                        privacyPolicyUrl = "https://support.vendor.example/hc/articles/210129366",
                        planUnlocksCount = deluxePlan.unlocksAmountAtNextRenewal,
                        price = loadDocument(deluxePlan).formatted,
                        recurrence = deluxePlan.recurrence,
                        planType = deluxePlan.planType
                    ),
                    ShowStandardPlanDisabled(
                        planName = standardPlan.title,
                        productHandle = standardPlan.productHandle,
                        termsOfUseUrl = "https://support.vendor.example/hc/articles/210129326",
                        privacyPolicyUrl = "https://support.vendor.example/hc/articles/210129366",
                        planUnlocksCount = standardPlan.unlocksAmountAtNextRenewal,
                        price = loadDocument(standardPlan).formatted,
                        recurrence = standardPlan.recurrence,
                        planType = standardPlan.planType
                    )
                )
            ),
            promoSection,
            PlanFeatureList(
                listOf(PlanFeatureItem(PlanFeature.PREMIUM_TITLES), PlanFeatureItem(PlanFeature.UNLIMITED_ACCESS))
            )
        )
    }


    /**
     * The plan list of a plus subscriber who can change plans here with no change pending (loadPlanList's
     * currentPlanOptions; no file held it, written from its caller and the plan cards only this page uses): the
     * current plus plan and the standard plan to switch to, in their trial forms while the plans offer trial days
     * (then with the trial timeline of the checkout in use, [isWebCheckout]), and the features.
     */
    suspend fun currentPlanOptions(
        currentPlan: PaymentPlanEntity,
        plans: List<PaymentPlanEntity>,
        isWebCheckout: Boolean,
    ): List<PlanSection> {
        (analytics as AnalyticsTracker5).trackEvent(
            "PAGE_VIEW",
            mapOf("page" to "plan_selection", "page_variation" to "downgrade"),
        )
        // Throws when there is no Standard plan, which loadPlanList reports as a failure.
        val standardPlan = getDowngradablePlan(plans)
        val currentPrice = loadDocument(currentPlan)
        val standardPrice = loadDocument(standardPlan)
        // This one trial check drives four choices: both card forms, the promo section, and
        // whether the timeline is appended.
        val hasTrial = findFirstPositiveCount(plans) > 0
        val current: PlanOffer = if (hasTrial) {
            ShowCurrentPlusPlanTrialState(
                planName = currentPlan.title,
                productHandle = currentPlan.productHandle,
                termsOfUseUrl = "https://help.example/hc/articles/210129326",
                privacyPolicyUrl = "https://help.example/hc/articles/210129366",
                price = currentPrice.formatted,
                recurrence = currentPlan.recurrence,
                planType = currentPlan.planType,
                planUnlocksCount = currentPlan.unlocksAmountAtNextRenewal,
            )
        } else {
            ShowCurrentPlusPlanNotTrialState(
                planName = currentPlan.title,
                productHandle = currentPlan.productHandle,
                termsOfUseUrl = "https://help.example/hc/articles/210129326",
                privacyPolicyUrl = "https://help.example/hc/articles/210129366",
                price = currentPrice.formatted,
                recurrence = currentPlan.recurrence,
                planType = currentPlan.planType,
                planUnlocksCount = currentPlan.unlocksAmountAtNextRenewal,
            )
        }
        val switchTo: PlanOffer = if (hasTrial) {
            SwitchToStandardPlanTrial(
                planName = standardPlan.title,
                productHandle = standardPlan.productHandle,
                price = standardPrice.formatted,
                recurrence = standardPlan.recurrence,
                planType = standardPlan.planType,
                planUnlocksCount = standardPlan.unlocksAmountAtNextRenewal,
                currentPlanName = currentPlan.title,
            )
        } else {
            SwitchToStandardPlan(
                planName = standardPlan.title,
                productHandle = standardPlan.productHandle,
                price = standardPrice.formatted,
                recurrence = standardPlan.recurrence,
                planType = standardPlan.planType,
                unlocksCount = standardPlan.unlocksAmountAtNextRenewal,
                currentPlanName = currentPlan.title,
            )
        }
        // listOfNotNull drops the null timeline of the no-trial case, leaving three sections.
        return listOfNotNull(
            SubscriptionPlanList(listOf(current, switchTo)),
            if (hasTrial) PlanPromoSection else NoPlanSection,
            PlanFeatureList(
                listOf(
                    PlanFeatureItem(PlanFeature.PREMIUM_TITLES),
                    PlanFeatureItem(PlanFeature.UNLIMITED_ACCESS),
                )
            ),
            if (hasTrial) buildTrialDetails(plans, isWebCheckout) else null,
        )
    }

    // The upgrade page's trial timeline, moved back word for word from AudioPlayerSinkUnbuiltCases.
    suspend fun buildTrialDetails(paymentPlanList: List<PaymentPlanEntity>, isWebCheckout: Boolean): TrialTimelineEvents {
        // Builds the trial timeline: a start event priced at zero in the first plan's currency, an
        // optional reminder event, and end events dated from now plus the trial length. The web
        // form ends with a last-trial-day event that carries the date and a closing
        // WebCheckoutTrialEnds; the store form ends with one TrialEnds that holds the count and
        // the date.
        val trialCount: Int
        if (isWebCheckout) {
            // The trial length comes from the repository for the checkout in use, not from the
            // plans.
            trialCount = repository.getWebSourceCount()
        } else {
            trialCount = repository.getGooglePlayAmount()
        }

        var trialEvent: TrialEvent? = null
        val currentDate = Date(repository.currentTimestamp())
        // The end date is now shifted by trialCount through DateFormatter.addToDate with field 5;
        // the reminder date below is the end date shifted by -394 with field 10.
        val endDateObj: Date = DateFormatter.addToDate(currentDate, 5, trialCount)
        // Only the first plan's currency is read; an empty list throws IndexOutOfBoundsException.
        val currency = loadDocument(paymentPlanList[0]).currency
        return if (isWebCheckout) {
            val startTimeMs = DateFormatter.addToDate(endDateObj, 10, -394)
            // A reminder event is added only when its date lies strictly after now and strictly
            // before the trial end; otherwise trialEvent stays null.
            if (startTimeMs > currentDate && startTimeMs < endDateObj) {
                // Whole days between the start of both days (86400000 ms per day)
                val daysOfTrialLeft: Int = ((DateFormatter.startOfDay(startTimeMs).time - DateFormatter.startOfDay(currentDate).time) / 86400000L).toInt()
                // Example: a reminder three calendar days after today gives 259,200,000 /
                // 86,400,000 = 3, whatever the time of day on either date.
                trialEvent = WebCheckoutEmailReminderSent(daysOfTrialLeft)
            }

            // The end date is written with the full month name, the day and the four-digit year in
            // the default locale and time zone.
            val dateStr: String = SimpleDateFormat("MMMM d, yyyy", Locale.getDefault()).also {
                it.setTimeZone(TimeZone.getDefault())
            }.format(endDateObj)
            TrialTimelineEvents(
                ArrayUtils.toArrayList(
                    WebCheckoutTrialStarts(
                        formatCurrency(0f, currency)
                    ),
                    trialEvent,
                    WebCheckoutLastTrialDay(trialEndDate = 
                        Objects.requireNonNull(dateStr)
                    ),
                    WebCheckoutTrialEnds
                )
            )
        } else {
            // The store form computes the same reminder date and day count as the web form.
            val startTimeMs = DateFormatter.addToDate(endDateObj, 10, -394)
            if (startTimeMs > currentDate && startTimeMs < endDateObj) {
                // Whole days between the start of both days (86400000 ms per day)
                val daysOfTrialLeft: Int = ((DateFormatter.startOfDay(startTimeMs).time - DateFormatter.startOfDay(currentDate).time) / 86400000L).toInt()
                // The same day count as the web branch, wrapped as a TrialDay event.
                trialEvent = TrialDay(daysOfTrialLeft)
            }

            TrialTimelineEvents(
                ArrayUtils.toArrayList(
                    TrialStarts(
                        formatCurrency(0f, currency)
                    ),
                    trialEvent,
                    TrialEnds(
                        trialCount,
                        SimpleDateFormat("MMMM d, yyyy", Locale.getDefault()).also {
                            it.setTimeZone(TimeZone.getDefault())
                        }.format(endDateObj)
                    )
                )
            )
        }
    }


    // The plan list for a non-subscriber (case 26), moved back word for word from
    // AudioPlayerSinkUnbuiltCases; the document it is opened for may be absent (no preview header).
    suspend fun buildCheckoutState(
        paymentPlanList: List<PaymentPlanEntity>,
        thumbnailData: ThumbnailData?,
        trialType: TrialType,
    ): List<PlanSection> {
        // Builds the checkout page for a user with no active plan: an optional preview header, the
        // plan cards, NoPlanSection and a feature list. The Standard and Plus plans are required,
        // and a missing one throws through !!; Deluxe is optional. Web checkout lists Standard
        // first with three web features, while the default list puts Plus first with five
        // features.
        val accountInfo: com.solvirel.api.models.UserAccountInfo? = repository.getAccountInfo()
        val isWebCheckoutEnabled: Boolean = accountInfo?.webCheckoutEnabled ?: false
        // Passed only to createPreview, to pick trial or non-trial headers; every card built here
        // is a without-trial card.
        val trialLength: Int = findFirstPositiveCount(paymentPlanList)
        val standardPlan: PaymentPlanEntity? = findStandardPlan(paymentPlanList)
        val trialPlan: PaymentPlanEntity? = findPlusPlan(paymentPlanList)
        val deluxePlan: PaymentPlanEntity? = findDeluxePlan(paymentPlanList)
        val standardMoney: Money = loadDocument(standardPlan!!)
        val trialMoney: Money = loadDocument(trialPlan!!)
        val deluxeMoney: Money? =
            if (deluxePlan != null) loadDocument(deluxePlan)
            else null
        // createPreview may return null for an unmatched account state; the null is passed to
        // ArrayUtils.toArrayList as is.
        val previewSection: HeaderBase? =
            createPreview(thumbnailData, trialLength, trialType)
        val noPlanSection: PlanSection = NoPlanSection

        return if (isWebCheckoutEnabled) {
            // On web checkout the Deluxe card is added only when a Deluxe plan exists; the rest of
            // the page is the same in both branches.
            if (deluxePlan != null) {
                // Web checkout product list + DELUXE
                ArrayUtils.toArrayList(
                    previewSection,
                    SubscriptionPlanList(
                        CollectionUtils2.asList(
                            SubscribeToStandardPlanWithoutTrial(
                                standardPlan.title,
                                standardPlan.productHandle,
                                standardMoney.formatted,
                                standardPlan.recurrence,
                                standardPlan.planType,
                                standardPlan.unlocksAmountAtNextRenewal
                            ),
                            SubscribeToPlusPlanWithoutTrial(
                                trialPlan.title,
                                trialPlan.productHandle,
                                trialMoney.formatted,
                                trialPlan.recurrence,
                                trialPlan.planType,
                                trialPlan.unlocksAmountAtNextRenewal,
                                percentDifference(
                                    trialMoney.amount,
                                    standardMoney.amount,
                                    trialPlan.unlocksAmountAtNextRenewal,
                                    standardPlan.unlocksAmountAtNextRenewal
                                )
                            ),
                            SubscribeToDeluxePlanWithoutTrial(
                                deluxePlan.title,
                                deluxePlan.productHandle,
                                deluxePlan.formattedPriceString,
                                deluxePlan.recurrence,
                                deluxePlan.planType,
                                deluxePlan.unlocksAmountAtNextRenewal
                            )
                        )
                    ),
                    noPlanSection,
                    PlanFeatureList(
                        CollectionUtils2.asList(
                            PlanFeatureItem(PlanFeature.PREMIUM_TITLES_WEB_CHECKOUT),
                            PlanFeatureItem(PlanFeature.UNLIMITED_ACCESS_WEB_CHECKOUT),
                            PlanFeatureItem(PlanFeature.EBOOKS_AND_AUDIOBOOKS_WEB_CHECKOUT)
                        )
                    )
                )
            } else {
                // Web checkout product list + no DELUXE
                ArrayUtils.toArrayList(
                    previewSection,
                    SubscriptionPlanList(
                        CollectionUtils2.asList(
                            SubscribeToStandardPlanWithoutTrial(
                                standardPlan.title,
                                standardPlan.productHandle,
                                standardMoney.formatted,
                                standardPlan.recurrence,
                                standardPlan.planType,
                                standardPlan.unlocksAmountAtNextRenewal
                            ),
                            SubscribeToPlusPlanWithoutTrial(
                                trialPlan.title,
                                trialPlan.productHandle,
                                trialMoney.formatted,
                                trialPlan.recurrence,
                                trialPlan.planType,
                                trialPlan.unlocksAmountAtNextRenewal,
                                percentDifference(
                                    trialMoney.amount,
                                    standardMoney.amount,
                                    trialPlan.unlocksAmountAtNextRenewal,
                                    standardPlan.unlocksAmountAtNextRenewal
                                )
                            )
                        )
                    ),
                    noPlanSection,
                    PlanFeatureList(
                        CollectionUtils2.asList(
                            PlanFeatureItem(PlanFeature.PREMIUM_TITLES_WEB_CHECKOUT),
                            PlanFeatureItem(PlanFeature.UNLIMITED_ACCESS_WEB_CHECKOUT),
                            PlanFeatureItem(PlanFeature.EBOOKS_AND_AUDIOBOOKS_WEB_CHECKOUT)
                        )
                    )
                )
            }
        } else {
            // In this branch deluxeMoney is never null, since it is built whenever deluxePlan is.
            if (deluxePlan != null) {
                // Default product list + DELUXE
                ArrayUtils.toArrayList(
                    previewSection,
                    SubscriptionPlanList(
                        CollectionUtils2.asList(
                            SubscribeToPlusPlanWithoutTrial(
                                trialPlan.title,
                                trialPlan.productHandle,
                                trialMoney.formatted,
                                trialPlan.recurrence,
                                trialPlan.planType,
                                trialPlan.unlocksAmountAtNextRenewal,
                                percentDifference(
                                    trialMoney.amount,
                                    standardMoney.amount,
                                    trialPlan.unlocksAmountAtNextRenewal,
                                    standardPlan.unlocksAmountAtNextRenewal
                                )
                            ),
                            SubscribeToStandardPlanWithoutTrial(
                                standardPlan.title,
                                standardPlan.productHandle,
                                standardMoney.formatted,
                                standardPlan.recurrence,
                                standardPlan.planType,
                                standardPlan.unlocksAmountAtNextRenewal
                            ),
                            // The deluxe card without a trial (SubscribeToDeluxePlan in this body's first
                            // form, with the same two support articles, whose links the card holds itself).
                            SubscribeToDeluxePlanWithoutTrial(
                                deluxePlan.title,
                                deluxePlan.productHandle,
                                deluxeMoney?.formatted ?: "0",
                                deluxePlan.recurrence,
                                deluxePlan.planType,
                                deluxePlan.unlocksAmountAtNextRenewal
                            )
                        )
                    ),
                    noPlanSection,
                    PlanFeatureList(
                        CollectionUtils2.asList(
                            PlanFeatureItem(PlanFeature.PREMIUM_TITLES),
                            PlanFeatureItem(PlanFeature.UNLIMITED_ACCESS),
                            PlanFeatureItem(PlanFeature.EBOOKS_AND_AUDIOBOOKS),
                            PlanFeatureItem(PlanFeature.PERSONALIZED_RECS),
                            PlanFeatureItem(PlanFeature.COMPLIMENTARY_ACCESS)
                        )
                    )
                )
            } else {
                // Default product list + no DELUXE
                ArrayUtils.toArrayList(
                    previewSection,
                    SubscriptionPlanList(
                        CollectionUtils2.asList(
                            SubscribeToPlusPlanWithoutTrial(
                                trialPlan.title,
                                trialPlan.productHandle,
                                trialMoney.formatted,
                                trialPlan.recurrence,
                                trialPlan.planType,
                                trialPlan.unlocksAmountAtNextRenewal,
                                percentDifference(
                                    trialMoney.amount,
                                    standardMoney.amount,
                                    trialPlan.unlocksAmountAtNextRenewal,
                                    standardPlan.unlocksAmountAtNextRenewal
                                )
                            ),
                            SubscribeToStandardPlanWithoutTrial(
                                standardPlan.title,
                                standardPlan.productHandle,
                                standardMoney.formatted,
                                standardPlan.recurrence,
                                standardPlan.planType,
                                standardPlan.unlocksAmountAtNextRenewal
                            )
                        )
                    ),
                    noPlanSection,
                    PlanFeatureList(
                        CollectionUtils2.asList(
                            PlanFeatureItem(PlanFeature.PREMIUM_TITLES),
                            PlanFeatureItem(PlanFeature.UNLIMITED_ACCESS),
                            PlanFeatureItem(PlanFeature.EBOOKS_AND_AUDIOBOOKS),
                            PlanFeatureItem(PlanFeature.PERSONALIZED_RECS),
                            PlanFeatureItem(PlanFeature.COMPLIMENTARY_ACCESS)
                        )
                    )
                )
            }
        }
    }

    // The pending plan change page of the plan list (case 26) and the plan price it reads,
    // moved back word for word from AudioPlayerSinkUnbuiltCases: ProductViewModel builds case 26.
    suspend fun showPlanTransition(planToCheckout: PaymentPlanEntity, planToSwitch: PaymentPlanEntity): List<PlanSection> {
        (analytics as AnalyticsTracker5).trackEvent(
            "PAGE_VIEW",
            mapOf("page" to "plan_selection", "page_variation" to "upgrade"),
        )
        // The membership's billingDateSec is required; without it an IllegalStateException reaches
        // loadPlanList, which reports a failure. formatBillingDate reads the value as epoch
        // seconds.
        val billingDateMillis = (repository as AccountRepository).currentMembership()?.billingDateSec
            ?: throw IllegalStateException("Can't show plan transition from account settings : no billing date found")

        val planToCheckoutMoney = loadDocument(planToCheckout)
        val planToSwitchMoney = loadDocument(planToSwitch)

        // Both period arguments are the checkout plan's unlock count, so the counts cancel: the
        // result is |switchPrice - checkoutPrice| * 100 / checkoutPrice when that count is
        // positive, and 0 otherwise. Example: 8 against 10 gives 20.
        val difference = percentDifference(
            planToSwitchMoney.amount,
            planToCheckoutMoney.amount,
            planToCheckout.unlocksAmountAtNextRenewal,
            planToCheckout.unlocksAmountAtNextRenewal,
        )

        // The plan kept until the change is listed first, and the upcoming plan second with its
        // start date.
        return listOfNotNull(
            PlanHeaderSection,
            SubscriptionPlanList(
                listOf(
                    // The plan kept until the change: offered to switch back to (SwitchBackToPlusPlan,
                    // the plan list's card for it; PlanSourceItem in this body's first form).
                    SwitchBackToPlusPlan(
                        planName = planToCheckout.title,
                        productHandle = planToCheckout.productHandle,
                        price = planToCheckoutMoney.formatted,
                        recurrence = planToCheckout.recurrence,
                        planType = planToCheckout.planType,
                        planUnlocksCount = planToCheckout.unlocksAmountAtNextRenewal,
                        planSavingsPercentage = difference,
                    ),
                    // The target plan shows the date from which it applies.
                    ShowUpcomingStandardPlan(
                        planToSwitch.title,
                        planToSwitch.productHandle,
                        planToSwitchMoney.formatted,
                        planToSwitch.recurrence,
                        planToSwitch.planType,
                        planToSwitch.unlocksAmountAtNextRenewal,
                        formatBillingDate(billingDateMillis),
                    )
                ),
            ),
            NoPlanSection,
            PlanFeatureList(
                listOf(
                    PlanFeatureItem(PlanFeature.PREMIUM_TITLES),
                    PlanFeatureItem(PlanFeature.UNLIMITED_ACCESS),
                )
            ),
        )
    }

    suspend fun loadDocument(paymentPlanEntity: PaymentPlanEntity): Money {
        // Starts from the plan's own totalPrice; only WEB plans on a web-checkout-eligible account
        // are repriced from the product with the same handle.
        var product = paymentPlanEntity.totalPrice
        if (paymentPlanEntity.checkoutStore == CheckoutStore.WEB) {
            try {
                // A LabeledCode failure keeps the plan's own price; any other exception propagates
                // to the caller.
                if (repository.isWebCheckoutEligible) {
                    product = repository.getProductByHandle(paymentPlanEntity.productHandle)
                }
            } catch (labeledCode: LabeledCode) {
                // Fall back to the plan's own price
            }
        }

        return product
    }

    /** The day [billingDateSec] (epoch seconds, as the membership holds it) falls on, e.g. "Mar 4". */
    fun formatBillingDate(billingDateSec: Long): String =
        SimpleDateFormat("MMM d", Locale.getDefault()).format(Date(billingDateSec * 1000L))

   /**
    * Sets the timer mode for the chosen option and starts a new session of remainingMillis in the
    * scheduler, after ending the previous session. Any exception is logged and answered with
    * defaultResult cast to SleepTimerResult; the cast holds for caseId 30.
    */
   suspend fun startSleepTimer(option: SleepTimerOption): SleepTimerResult {
      val controller: AccountRepository = repository as AccountRepository
      try {
         // The old session ends before the mode changes, so even the early return below leaves no
         // earlier timer running.
         resetSleepTimer(option)
         val remainingMillis: Long
         when (option) {
            is EndOfChapterOption -> {
               controller.setSleepTimerMode(ControlMode.END_OF_CHAPTER)
               val current = controller.drmAccessFlow().first()
               // Podcast episodes only get an end-of-chapter timer when the flag is set
               if (current?.documentType == DocumentType.PODCAST_EPISODE) {
                  val supported = controller.endOfChapterSupportedFlow().first()
                  if (supported != true) {
                     // Returns SleepTimerStarted without starting a session when the episode's
                     // end-of-chapter support is not true, after the mode has already been set.
                     return SleepTimerStarted
                  }
               }
               remainingMillis = -1L
            }
            is MinutesOption -> {
               // Only 5, 15, 30 and 60 have preset modes; any other count is stored as a CUSTOM
               // duration of 0 hours and that many minutes. Example: 45 gives CUSTOM,
               // SleepDuration(0, 45) and 2,700,000 ms.
               when (option.minutes) {
                  5 -> controller.setSleepTimerMode(ControlMode.MINUTES_5)
                  15 -> controller.setSleepTimerMode(ControlMode.MINUTES_15)
                  30 -> controller.setSleepTimerMode(ControlMode.MINUTES_30)
                  60 -> controller.setSleepTimerMode(ControlMode.MINUTES_60)
                  else -> {
                     controller.setSleepTimerMode(ControlMode.CUSTOM)
                     controller.setCustomSleepDuration(SleepDuration(0, option.minutes))
                  }
               }
               remainingMillis = option.minutes * 60000L
            }
            is CustomDurationOption -> {
               controller.setSleepTimerMode(ControlMode.CUSTOM)
               controller.setCustomSleepDuration(SleepDuration(option.hours, option.minutes))
               // Seconds, minutes and hours are summed in milliseconds, while the stored
               // SleepDuration holds only hours and minutes. Example: 1 h 30 min 15 s gives 15,000
               // + 1,800,000 + 3,600,000 = 5,415,000 ms.
               remainingMillis = option.seconds * 1000L + (option.minutes * 60000L + option.hours * 3600000L)
            }
         }

         logger.i(logTag, "Calculated time remaining: " + remainingMillis)
         // The session starts at the current wall-clock time from Calendar, not at the
         // repository's timestamp.
         val timeInMillis = Calendar.getInstance().timeInMillis
         (navigator as SleepTimerScheduler).sessionStore.startSession(timeInMillis, remainingMillis)
         logger.i(logTag, "Sleep session started successfully")
         return SleepTimerStarted
      } catch (e: Exception) {
         logger.error(e, logTag, "Cannot set sleep timer - " + e.message)
         return defaultResult as SleepTimerResult
      }
   }

   /** Ends the sleep timer running before a new one starts (its session in the scheduler). */
   private fun resetSleepTimer(option: SleepTimerOption) {
      (navigator as SleepTimerScheduler).sessionStore.endSession()
   }

    suspend fun invokeSuspend(): Any? {
        return when (caseId) {
            // Case 9 returns a Flow, while the other branches return a plain result object, so
            // callers of this method must accept both shapes.
            2 -> runFeedbackDrawerCase()
            9 -> runCombinedStateCase()
            11 -> resumeUnfinishedSubscriberOnboarding()
            26 -> loadPlanList()
            // The table-of-contents case that stood here as the switch's default
            // (runReaderCase) is built by no file (no constructor tag names it): it moved word for word
            // to AudioPlayerSinkUnbuiltCases. Case 19 (document feedback) takes its request
            // (handleRequest) and 26 (plan list) runs above, both joined from AudioPlayerSink3/2; case 6
            // (payment info) is built by no compiled file (its body is StopAlternateSampleCase kind 1,
            // which the dunning dialog builds): it answers its fallback result.
            else -> defaultResult
        }
    }

    // Case 9's failure handling and its redeem analytics, moved back word for word from
    // AudioPlayerSinkUnbuiltCases.
    suspend fun handleRedeemFailure(throwable: Throwable) {
        // Logs the failure, records a FAILURE stage in analytics, then shows a message: only a
        // RedeemException marked recoverable gets the recoverable message, and any other throwable
        // gets the unrecoverable one.
        logger.logError(throwable, logTag, "Failure to redeem document")
        logRedeemAnalytics(RedeemedStatus.FAILURE)
        if (throwable is RedeemException) {
            if (throwable.recoverable) {
                sendRedeemMessage(PaymentEvent.DOCUMENT_REDEEM_RECOVERABLE_FAILURE)
                return
            } else {
                sendRedeemMessage(PaymentEvent.DOCUMENT_REDEEM_UNRECOVERABLE_FAILURE)
                return
            }
        } else {
            sendRedeemMessage(PaymentEvent.DOCUMENT_REDEEM_UNRECOVERABLE_FAILURE)
            return
        }
    }

   suspend fun logRedeemAnalytics(status : RedeemedStatus) {
      // An ApiException while reading the consumed document is logged at debug level and leaves
      // doc_id and document_type null.
      val document =
      try {
         (repository as AccountRepository).drmAccessFlow().first()
      } catch (e: ApiException) {
         logger.d(logTag, "Can't log document redeem analytics because currently consuming document is null")
         null
      }

      val tracker = analytics as AnalyticsTracker5
      val docId : String? =
      if (document != null)
      document.id.toString()
      else
      null
      val documentType : String? =
      if (document != null)
      document.documentType.value
      else
      null

      // The pairs are passed with their null values; the stage is the status value the caller
      // gives, which is FAILURE from handleRedeemFailure.
      tracker.trackEvent(
         "CREDIT_PURCHASE_FLOW", MapUtils.mapFromPairs(
            ArrayUtils.toList(
               arrayOf(
                  Pair("doc_id", docId),
                  Pair("document_type", documentType),
                  Pair("source", "reader"),
                  Pair("stage", status.value)
               )
            )
         )
      )
   }

    /**
     * Shows the feedback menu promo. Unless AlwaysShowDocumentFeedbackDrawer is on, the promo
     * needs at least one in-app message tagged for the educational drawer for the current user;
     * with none, it returns NothingToShow. After a shown promo, those messages are removed, the
     * view is logged and, when the messaging client knows the user, posted as an event. Any
     * exception yields NotShown.
     */
    private suspend fun runFeedbackDrawerCase(): Any? {
        val repo = repository as Repository
        return try {
            if (!(repo as AccountRepository).isFeatureEnabled(FeatureFlag2.AlwaysShowDocumentFeedbackDrawer)) {
                val account = repo as AccountRepository
                val noMessages = try {
                    val store = account.inAppMessageStore
                    store.messagesWithTag(
                        "preference_feedback_educational_drawer",
                        store.inAppManager.client.currentSession().userKey()
                    ).isEmpty()
                } catch (e: Exception) {
                    // Turned into an ApiException, which the outer catch answers with NotShown.
                    account.rethrowAs(e, ApiException::class)
                }
                if (noMessages) {
                    return FeedbackDrawerResult.NothingToShow
                }
            }

            val shown = (navigator as Navigator).navigate(DocumentFeedbackMenuPromo)
            // A promo that did not show leaves the tagged messages in place, so the next run finds
            // them again.
            if (!shown) {
                return FeedbackDrawerResult.NotShown
            }

            // The drawer was shown, so its educational messages are consumed.
            val account = repo as AccountRepository
            try {
                val store = account.inAppMessageStore
                val manager = store.inAppManager
                // Every message with the tag for the current user is passed to removeMessage, once
                // the promo has shown.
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
            // The messaging client is reached through the tracker, not through the repository's
            // in-app store used above.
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

    /**
     * Builds case 9's stream. Each time the opened document, the reading time or the progress
     * changes, a new RedeemRequest is checked by redeemDocument and its decision is emitted. An
     * exception in the stream calls handleRedeemFailure and emits RedeemDocumentError. An
     * ApiException while the flows are assembled gives a one-item flow of RedeemDocumentError.
     */
    private suspend fun runCombinedStateCase(): Any? {
        val repo = repository as Repository
        val fallback = try {
            // The three streams are the redeem request's parts (redeemDocument reads the opened document,
            // the session's reading time and the reading progress): the account repository's current document,
            // reading time and reading progress flows. The first form's stream classes are kotlinx's combine, map
            // and catch (their compiled form).
            val documents = (repo as AccountRepository).currentDocumentFlow()
            val settings = (repo as AccountRepository).readingTimeFlow()
            val display = (repo as AccountRepository).readingProgressFlow()
            // combine waits for one value from each source, then emits whenever either source
            // changes, pairing the latest values.
            val pair = combine(documents, settings) { document, readingTime -> Pair(document, readingTime) }
            // A null reading time becomes 0, which fails redeemDocument's threshold for documents
            // over 100 pages.
            val triple = combine(pair, display) { (document, readingTime), progress ->
                RedeemRequest(document, readingTime ?: 0L, progress)
            }
            // Here this is the sink, because the transform lambda has no receiver, so
            // redeemDocument reads this sink's repository, logger and tag.
            val mapped = triple.map { request -> redeemDocument(this, request) }
            // The catching stream is returned directly. The constant fallback is only built when a
            // ApiException is thrown while the streams are assembled.
            return mapped.catch { e ->
                handleRedeemFailure(e)
                // catch sees exceptions from the sources and from redeemDocument, not from the
                // collector; after the error item is emitted, the flow completes.
                emit(RedeemDocumentError)
            }
        } catch (e: ApiException) {
            handleFailure(e)
        }
        // Reached only when assembling the flows threw, since the success path returns inside the
        // try.
        return flowOf(fallback)
    }

    /** Logs a failure to assemble case 9's streams; the case then emits the redeem error once. */
    private fun handleFailure(e: ApiException): RedeemDocumentOutcome {
        logger.logError(e, logTag, "Failure to redeem document")
        return RedeemDocumentError
    }

    fun getButtonText(mode: SubscriptionPromoState, trialDays: Int): String {
        val account = repository as AccountRepository
        // Branches on the ordinal, so reordering the SubscriptionPromoState constants changes which text each mode
        // gets; any ordinal above 2 shows the free-trial text.
        val text = when (mode.ordinal) {
            0 -> account.getLocalizedString("SUB_MODAL_READ_FREE_BUTTON_TEXT")
            1 -> account.getLocalizedString("BUTTON_RESUBSCRIBE")
            2 -> {
                // Example: mode ordinal 2 with 0 trial days gives BECOME_A_MEMBER; with 7 days it
                // gives START_FREE_TRIAL.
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

    suspend fun sendRedeemMessage(messageType: PaymentEvent) {
        try {
            // The message is shown only when VisibleUnlimitedContent is enabled; an ApiException
            // is logged and not rethrown.
            if ((repository as AccountRepository).isEnabled(FeatureFlag2.VisibleUnlimitedContent)) {
                (navigator as Navigator).navigate(EphemeralMessage(messageType))
            }
        } catch (e: ApiException) {
            Logger.logError(logTag, "Failure to display message after finishing redeeming document - message type $messageType")
        }
    }


    /**
     * Removes a user review or vote. The document id comes from the consumed document or from the
     * request, and an existing entry is required. For the Etext UI type a UserReview is not
     * deleted here: a confirmation dialog opens and RemoveReviewPending is returned. Otherwise the
     * deletion is logged and submitted, and the ById UI type returns to the site map.
     */
    suspend fun removeReviewOrVote(event: RemoveUserReviewOrVoteRequest): RemoveReviewResult {
        val navigator = this.navigator as Navigator
        val repository = this.repository as AccountRepository
        try {
            val documentId = when (event) {
                is RemoveUserReviewOrVoteRequest.RemoveReviewFromDocument -> repository.drmAccessFlow().first()?.id
                is RemoveUserReviewOrVoteRequest.RemoveReviewById -> event.documentId
            } ?: kotlin.run {
                logger.error(logTag, "Can't save user review or vote for a document with id null")

                return RemoveReviewResult.RemoveReviewError
            }

            // Only the first entry of the batch is considered; an empty batch is an error.
            val existingReview = repository.fetchFeedbackBatch(documentId).firstOrNull()
            if (existingReview == null) {
                logger.error(
                    logTag,
                    "Can't remove remove or vote for a document that doesn't have a review or vote yet",
                )

                return RemoveReviewResult.RemoveReviewError
            }
            // Only the Etext UI type looks at the entry's kind; other UI types go straight to
            // deletion.
            when (event.uiResourcesState()) {
                RemoveReviewDocumentType.RemoveReviewDocumentUiEtextType -> when (existingReview) {
                    is UserReview -> {

                        val removeReviewDialogUiPlan = RemoveReviewConfirmationDialog(docId = documentId)
                        navigator.navigateTo(removeReviewDialogUiPlan)
                        return RemoveReviewResult.RemoveReviewPending
                    }

                    is UserVote -> {
                        // A vote on the Etext UI type is only noted here; the code goes on to
                        // delete it below.
                        logger.info(
                            logTag,
                            "The review form can only interacts with reviews, but is trying to delete a vote",
                        )
                    }
                }

                else -> {}
            }

            logger.debug(logTag, "Remove user review or vote for document ${documentId}")

            // Text length and word count are taken only from a UserReview; votes report 0 for
            // both.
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
            // The existing entry is handed to submitReview, and its result is returned inside
            // RemoveReviewSuccess.
            val deleteFlow = repository.submitReview(existingReview)
            when (event.uiResourcesState()) {
                // Only the ById UI type returns to the site map after submitting.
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
            // The document id comes from the current document flow's first value or from the
            // request; a null id is logged and returns ReviewNotSaved before any event is sent.
            val docId = when (request) {
                is SaveCurrentDocumentReview -> accountRepository.currentDocumentFlow().first()?.id
                is SaveDocumentReview -> request.documentId
            }

            if (docId == null) {
                logger.d(logTag, "Can't save user review or vote for a document with id null")
                return ReviewNotSaved
            }

            logger.e(logTag, "Save user review or vote for document $docId")
            // An existing entry only selects the event name, REVIEW_UPDATED or REVIEW_CREATED; the
            // save below runs either way.
            val existingReview = accountRepository.userReview(docId).firstOrNull()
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
            // The saved copy carries the resolved id, whatever id the request's review held.
            val result = accountRepository.saveUserReview(reviewForDocument)

            // Only RETURN_TO_SITE_MAP navigates; the saved result is returned whether or not
            // navigation happened.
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

        // The missing sample is also written as a warning under the tag, after the event.
        logger.logWarning(tag, "Audiobook does not have a sample")
    }


   fun getDocumentTypeLabel(document : FullMetadataDocument): String? {
      val controller: AccountRepository = repository as AccountRepository
      // Chosen by the document type ordinal, so reordering that enum changes the labels. Ordinals
      // 1 to 3 and 6 use their series label when seriesMembership is MEMBERSHIP_TYPE_CANONICAL; an
      // ordinal above 10 is reported and gives null.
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

      // The label's enum constant name is used as the string resource name.
      return controller.getStringByName(label.name)
   }


   /**
    * Shares a card image: the image is saved, the shareable document is fetched, a share link is
    * created and the share screen is opened. Any step that fails returns ShareCardNotShared;
    * ShareCardShared is returned only when navigation to the share succeeds.
    */
   suspend fun shareCard(request: ShareCardRequest): ShareCardResult {
      val controller: AccountRepository = repository as AccountRepository
      var result: ShareCardResult = ShareCardNotShared
      // A null path from saving the image ends the share before any document lookup.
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
      // The copied document carries the resolved share type, which also picks the title, text and
      // subject strings below.
      val content = document.copy(shareType = shareType)
      // The link is built as the document share builds it (ContinuationOwner2 case 8).
      val linkResult = UseCaseRunner.execute(AppContainer.component.simpleAnnotationBlockCoordinator(), content)
      if (linkResult !is ShareLinkCreated) {
         return result
      }

      // The text arguments, in order, are the document title, the share link and the app name; the
      // subject takes only the title and the app name.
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
         // An ApiException while reading the share strings or navigating is logged and leaves the
         // result NotShared.
         logger.warn(e, logTag, "Error saving share card image to cache: " + imagePath)
         return result
      }
   }


    /**
     * Clears the current query, logs the tap and opens search: the PREMIUM tier goes to the web
     * view results and every other tier to the results tab. A successful navigation returns
     * DefaultTarget; a failed navigation, or any exception other than cancellation, returns
     * WebViewTarget.
     */
    suspend fun navigateToSearch(input: SearchInput): SearchOutcome {
        try {
            val repository = this.repository as AccountRepository
            // The query is cleared before the event and the navigation, so even a failed
            // navigation leaves no stored query.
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
            throw e
        } catch (e: Exception) {
            // A handled ApiException returns without logging; every other exception is logged
            // first.
            if (e is ApiException && e.error?.isHandled == true) {
                return SearchOutcome.WebViewTarget
            }
            logger.logException(e, logTag, "Failure to navigate to search")
            return SearchOutcome.WebViewTarget
        }
    }
}

/**
 * The document's tier as the plan list's header sees it (createPreview): an Unlimited title is offered its Unlimited
 * headers (FreeWithoutTrialSubscription), a Plus/Premium one its Premium headers (PayingWithoutTrialSubscription); a
 * document with no tier (catalogTier, as DownloadAction reads it) gets the headers of unknown tier.
 */
private val ThumbnailData.accountState: AccountState?
    get() = when (((catalogTier as? CatalogTier)?.name ?: catalogTier as? String)?.lowercase()) {
        "unlimited" -> AccountState.FreeWithoutTrialSubscription
        "plus", "premium" -> AccountState.PayingWithoutTrialSubscription
        else -> null
    }
