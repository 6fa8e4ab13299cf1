package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone

/**
 * Builds checkout sections, trial details and header texts from repository data, and picks a
 * cancellation plan for an order.
 */
class AudioPlayerSink4(
    val repository: Repository,
    val analytics: AnalyticsTracker,
    val logTag: String,
) : BaseUseCase() {

    suspend fun buildCheckoutState(
        paymentPlanList: List<PaymentPlanEntity>,
        thumbnailData: ThumbnailData,
        trialType: TrialType,
    ): List<PlanSection> {
        // A null account counts as web checkout disabled.
        val accountInfo: AccountInfo? = repository.getAccountInfo()
        val isWebCheckoutEnabled: Boolean = accountInfo?.webCheckoutEnabled ?: false
        val trialLength: Int = findFirstPositiveCount(paymentPlanList)
        val standardPlan: PaymentPlanEntity? = findStandardPlan(paymentPlanList)
        val trialPlan: PaymentPlanEntity? = findTrialPlan(paymentPlanList)
        val deluxePlan: PaymentPlanEntity? = findDeluxePlan(paymentPlanList)
        // The standard and trial plans are required. If either is missing, !! throws
        // NullPointerException before any section is built.
        val standardMoney: Money = loadDocument(standardPlan!!)
        val trialMoney: Money = loadDocument(trialPlan!!)
        // Deluxe is optional; its presence picks between the two lists within each checkout mode.
        val deluxeMoney: Money? =
            if (deluxePlan != null) loadDocument(deluxePlan)
            else null
        val previewSection: HeaderBase =
            createPreview(thumbnailData, trialLength, trialType)
        val noPlanSection: PlanSection = CheckoutSections.NO_PLAN

        // All four branches keep the same section order: preview, plan list, no-plan section,
        // features. The percent difference always compares the trial plan against the standard
        // plan, both amounts and renewal unlocks.
        return if (isWebCheckoutEnabled) {
            // Web checkout lists standard before plus, and deluxe, when present, last.
            if (deluxePlan != null) {
                // Web checkout product list + DELUXE
                ArrayUtils.toArrayList(
                    previewSection,
                    SubscriptionPlanList(
                        CollectionUtils2.toList(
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
                    PlanFeaturesSection(
                        CollectionUtils2.toList(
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
                        CollectionUtils2.toList(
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
                    PlanFeaturesSection(
                        CollectionUtils2.toList(
                            PlanFeatureItem(PlanFeature.PREMIUM_TITLES_WEB_CHECKOUT),
                            PlanFeatureItem(PlanFeature.UNLIMITED_ACCESS_WEB_CHECKOUT),
                            PlanFeatureItem(PlanFeature.EBOOKS_AND_AUDIOBOOKS_WEB_CHECKOUT)
                        )
                    )
                )
            }
        } else {
            // The default list puts plus first, then standard, then deluxe with its two support
            // links and a trailing null.
            if (deluxePlan != null) {
                // Default product list + DELUXE
                ArrayUtils.toArrayList(
                    previewSection,
                    SubscriptionPlanList(
                        CollectionUtils2.toList(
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
                            SubscribeToDeluxePlan(
                                deluxePlan.title,
                                deluxePlan.productHandle,
                                "https://support.example/hc/articles/210129326",
                                "https://support.example/hc/articles/210129366",
                                deluxeMoney?.formatted ?: "0",
                                deluxePlan.recurrence,
                                deluxePlan.planType,
                                deluxePlan.unlocksAmountAtNextRenewal,
                                null
                            )
                        )
                    ),
                    noPlanSection,
                    PlanFeaturesSection(
                        CollectionUtils2.toList(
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
                        CollectionUtils2.toList(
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
                    PlanFeaturesSection(
                        CollectionUtils2.toList(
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

    @Throws(Exception::class)
    fun resolveTrialerType(
        paymentOrderInfo: PaymentOrderInfo,
        isApkPayment: Boolean
    ): CancellationPlan? {
        // An order without nextPaymentDue throws instead of being classified; the message carries
        // the order id.
        val nextPaymentDue: Long = paymentOrderInfo.nextPaymentDue ?: throw Exception("nextPaymentDue is null for OrderState " + paymentOrderInfo.orderId)
        // Current time in seconds is within 16 days (1382400 s) of the next payment
        val isRenewalSoon = repository.audioTimeDisplay() / 1000L > nextPaymentDue - 1382400L
        // This check runs before the state mapping, so inside the renewal window every state gets
        // the reminder plan, including the ones that would map to NO_CANCELLATION.
        if (isRenewalSoon) {
            return CancellationPlan.TRIALER_POST_EMAIL_REMINDER
        }

        // The mapping goes by the enum's ordinal, not its name, so reordering or inserting
        // constants in the state enum silently changes which plan each state gets.
        return when (paymentOrderInfo.state.ordinal) {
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
     * Returns the plan's totalPrice unless the plan is a WebCheckout plan and the repository is
     * eligible. Only LabeledCode is caught; any other exception propagates to the caller.
     */
    suspend fun loadDocument(paymentPlanEntity: PaymentPlanEntity): Money {
        var product = paymentPlanEntity.totalPrice
        if (paymentPlanEntity.checkoutStore == CheckoutStore.WebCheckout) {
            try {
                // The eligibility check sits inside the try, so a LabeledCode from it also falls
                // back to totalPrice.
                if (repository.isWebCheckoutEligible) {
                    product = repository.getProductByHandle(paymentPlanEntity.productHandle)
                }
            } catch (labeledCode: LabeledCode) {
                // Fall back to the plan's own price
            }
        }

        return product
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
     * Falls back to the plain title when the data isn't eligible or has no issue name.
     */
    fun getIssueTitle(thumbnailData: ThumbnailData): String {
        val issueTitle: String =
            if (AbstractModelBase.isIssueTitleEligible(thumbnailData)) {
                val issueName = thumbnailData.publication?.issueName
                if (issueName != null) {
                    repository.getLocalizedString("ISSUE_TITLE", issueName, thumbnailData.title)
                } else {
                    thumbnailData.title
                }
            } else {
                thumbnailData.title
            }

        return issueTitle
    }

    suspend fun buildTrialDetails(paymentPlanList: List<PaymentPlanEntity>, isWebCheckout: Boolean): TrialDetailsList {
        val trialCount: Int
        // The trial length source depends on the checkout mode, so the end date differs between
        // the two paths.
        if (isWebCheckout) {
            trialCount = repository.getWebSourceCount()
        } else {
            trialCount = repository.getGooglePlayAmount()
        }

        var trialEvent: TrialEvent? = null
        val currentDate = Date(repository.audioTimeDisplay())
        val endDateObj: Date = TimeUtil.addToDate(currentDate, 5, trialCount)
        // The currency comes from the first plan only, and an empty list throws
        // IndexOutOfBoundsException. It goes through loadDocument, so a web price can supply it.
        val currency = loadDocument(paymentPlanList[0]).currency
        return if (isWebCheckout) {
            val startTimeMs = TimeUtil.addToDate(endDateObj, 10, -394)
            // The bounds are strict. When the reminder time is not between now and the trial end,
            // trialEvent stays null and that null is still placed in the list.
            if (startTimeMs > currentDate && startTimeMs < endDateObj) {
                // Whole days between the start of both days (86400000 ms per day)
                val daysOfTrialLeft: Int = ((TimeUtil.getStartTimeOfDay(startTimeMs).time - TimeUtil.getStartTimeOfDay(currentDate).time) / 86400000L).toInt()
                // Example: now 23:00 on the 1st and reminder 01:00 on the 3rd give 172,800,000 ms
                // / 86,400,000 = 2, so the time of day does not shift the count.
                trialEvent = WebCheckoutEmailReminderSent(daysOfTrialLeft)
            }

            // Formatting uses the device's default locale and time zone, so the date text depends
            // on those settings. A new formatter is built per call because SimpleDateFormat is not
            // thread-safe.
            val dateStr: String = SimpleDateFormat("MMMM d, yyyy", Locale.getDefault()).also {
                it.setTimeZone(TimeZone.getDefault())
            }.format(endDateObj)
            // Entry order is free price, optional reminder, last trial day, end notice. The price
            // is always formatted as zero in the plan's currency.
            TrialDetailsList(
                ArrayUtils.toArrayList(
                    WebCheckoutFreeTrialPrice(
                        ModifierLayout.formatMoney(0f, currency)
                    ),
                    trialEvent,
                    WebCheckoutLastTrialDay(
                        Objects.requireNonNull(dateStr)
                    ),
                    TrialEndNotice()
                )
            )
        } else {
            val startTimeMs = TimeUtil.addToDate(endDateObj, 10, -394)
            if (startTimeMs > currentDate && startTimeMs < endDateObj) {
                // Whole days between the start of both days (86400000 ms per day)
                val daysOfTrialLeft: Int = ((TimeUtil.getStartTimeOfDay(startTimeMs).time - TimeUtil.getStartTimeOfDay(currentDate).time) / 86400000L).toInt()
                trialEvent = TrialDaysRemaining(daysOfTrialLeft)
            }

            TrialDetailsList(
                ArrayUtils.toArrayList(
                    FreeTrialPrice(
                        ModifierLayout.formatMoney(0f, currency)
                    ),
                    trialEvent,
                    TrialLengthDetail(
                        trialCount,
                        SimpleDateFormat("MMMM d, yyyy", Locale.getDefault()).also {
                            it.setTimeZone(TimeZone.getDefault())
                        }.format(endDateObj)
                    )
                )
            )
        }
    }

    /**
     * Every failure is logged and reported as FAILURE first. Only a RedeemException marked
     * recoverable sends the recoverable event; any other throwable counts as unrecoverable.
     */
    suspend fun handleRedeemFailure(throwable: Throwable) {
        logger.logError(throwable, logTag, "Failure to redeem document")
        reportRedeemStatus(RedeemedStatus.FAILURE)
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

    /**
     * timeMs is sent unchanged as playback_length under the fixed event name.
     */
    fun logAudioSampleStop(document: FullMetadataDocument, timeMs: Int, reason: String) {
        analytics.logEvent2("AUDIO_SAMPLE_STOP", mapOf(
            Pair("doc_id", document.documentId),
            Pair("playback_length", timeMs),
            Pair("reason", reason)))
    }
}
