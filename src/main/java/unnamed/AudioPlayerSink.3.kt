package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

// This excerpt is part 3 of the AudioPlayerSink class. It holds the plan-finding helpers, the
// upgrade header selection, the subtitle and trialer title setters, the redeem and auto-redeem
// flows and the quick view builder.
// Members used here and declared in other parts:
//   val logger: LogWriter
//   suspend fun sendRedeemMessage(event: PaymentEvent): Any?
//   suspend fun getPaymentSummary(status: RedeemedStatus): Any?
//   fun getIssueTitle(document: DocumentInfo): String
//   fun getDocumentLabel(document: FullDocument): String
class AudioPlayerSink(
    @JvmField val repository: Any,
    @JvmField val dependency: Any,
    @JvmField val component: Any,
    @JvmField val logTag: String,
) : BaseUseCase() {

    companion object {

        @JvmStatic
        fun findPlusPlan(prices: List<SubscriptionPlan>): SubscriptionPlan? {
            // This returns the first matching plan and logs a failure when none exists.
            // findDeluxePlan returns null without logging.
            return prices.firstOrNull { it.planType == PlanCurrency.PLUS_V2 }
                ?: run {
                    Logger.logFailure("Failure to find Plus plan")
                    null
                }
        }

        @JvmStatic
        fun findStandardPlan(prices: List<SubscriptionPlan>): SubscriptionPlan? {
            return prices.firstOrNull { it.planType == PlanCurrency.STANDARD_V2 }
                ?: run {
                    Logger.logFailure("Failure to find Standard plan")
                    null
                }
        }

        @JvmStatic
        fun findDeluxePlan(prices: List<SubscriptionPlan>): SubscriptionPlan? {
            return prices.firstOrNull { it.planType == PlanCurrency.DELUXE_V2 }
        }

        @JvmStatic
        fun findFirstPositiveCount(prices: List<SubscriptionPlan>): Int {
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
        fun createPreview(document: DocumentInfo?, trialDays: Int, trailerType: TrialType?): UpgradeHeaderBase? {
            val accountState = document?.accountState
            // Zero or negative trial days take the headers without a trial further down.
            if (trialDays > 0) {
                if (document != null && accountState != null) {
                    when (accountState) {
                        AccountState.FreeWithoutTrialSubscription ->
                            return when (document.documentType.ordinal) {
                                1 -> DocumentBookHeaderWithTrial(document, trialDays)
                                6 -> HeaderSubscribeFromUnlimitedDocumentAudiobookWithTrial(document, trialDays)
                                else -> HeaderSubscribeWithTrial2(trialDays)
                            }
                        AccountState.PayingWithoutTrialSubscription ->
                            return when (document.documentType.ordinal) {
                                1 -> HeaderSubscribeFromPremiumDocumentBookWithTrial(document, trialDays, trailerType)
                                6 -> HeaderSubscribeWithTrial(document, trialDays, trailerType)
                                else -> HeaderSubscribeWithTrial2(trialDays)
                            }
                        // These two states fall through to the type-only headers below rather than
                        // returning here.
                        AccountState.Anonymous, AccountState.AuthorSubscribed -> {}
                        else -> {
                            // Other account states report and return null, which differs from the
                            // NoHeader result.
                            ErrorReporter.reportUnmatchedBranch()
                            return null
                        }
                    }
                }
                // This is reached when there is no account state, or the state is Anonymous or
                // AuthorSubscribed. Types other than BOOK and AUDIOBOOK get the generic trial
                // header.
                if (document != null) {
                    when (document.documentType) {
                        DocumentType.BOOK -> return HeaderSubscribeFromUnknownTierDocumentWithTrial(document, trialDays)
                        DocumentType.AUDIOBOOK -> return HeaderSubscribeFromUnknownTierAudiobookWithTrial(document, trialDays)
                        else -> {}
                    }
                }
                return HeaderSubscribeWithTrial2(trialDays)
            }
            // This mirrors the trial branch, but a type outside positions 1 and 6 gets NoHeader
            // instead of a generic header.
            if (document != null && accountState != null) {
                when (accountState) {
                    AccountState.FreeWithoutTrialSubscription ->
                        return when (document.documentType.ordinal) {
                            1 -> HeaderSubscribeFromUnlimitedDocumentBook(document)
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
                    DocumentType.BOOK -> return HeaderSubscribeFromUnknownTierDocumentWithoutTrial(document)
                    DocumentType.AUDIOBOOK -> return HeaderSubscribeFromUnknownTierAudiobookWithoutTrial(document)
                    else -> {}
                }
            }
            // A null document always ends here, or at the generic trial header when trial days are
            // positive.
            return NoHeader
        }

        @JvmStatic
        fun setPayingSubtitle(checkSubtitle: ValueHolder<String>, viewModel : AudioPlayerSink, retrySubtitle : BooleanHolder) {
            checkSubtitle.value = (viewModel.repository as Repository).getLocalizedString("PAYING_SUB_TITLE")
            retrySubtitle.value = false
        }

        @JvmStatic
        fun setTrialerTitles(trialTime: Long ,checkTitle: ValueHolder<String>, viewModel : AudioPlayerSink, checkSubtitle : ValueHolder<String>, retrySubtitle : BooleanHolder) {
            val ledDateFormat = SimpleDateFormat("MM/dd/yy", Locale.getDefault())
            val toDateObjectFormat = SimpleDateFormat("MMM. dd", Locale.getDefault())
            val dateObjectFormat = SimpleDateFormat("MMM d", Locale.getDefault())
            val timestampDateFormatForTrialer = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
            // trialTime is in epoch seconds and is scaled to milliseconds for Date. It is
            // formatted as the full month name, two-digit day and four-digit year in the default
            // locale.
            val dateString = timestampDateFormatForTrialer.format(Date(trialTime * 1000L))

            val repository = viewModel.repository as Repository
            checkTitle.value = repository.getLocalizedString("TRIALER_TITLE", dateString)
            checkSubtitle.value =
               if(repository.isFeatureEnabled(ContentVisibility.UgcOnly)){
                   repository.getLocalizedString("TRIALER_SUBTITLE_UGC_ONLY")
               } else {
                   repository.getLocalizedString("TRIALER_SUBTITLE")
               }
            // Trial titles set the retry flag to true, while setPayingSubtitle sets it to false.
            retrySubtitle.value = true
        }

        @JvmStatic
        suspend fun redeemDocument(sink: AudioPlayerSink, data: RedeemRequest) : Any {
            val logTag = sink.logTag
            val logger = sink.logger
            // Each refusal below logs its reason and returns RedeemNotAllowed; the result is
            // RedeemedDocument only when every check passes.
            val document = data.latestDetail ?: run {
                (logger as Logger3).log(
                    logTag,
                    "Can't redeem document because there's no document currently opened for redeeming"
                )
                return RedeemNotAllowed
            }
            val documentId = document.documentId
            val repository = sink.repository as Repository

            // defensive security program
            if (!repository.isLoggedIn()) {
                (logger as Logger3).log(logTag, "Can't redeem document $documentId because user is not logged in")
                return RedeemNotAllowed
            }

            // defensive security program - document must have full access
            if (!ActivityNavigator.hasFullAccess(document)) {
                (logger as Logger3).log(logTag, "Can't redeem document $documentId : document not full access")
                return RedeemNotAllowed
            }

            // defensive security program - document must not already be redeemed
            if (document.hasBeenRedeemed) {
                (logger as Logger3).log(logTag, "Can't redeem document $documentId : document has already been redeemed")
                return RedeemNotAllowed
            }

            val readerType = document.readerType
            // Only EPUB documents can be redeemed; every other reader type is refused.
            when (readerType) {
                ReaderType.EPUB -> {}
                else -> {
                    LogWriter.write(logger, logTag, "Redeem document has not been implemented for this reader type " + readerType)
                    return RedeemNotAllowed
                }
            }

            val firstDocumentFromDatabase = FlowUtils.firstOrNull(repository.loadDatabase())

            // EPUB reading time threshold
            if ((firstDocumentFromDatabase?.pageCount ?: 0) > 100) {
                val thresholdFeature = ContentVisibility.RedeemDocumentReadingTimeThreshold
                val minimumReadingTimeThreshold = if (repository.isFeatureEnabled(thresholdFeature)) {
                    // The feature choice is taken as seconds and converted to milliseconds, as the
                    // reading time is compared in milliseconds.
                    repository.getFeatureChoice(thresholdFeature).toLong() * 1000L
                } else {
                    // The default threshold is 10 minutes, which is 600000 ms.
                    10 * 60 * 1000L
                }

                val currentReadingTime = data.readingTime
                // The check uses <=, so the reading time must strictly exceed the threshold.
                if (currentReadingTime <= minimumReadingTimeThreshold) {
                    (logger as Logger3).log(
                        logTag,
                        "Can't redeem document ${documentId} :" +
                                " epub reading time threshold not met : current reading time = $currentReadingTime - threshold = $minimumReadingTimeThreshold"
                    )
                    return RedeemNotAllowed
                }
            }

            // EPUB reading progress percentage threshold
            val progress = data.progress
            // A missing progress counts as 0 and is always refused.
            val realProgressPercentage = progress?.percentage ?: 0.0
            // Progress must be strictly above 20 percent.
            if (realProgressPercentage <= 20.0) {
                (logger as Logger3).log(
                    logTag,
                    "Can't redeem document ${documentId} : epub progress threshold not met : current progress percentage = $realProgressPercentage"
                )
                return RedeemNotAllowed
            }

            // request a redeem for this document
            return RedeemedDocument(documentId)
        }

        @JvmStatic
        suspend fun autoRedeemDocument(sink: AudioPlayerSink, document: Int) {
            (sink.logger as Logger3).info(sink.logTag, "Automatic redeeming document $document")
            (sink.repository as Repository).refreshHistory(document)

            sink.sendRedeemMessage(PaymentEvent.DOCUMENT_REDEEM_SUCCESS)

            sink.getPaymentSummary(RedeemedStatus.SUCCESS)
        }

        @JvmStatic
        suspend fun buildQuickViewModel(
            sink: AudioPlayerSink,
            document: FullDocument,
            isOwnerBlocked: Boolean,
            forTrialUser: Boolean,
            isOwner: Boolean,
            activityNavigator: ActivityNavigator
        ): QuickViewModel? {
            val repository = sink.repository as Repository
            val documentId = document.documentId
            val publication = document.publication
            val documentType = document.documentType
            // getQuickViewType throws for enum positions it does not map. Such documents fail here
            // with an exception before the title's null return below is reached.
            val quickViewType = getQuickViewType(document)
            val publicationTitle = sink.getIssueTitle(document)
            val author = if (document.documentType == DocumentType.DOCUMENT) {
                // Plain documents show the uploader, or an empty string when there is none.
                document.uploader ?: ""
            } else {
                document.authorName
            }
            val percentSave = repository.getSaveSpeed()
            val chartedData: DocumentInfo? = when (document.documentType) {
                // Articles carry no chart data, so null is passed for them.
                DocumentType.ARTICLE -> null
                else -> document
            }
            val crosslinkFrom = document.crosslinkFrom
            val restrictionType = document.restrictionType
            val workNote = document.isUnlocked
            val contributions = if (documentType == DocumentType.DOCUMENT) {
                // Plain documents get a single publisher contribution with id -1 built from their
                // own data, instead of the document's contributions.
                listOf(
                    Contribution2(
                        -1,
                        document.documentId,
                        publication?.count ?: 0,
                        ContributionType.PUBLISHER,
                        document.title,
                    )
                )
            } else {
               document.contributions
            }
            val rating = document.rating

            val duration = document.duration
            val alternateFormats = document.alternateFormats
            val itemCount = document.counts.itemCount
            val length = document.length
            val title: QuickViewTitle =
                if ((documentType == DocumentType.BOOK || documentType == DocumentType.AUDIOBOOK) &&
                    document.membershipType == MembershipType.MEMBERSHIP_TYPE_CANONICAL
                ) {
                    SeriesTitle(itemCount ?: 0, sink.getDocumentLabel(document))
                } else when (documentType) {
                    DocumentType.BOOK -> {
                        // The linked format is the first audiobook that is not
                        // RestrictionSetUnavailable. When none exists, the id is null.
                        val audiobook = alternateFormats.firstOrNull {
                            it.documentType == DocumentType.AUDIOBOOK && it.seriesInfo !is RestrictionSetUnavailable
                        }
                        BookTitle(length, audiobook?.documentId, sink.getDocumentLabel(document))
                    }
                    DocumentType.SONG -> SongTitle(length, sink.getDocumentLabel(document))
                    DocumentType.AUDIOBOOK -> {
                        val book = alternateFormats.firstOrNull {
                            it.documentType == DocumentType.BOOK && it.seriesInfo !is RestrictionSetUnavailable
                        }
                        AudiobookTitle(duration, book?.documentId, sink.getDocumentLabel(document))
                    }
                    DocumentType.PODCAST_EPISODE -> PodcastEpisodeTitle(duration, sink.getDocumentLabel(document))
                    DocumentType.DOCUMENT -> DocumentTitle(length, document.readCount, sink.getDocumentLabel(document))
                    DocumentType.SONGBOOK -> {
                        val metadata = document.metadata
                        // Metadata of another kind gives a song count of 0.
                        val songCount = if (metadata is SongbookMetadata) metadata.itemCount else 0
                        // The issue shown is the first interest whose title SongbookIssues
                        // rejects. Those same interests are filtered out of wishlistInterests.
                        val issue = document.interests.firstOrNull { SongbookIssues.isInvalidSongbookIssue(it.title) }
                        SongbookTitle(issue?.title, length, songCount, sink.getDocumentLabel(document))
                    }
                    DocumentType.PODCAST_SERIES -> PodcastSeriesTitle(itemCount ?: 0, sink.getDocumentLabel(document))
                    DocumentType.PUBLICATION_ISSUE ->
                        IssueTitle(itemCount ?: 0, publication?.count ?: 0, sink.getDocumentLabel(document))
                    DocumentType.ARTICLE -> {
                        val publicationName = publication?.name ?: ""
                        // An article without a thumbnail gets ThumbnailPlaceholder(0).
                        val thumbnail: Thumbnail = ActivityNavigator.getThumbnail(document) ?: ThumbnailPlaceholder(0)
                        ArticleTitle(
                            publicationName,
                            document.publishDate,
                            publication?.count ?: 0,
                            thumbnail,
                            sink.getDocumentLabel(document)
                        )
                    }
                    else -> {
                        ErrorMessages.reportUnsupported(documentType, "Type ", " is not supported by quickview")
                        return null
                    }
                }

            // Articles never get wishlist interests.
            val wishlistInterests: List<Interest3> = if(document.documentType != DocumentType.ARTICLE){
                document.interests.filter {
                    !(document.documentType == DocumentType.SONGBOOK && SongbookIssues.isInvalidSongbookIssue(it.title))
                }
            } else  { emptyList() }
            // The secondary subtitle wins, then the short description, then an empty string.
            val description = document.secondarySubtitle ?: document.shortDescription ?: ""

            val isSubscriber = repository.isSubscriber()
            val isSharable = document.shareType != null
            val promoInfo = repository.getSubscriptionPromoInfo()
            // This is 0 when there is no promo info or no free trial.
            val libRefs = promoInfo?.freeTrial?.planType ?: 0
            val summary = document.summary
            // This holds the reading time in minutes.
            val pageCount = document.counts.readingTimeMinutes
            val seriesInfo = document.seriesInfo
            // A RestrictionSetImpl is replaced by RestrictionSetEmpty; any other set is passed
            // through unchanged.
            val comicWorkNoteDeltas: RestrictionSet = if (seriesInfo is RestrictionSetImpl) RestrictionSetEmpty else seriesInfo
            // Non-subscribers only get the description while on a trial membership
            val freeTrialDescription = if (repository.isSubscriber().not()) {
                // Missing account info gives a null description for non-subscribers.
                when (repository.getAccountInfo()?.membershipInfo?.type) {
                    MembershipStatus.TRIAL -> document.description
                    else -> null
                }
            } else {
                document.description
            }

            val mainBackgroundType = when (document.documentType) {
                DocumentType.ARTICLE -> BackgroundType.ARTICLE
                else -> BackgroundType.STANDARD
            }

            val installChannel = repository.installChannel.value

            return QuickViewModel(
                documentId,
                quickViewType,
                publicationTitle,
                author,
                percentSave,
                chartedData,
                crosslinkFrom,
                restrictionType,
                workNote,
                isSubscriber,
                forTrialUser,
                isOwnerBlocked,
                isOwner,
                isSharable,
                libRefs,
                pageCount,
                mainBackgroundType,
                installChannel,
                activityNavigator,
                contributions,
                title,
                rating,
                wishlistInterests,
                description,
                summary,
                comicWorkNoteDeltas,
                freeTrialDescription
            )
        }

        // Document types are matched by their position in the enum declaration.
        @JvmStatic
        fun getQuickViewType(document: DocumentInfo) : DocumentType2 =
            when (document.documentType.ordinal) {
                0 -> DocumentType2.DOCUMENT

                1 -> when (document.membershipType) {
                    MembershipType.MEMBERSHIP_TYPE_CANONICAL -> DocumentType2.BOOK_SERIES
                    else -> DocumentType2.BOOK
                }

                4 -> DocumentType2.ARTICLE

                5 -> DocumentType2.ISSUE

                6 -> when (document.membershipType) {
                    MembershipType.MEMBERSHIP_TYPE_CANONICAL -> DocumentType2.AUDIOBOOK_SERIES
                    else -> DocumentType2.AUDIOBOOK
                }

                // Positions 7 and 8 both map to SONGBOOK.
                7, 8 -> DocumentType2.SONGBOOK

                9 -> DocumentType2.PODCAST_EPISODE

                10 -> DocumentType2.PODCAST_SERIES

                else -> throw IllegalArgumentException("${document.documentType} is not supported by QuickView")
            }
    }
}
