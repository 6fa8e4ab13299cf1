/*
 * Runs the welcome-modal, manage-subscription and case-26 steps by case id, and holds handlers for
 * quickview, the subscribe modal, the next document, cancelling a subscription, seeking, quote
 * sharing, the table of contents and the paywall items. Each handler casts the untyped constructor
 * dependencies (repository, navigator, analytics) to the interface it needs and reads account or
 * document state. It then either navigates and returns a result object, or returns streams for a
 * view to collect. Many handlers catch ApiException or Exception, log it with logTag and return a
 * fallback result. Several rethrow CancellationException first, so that coroutine cancellation is
 * not swallowed.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import com.solvirel.domain.entities.NavigationDestinations.FablePlusWelcomeModal
import java.util.concurrent.CancellationException

// Unbuilt cases, kept out like a twin: the cases 18, 23 and 26 of AudioPlayerSink.invokeSuspend (unnamed/AudioPlayerSink.kt), which no file builds (no caller passes these case ids), and its quickview, subscribe-modal, seek, quote sharing, next document, sleep timer, plan change, cancel subscription and redeem cases, which no constructed case reaches (AudioPlayerSink.handleRequest and invokeSuspend dispatch none of them, no file calls them) and which build classes no file holds, moved here word for word with their handlers.
class AudioPlayerSinkUnbuiltCases(
    val caseId: Int,
    val repository: Any,
    val navigator: Any,
    val analytics: Any,
    val logger: Logger,
    val logTag: String
) {
    /**
     * Dispatches on the caseId fixed at construction. Each call runs the whole case again, and any
     * id other than 18, 23 or 26 gives null.
     */
    suspend fun invokeSuspend(): Any? {
        return when (caseId) {
            18 -> showFablePlusWelcomeModal()
            23 -> showManageSubscriptionDrawer()
            26 -> invokeCase26()
            else -> null
        }
    }

    private suspend fun showFablePlusWelcomeModal(): Any? {
        val accountRepository = repository as AccountRepository
        // This not-needed result is returned by every early exit: the modal was seen already, the
        // flag is off or missing, there is no title, or the title is not available.
        val paywallViewStateBundle = PrerollWelcomeModalResult.FablePlusWelcomeNotNeeded
        // A failing preference read is passed to the repository's rethrowAs with
        // ApiException::class, rather than falling back to false.
        val hasSeenFablePlusWelcomeModal = try {
            PreferenceStore.getBoolean(
                "solvirel_preferences",
                "has_seen_fable_plus_welcome_modal",
                false
            )
        } catch (e: Exception) {
            accountRepository.rethrowAs(e, ApiException::class)
        }
        if (hasSeenFablePlusWelcomeModal) {
            return paywallViewStateBundle
        }

        // Only the flag's first value is awaited. A null value counts as disabled.
        val fablePlusFlag = (analytics as FablePlusFlagCase).execute(Unit).firstValue()
        if (fablePlusFlag == null || !fablePlusFlag.isEnabled) {
            return paywallViewStateBundle
        }

        // The title is read as its current value without waiting. A missing title ends the case.
        val documentInfoEntity =
            accountRepository.observeFablePlusTitle().currentValue() ?: return paywallViewStateBundle
        val titleId = documentInfoEntity.id
        val titleStatus = accountRepository.observeTitleStatus(titleId).firstValue()
        // A null status also fails this check, since null is not a TitleAvailable.
        if (titleStatus?.status !is TitleAvailable) {
            return paywallViewStateBundle
        }
        // This is the only path on which the seen flag can be written.
        return navigateToFablePlusWelcomeModal()
    }

    private suspend fun showManageSubscriptionDrawer(): ShowManageSubscriptionDrawerResult {
        val accountRepository = repository as AccountRepository
        // This Failure value is shared by every failing path below.
        val result = ShowManageSubscriptionDrawerResult.Failure
        return try {
            // A missing plan throws a plain Exception. The generic branch below catches it, logs
            // it as an error and returns Failure.
            val paymentPlanInfo =
                accountRepository.getPaymentPlan()
                    ?: throw Exception("User attempting to manage subscription without having one")
            val isClientLegacy = accountRepository.isClientLegacy()

            if (accountRepository.accountType == PlayerState.PREMIUM) {
                // For these plan statuses the drawer is skipped in favour of the plan flow
                val ordinal = paymentPlanInfo.status.ordinal
                // For premium accounts whose plan status ordinal is 0, 3, 6 or 7, the subscription
                // plans are opened instead of the drawer. The result then depends only on that
                // navigation.
                if (ordinal == 0 || ordinal == 3 || ordinal == 6 || ordinal == 7) {
                    return if (navigateToSubscriptionPlans()) {
                        ShowManageSubscriptionDrawerResult.Success
                    } else {
                        result
                    }
                }
            }

            // mapOrderState yields the drawer's view state and its analytics data. The event is
            // logged only after navigation reports success.
            val (gplViewState, analyticsEventData) = mapOrderState(paymentPlanInfo, isClientLegacy)
            if ((navigator as Navigator).navigate(
                    NavigationDestinations.ShowManageSubscription(
                        gplViewState
                    )
                )
            ) {
                logManageSubscriptionDrawer(analyticsEventData)
                ShowManageSubscriptionDrawerResult.Success
            } else {
                result
            }
        } catch (api: ApiException) {
            // An ApiException is logged only as a warning, without the exception itself.
            logger.logWarning(logTag, "Error retrieving current payment plan order state")
            result
        } catch (e: CancellationException) {
            // Cancellation is rethrown. This branch must stay before the generic Exception branch,
            // or a cancelled call would be logged and reported as Failure.
            throw e
        } catch (e: Exception) {
            logger.logError(e, logTag, "Unable to show manage subscription drawer")
            result
        }
    }

    /**
     * Returns Skipped when navigation reports false. The preference is then left untouched, so the
     * next run of case 18 checks the modal again.
     */
    suspend fun navigateToFablePlusWelcomeModal(): PrerollWelcomeModalResult {
        val didUpdate = (navigator as Navigator).navigateTo(FablePlusWelcomeModal)
        return if (didUpdate) {
            val repository = this.repository as AccountRepository
            val exceptionClass = ApiException::class
            try {
                PreferenceStore.put(
                    "solvirel_preferences",
                    "has_seen_fable_plus_welcome_modal",
                    true,
                )
            } catch (exception: Exception) {
                // The seen flag is written only after navigation reports success, so a skipped
                // modal is never marked as seen. A failed write is passed to rethrowAs with
                // ApiException::class instead of returning a result.
                repository.rethrowAs(exception, exceptionClass)
            }
            PrerollWelcomeModalResult.FablePlusWelcomeShown
        } else {
            PrerollWelcomeModalResult.FablePlusWelcomeSkipped
        }
    }

    // The quickview and subscribe-modal cases (QuickviewRequest, SubscribeModalRequest), which no
    // constructed case reaches and which build classes no file of the tree holds.
    // Loads the quickview and subscribe modal data, then builds streams and view state from them.
    suspend fun loadQuickview(request: QuickviewRequest): Any {
        // Returns a stream of quickview states, or a one-value stream of QuickViewErrorState after
        // any non-cancellation failure. The try covers only the building of the streams, not their
        // later collection.
        val repository = this.repository as Repository
        return try {
            val item = (repository as AccountRepository).cachedFlow(request.documentId)
            val itemStream = repository.openStream(request.documentId)
            val itemStateStream = MappedStream(itemStream, ItemStateMapper(item, null, 16))
            val stateStream = repository.observeState()

            // Only these content types load the follow state; the rest always report false.
            val ordinal = item.contentType().ordinal
            val followStream = if (ordinal != 5 && ordinal != 9 && ordinal != 10) {
                flowOf(false)
            } else {
                // fetchFollowedItem itself falls back to a stream of false when observing the
                // followed item throws ApiException.
                MappedStream(fetchFollowedItem(request.documentId), FollowStateMapper(2, null, 2, false))
            }

            val featureFlow = repository.observeFeatureId(request.documentId)
            val documentFlow = repository.observeDocumentFlow(request.documentId)
            val pageFlow = repository.fetchDocumentPage(request.documentId)

            // Six sources are combined by QuickviewCombiner in this fixed order. The item state
            // and page streams are first mapped against the cached item.
            val combined = combineStreams(
                itemStateStream,
                MappedStream(pageFlow, DocumentMapper(item, this, null, 28)),
                stateStream,
                followStream,
                featureFlow,
                documentFlow,
                QuickviewCombiner(null)
            )
            val loadStateStream = QuickviewStateStream(combined, this, request, 6)
            WrappedStream(loadStateStream, QuickviewErrorHandler(this, null, 6), 1)
        } catch (e: Exception) {
            // Cancellation is rethrown before logging, so a cancelled load does not turn into an
            // error state.
            if (e is CancellationException) throw e
            (logger as Logger).logError(e, logTag, "failed to fetch quickview content")
            flowOf(QuickViewErrorState)
        }
    }

    /**
     * Builds the subscribe modal's view state from localized strings, the first eligible plan and
     * the free-trial length. Any failure ends in an alert dialog and the ModalDone result.
     */
    suspend fun loadSubscribeModalInfo(request: SubscribeModalRequest): Any {
        val repository = this.repository as Repository
        return try {
            (repository as AccountRepository).fetchUgcUser()
            // A repository that is not ready throws NotReadyError, which the catch below treats
            // like any other failure.
            if (!repository.isReady()) {
                throw NotReadyError
            }
            val termsAndConditions = repository.getString("SUB_MODAL_TERMS_AND_CONDITIONS")
            val privacyStatement = repository.getString("SUB_MODAL_PRIVACY_STATEMENT")

            // The legal details string takes the terms and privacy strings as arguments, so those
            // two must be fetched first.
            val legalDetails = repository.getString("SUB_MODAL_LEGAL_DETAILS", termsAndConditions, privacyStatement)
            val freeTrialText = repository.getString("SUB_MODAL_FREE_TRIAL")
            val promoAccountEligibilityState = repository.getUserAccount() ?:
                throw Exception("Promo info was null")

            // Only the first eligible plan is shown. An empty list throws, which leads to the
            // error dialog.
            val eligiblePlan =
                promoAccountEligibilityState.eligiblePlans.getOrNull(0) ?: throw Exception("No eligible plans")

            // When cost is not visible, the plan's own formatted strings are used. Otherwise both
            // costs come from the product found by the plan's handle, and the line item is wrapped
            // in the per-month string.
            val lineItemCost = if (!repository.isCostVisible()) {
                eligiblePlan.formattedPriceString
            } else {
                repository.getString(
                    "SUB_MODAL_COST_PER_MONTH",
                    repository.getProductByHandle(eligiblePlan.productHandle).priceWithCurrency
                )
            }
            val totalCost = if (!repository.isCostVisible()) {
                eligiblePlan.totalPriceString
            } else {
                repository.getProductByHandle(eligiblePlan.productHandle).priceWithCurrency
            }

            // The flow-initiated event is sent before the texts are built, so it is tracked even
            // if a later step fails.
            val accessFlow = createAccessFlow(request.entryPoint, promoAccountEligibilityState.eligiblePlans)
            trackEvent(analytics as AnalyticsTracker, AnalyticsEvent("PMP_FLOW_INITIATED", accessFlow))

            val days = promoAccountEligibilityState.freeTrial.trialDays
            val promoState = promoAccountEligibilityState.promoState
            val buttonText = getButtonText(promoState, days)
            val headerText = buildHeaderText(buttonText, promoState, days, accessFlow.action)

            val taglineText = buildTaglineText(days, lineItemCost)

            // With no trial days the terms text is empty. With 7 days, for example, the plural
            // string receives 7 twice, as the count and as an argument, followed by the total
            // cost.
            val d = if (days > 0) {
                repository.getPluralString(
                    "SUB_MODAL_MEMBERSHIP_DETAILS",
                    days,
                    days,
                    totalCost
                )
            } else {
                ""
            }

            // The trial length drives most of the visibility. With days <= 0 only the promo
            // message shows. With days > 0 the line item, due-today label and trial buttons show,
            // and the current product decides between due-today pricing (not PREMIUM) and promo
            // price (PREMIUM).
            val viewState = SubscribeModalViewState(
                header = headerText,
                lineItem = taglineText,
                promoMessageVisible = days <= 0,
                dueTodayPricingVisible = days > 0 && repository.currentProduct != Product.PREMIUM,
                promoPriceVisible = days > 0 && repository.currentProduct == Product.PREMIUM,
                dueTodayPricingLabelVisible = days > 0,
                lineItemVisible = days > 0,
                startTrialButtonVisible = days > 0,
                cancelTrialVisible = days > 0,
                buttonText = buttonText,
                termsInformation = d,
                termsAndConditions = termsAndConditions,
                privacyStatement = privacyStatement,
                legalDetails = legalDetails,
                freeTrialText = freeTrialText,
                startTrialText = repository.getString("START_FREE_TRIAL"),
                productId = eligiblePlan.productHandle,
                showTryAudiobooksModeTuning = repository.currentProduct == Product.DOCUMENTS &&
                    repository.isVisible(FeatureFlag2.UgcOnly)
            )

            SubscribeModalResult(viewState)
        } catch (e: Exception) {
            // Cancellation is rethrown, so it never reaches the error dialog.
            if (e is CancellationException) throw e
            val message = if (e is GPBException) {
                "GPB error: Failed to show subscribe modal info - " +
                        "${e.message} - ${e.code} - ${e.responseMessage}"
            } else {
                "Failed to show subscribe modal info - " + e.message
            }

            val failure = (e as? ApiException)?.error
            // Every failure is logged unless it is a ApiException whose failure sets
            // suppressLog to true.
            if ((e as? ApiException) == null || failure?.isHandled != true) {
                (logger as Logger).logFailure(e, logTag, message)
            }

            val title: String
            val body: String

            // NoInternetException gets its own title and body. Every other failure uses the
            // general header, with a dedicated body for NoGoogleAccountException.
            if (e is NoInternetException) {
                title = (repository as AccountRepository).getString("NO_INTERNET_DIALOG_TITLE")
                body = repository.getString("NO_INTERNET_DIALOG_BODY")
            } else {
                title = (repository as AccountRepository).getString("GENERAL_ERROR_HEADER")
                body = if (e is NoGoogleAccountException) {
                    repository.getString("NO_GOOGLE_ACCOUNT_DIALOG_BODY")
                } else {
                    repository.getString("GENERAL_ERROR_BODY")
                }
            }
            (navigator as Navigator).navigate(AlertDialog(title, body, dismissAction = HistoryBackMode.BACK_UP_SITE_MAP))
            ModalDone
        }
    }

    // The seek, quote sharing, next document, sleep timer, plan change, cancel subscription and
    // redeem cases (SeekRequest, ShareQuoteEvent, OpenNextDocumentRequest, SleepTimerOption, the plan
    // change and redeem requests), which no constructed case reaches and which build classes no file
    // of the tree holds.

    // handleRedeemFailure moved to AudioPlayerSink: case 9's stream reports its failures through it.

    // buildPlanChangeItems (the deluxe plan's change page) moved to AudioPlayerSink: the plan list
    // (case 26, which ProductViewModel builds) shows it.

    // showPlanTransition (the pending plan change page) moved to AudioPlayerSink: the plan list
    // (case 26, which ProductViewModel builds) shows it.

    suspend fun openNextDocument(input: OpenNextDocumentRequest): OpenNextDocumentResult {
        return try {
            // Only ApiException is turned into a failure result. Any other exception reaches
            // the caller.
            when ((repository as AccountRepository).fetchDocument(input.docId).type) {

                // Audiobooks, books and table books open a book page with the end_of_reading
                // referrer. Success is reported as soon as start() returns.
                AudioPlayerBooks.Audiobook,
                AudioPlayerBooks.Book,
                AudioPlayerBooks.Tablebook -> {
                    (collaborator as BookPageOpener).fetchBookPage(
                        input.docId,
                        true,
                        true,
                        "end_of_reading",
                        null,
                    ).start()
                    OpenNextDocumentResult.OpenNextDocumentSuccess
                }

                // Snapbooks are emitted as an end-of-reading referrer event instead of opening a
                // page.
                AudioPlayerBooks.Snapbook -> {
                    (navigator as AudioPlayerSink).emit(
                        EndOfReadingReferrer(
                            input.docId,
                            "end_of_reading",
                        ),
                    )
                    OpenNextDocumentResult.OpenNextDocumentSuccess
                }

                // Unknown types are logged as a warning and fail without throwing.
                AudioPlayerBooks.Unknown -> {
                    logger.warn(logTag, "Failure to open next document from end of reading - unknown or unreadable type")
                    OpenNextDocumentResult.OpenNextDocumentFailure

                }
            }
        } catch (exception: ApiException) {
            logger.error( exception,  logTag, "Failure to open next document from end of reading")
            OpenNextDocumentResult.OpenNextDocumentFailure
        }
    }

    suspend fun navigateToCancelSubscription(): Boolean {
        val repository = this.repository as AccountRepository
        // For a PREMIUM subscription type, every occurrence of the first brand name in the cancel
        // URL is replaced with the second.
        val subscriptionCancelUrl = if (repository.subscriptionType == SubscriptionType.PREMIUM) {

            (repository.buildCancelUrl()).replace("solvirel", "everand")
        } else {

            repository.buildCancelUrl()
        }
        val readerTitle = repository.fetchReaderTitle()
        val sessionQuery = repository.buildSessionQuery()
        // Both prepare calls run before navigation, so they happen even when navigation reports
        // false. The method returns only the navigation's result.
        repository.prepareCancelSubscription()
        repository.prepareCancelSubscriptionTracking()
        return (navigator as Navigator).navigateTo(
            SolvirelCancelSubscription(
                readerTitle,
                sessionQuery,
                subscriptionCancelUrl,
            )
        )
    }

    suspend fun onSeekDragged(request: SeekRequest): Any {
        val player = navigator as AudioPlayerController

        // Each state is read once with firstOrNull. A missing player state or chapter fails the
        // seek with a log, while a missing hover state is allowed.
        val currentState = player.audioState().firstOrNull()
        val currentChapter = MappedFlow(player.controller.chapterInfo, 3).firstOrNull() as CurrentChapter?
        val hover = player.hoverStates().firstOrNull() as HoverState?

        if (currentState == null || currentChapter == null) {
            logger.a(logTag, "Unable to seek to hovered position with progress percent")
            return SeekFailed
        }

        val chapterStart = currentChapter.startMs
        val lastChapter = currentState.audioSession.chapters.lastOrNull()
        val hoveredPosition = hover?.positionMs
        val isLastChapter = lastChapter == currentChapter
        // The last chapter runs until the end of the whole document
        val chapterEnd = if (isLastChapter) currentState.runtimeMillis else currentChapter.endMs
        // The range starts one past the chapter start, so a hover exactly at the start counts as
        // outside and the full chapter span is used.
        val chapterRange = chapterStart + 1..chapterEnd
        val hoverInChapter = hoveredPosition != null && hoveredPosition in chapterRange
        // Example: with a chapter from 60000 to 120000 and a hover at 90000, the span is 30000 and
        // progress 0.5 gives a target of 15000. With no hover inside the chapter, the span is
        // 60000 and the target is 30000.
        val seekSpan = if (hoverInChapter) hoveredPosition!! - chapterStart else chapterEnd - chapterStart

        val chapterSeeking = (repository as AccountRepository).getShowChapterProgress().first()
        val isPodcast = currentState.documentType == DocumentType.PODCAST_EPISODE
        // Whole-book seeking applies only when chapter progress is off and the document is not a
        // podcast episode. Then a runtime of 3600000 at progress 0.5 gives 1800000; otherwise the
        // target comes from the chapter span and goes to seekWithinChapter.
        val seekWholeBook = !chapterSeeking && !isPodcast
        val targetMs = if (seekWholeBook) {
            (currentState.runtimeMillis.toFloat() * request.progress).toLong()
        } else {
            (seekSpan.toFloat() * request.progress).toLong()
        }

        (analytics as AnalyticsTracker5).logEvent(
            name = "SEEKER_DRAG",
            params = mapOf(
                "doc_id" to currentState.docId,
                "doc_session" to currentState.audioSession.uuid,
                "page" to "audio_player",
                "reader_version" to "v3",
                "current_location_ms" to currentState.lastReadingProgress.progressOffset.toLong(),
                "end_location_ms" to targetMs,
            )
        )

        if (seekWholeBook) {
            player.seekToPosition(targetMs)
        } else {
            player.controller.seekWithinChapter(targetMs)
        }
        // The hover position is reset to null after every completed seek. A failed seek returns
        // earlier and leaves it as it was.
        player.hoverPosition.emit(null)

        return SeekCompleted
    }

   // logRedeemAnalytics moved to AudioPlayerSink with handleRedeemFailure (case 9).

   // startSleepTimer moved to AudioPlayerSink: the sleep timer sheet (SleepTimerViewModel) starts it.

    suspend fun loadShareQuoteDestination(event: ShareQuoteEvent): ShareQuoteState {
        val repository = this.repository as AccountRepository
        try {
            val selection: QuoteSelection = when (event) {
                is ShareQuoteEvent.QuoteEvent -> {
                    // A live selection needs both an access record and selected text. If either is
                    // missing, the result is Failed.
                    val access = repository.drmAccessFlow().first() ?: return ShareQuoteState.Failed
                    val bookId = access.id
                    val readerStatus = repository.observeReaderStatus().first()
                    val bookText = readerStatus.selectedText ?: return ShareQuoteState.Failed
                    QuoteSelection(bookId, bookText)
                }
                is ShareQuoteEvent.QuoteTarget -> {
                    val accessFlow = repository.drmAccessFlow()
                    val annotationFlow = repository.fetchAnnotationsSince(event.annotationId)
                    // For a saved annotation, the access is combined with the first non-null
                    // annotation. A null access makes the selection null, which returns Failed.
                    combine(accessFlow, annotationFlow.filterNotNull()) { access, annotation ->
                        access?.let { QuoteSelection(it.id, annotation.text) }
                    }.first() ?: return ShareQuoteState.Failed
                }
            }
            val bookId = selection.documentId
            var bookText = selection.text
            // When the repository is ready, the quote is shown through the navigator with its
            // title and author. Otherwise the untruncated text goes straight to the share case.
            if (repository.isReady()) {
                // A failed document lookup is recorded but does not stop the share: the title and
                // author become empty strings.
                val document = try {
                    repository.fetchRecords(bookId)
                } catch (ex: ApiException) {
                    logger.recordError(ex, logTag, "Error getting document $bookId for share quote")
                    null
                }
                val title = document?.title ?: ""
                val author = document?.author ?: ""
                val truncated: Boolean
                // The dots are appended after truncate, so they are not counted within maxLength.
                // Text exactly maxLength long is kept whole and is not marked truncated.
                if (bookText.length > event.maxLength) {
                    bookText = truncate(event.maxLength, bookText) + "..."
                    truncated = true
                } else {
                    truncated = false
                }
                val quote = ShareQuote(selectedText = bookText, docId = bookId, isQuoteTruncated = truncated, docTitle = title, docAuthor = author)
                return if ((navigator as AudioPlayerNavigator).navigate(quote)) {
                    ShareQuoteState.Found
                } else {
                    ShareQuoteState.Ignored
                }
            }
            return when ((service as ShareQuotedTextCase).shareQuotedText(bookId, bookText)) {
                is ShareQuoteResultFound -> ShareQuoteState.Found
                is ShareQuoteResultEmpty -> ShareQuoteState.Ignored
            }
        } catch (ex: ApiException) {
            // An ApiException from anywhere else, including the share case, gives Ignored rather
            // than Failed.
            return ShareQuoteState.Ignored
        }
    }

    companion object {
        // createPreview (the plan page's header) moved to AudioPlayerSink's companion with
        // buildCheckoutState.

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
            val quickViewType = getQuickViewType(document)
            val publicationTitle = sink.getIssueTitle(document)
            // Plain documents credit their uploader, or an empty string when there is none. Other
            // types use the author name.
            val author = if (document.documentType == DocumentType.DOCUMENT) {
                document.uploader ?: ""
            } else {
                document.authorName
            }
            val percentSave = repository.getSaveSpeed()
            // Articles carry no chart data; every other type passes the document itself.
            val chartedData: DocumentInfo? = when (document.documentType) {
                DocumentType.ARTICLE -> null
                else -> document
            }
            val crosslinkFrom = document.crosslinkFrom
            val restrictionType = document.restrictionType
            val workNote = document.isUnlocked
            // Plain documents get one PUBLISHER contribution with id -1, built from the document's
            // own id, title and publication count (0 without a publication). Other types keep
            // their own contributions.
            val contributions = if (documentType == DocumentType.DOCUMENT) {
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
            // Books and audiobooks with canonical membership become series titles before the type
            // switch, with a null item count shown as 0.
            val title: QuickViewTitle =
                if ((documentType == DocumentType.BOOK || documentType == DocumentType.AUDIOBOOK) &&
                    document.membershipType == MembershipType.MEMBERSHIP_TYPE_CANONICAL
                ) {
                    SeriesTitle(itemCount ?: 0, sink.getDocumentLabel(document))
                } else when (documentType) {
                    DocumentType.BOOK -> {
                        // A book links to its first audiobook format that is not Unavailable, and
                        // an audiobook links to its first such book. With no match the linked id
                        // is null.
                        val audiobook = alternateFormats.firstOrNull {
                            it.documentType == DocumentType.AUDIOBOOK && it.seriesInfo !is RestrictionSet.Unavailable
                        }
                        BookTitle(length, audiobook?.documentId, sink.getDocumentLabel(document))
                    }
                    DocumentType.SONG -> SongTitle(length, sink.getDocumentLabel(document))
                    DocumentType.AUDIOBOOK -> {
                        val book = alternateFormats.firstOrNull {
                            it.documentType == DocumentType.BOOK && it.seriesInfo !is RestrictionSet.Unavailable
                        }
                        AudiobookTitle(duration, book?.documentId, sink.getDocumentLabel(document))
                    }
                    DocumentType.PODCAST_EPISODE -> PodcastEpisodeTitle(duration, sink.getDocumentLabel(document))
                    DocumentType.DOCUMENT -> DocumentTitle(length, document.readCount, sink.getDocumentLabel(document))
                    DocumentType.SONGBOOK -> {
                        val metadata = document.metadata
                        val songCount = if (metadata is SongbookMetadata) metadata.itemCount else 0
                        // The songbook's issue is the first interest whose title
                        // isInvalidSongbookIssue accepts. The same test removes those interests
                        // from the wishlist below.
                        val issue = document.interests.firstOrNull { SongbookIssues.isInvalidSongbookIssue(it.title) }
                        SongbookTitle(issue?.title, length, songCount, sink.getDocumentLabel(document))
                    }
                    DocumentType.PODCAST_SERIES -> PodcastSeriesTitle(itemCount ?: 0, sink.getDocumentLabel(document))
                    DocumentType.PUBLICATION_ISSUE ->
                        IssueTitle(itemCount ?: 0, publication?.count ?: 0, sink.getDocumentLabel(document))
                    DocumentType.ARTICLE -> {
                        val publicationName = publication?.name ?: ""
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
                        // Any other type is reported, and the build ends with null instead of a
                        // model.
                        ErrorMessages.reportUnsupported(documentType, "Type ", " is not supported by quickview")
                        return null
                    }
                }

            // Articles show no interests. Songbooks drop the issue interests, and other types keep
            // all of theirs.
            val wishlistInterests: List<Interest3> = if(document.documentType != DocumentType.ARTICLE){
                document.interests.filter {
                    !(document.documentType == DocumentType.SONGBOOK && SongbookIssues.isInvalidSongbookIssue(it.title))
                }
            } else  { emptyList() }
            // The description prefers the secondary subtitle, then the short description, then an
            // empty string.
            val description = document.secondarySubtitle ?: document.shortDescription ?: ""

            val isSubscriber = repository.isSubscriber()
            val isSharable = document.shareType != null
            val promoInfo = (repository as AccountRepository).getUserAccount()
            // libRefs is the trial length in days, or 0 when there is no account or no free trial.
            val libRefs = promoInfo?.freeTrial?.trialDays ?: 0
            val summary = document.summary
            val pageCount = document.counts.readingTimeMinutes
            val seriesInfo = document.seriesInfo
            // A RestrictionSetImpl is replaced by RestrictionSetEmpty; any other value passes
            // through unchanged.
            val comicWorkNoteDeltas: RestrictionSet = if (seriesInfo is RestrictionSetImpl) RestrictionSetEmpty else seriesInfo
            // Non-subscribers only get the description while on a trial membership
            val freeTrialDescription = if (repository.isSubscriber().not()) {
                // A missing account or membership counts as not on trial, giving null. Subscribers
                // always get the description.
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

            // The arguments are positional, so their order must follow QuickViewModel's
            // constructor.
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
        fun getQuickViewType(document: DocumentInfo) : ContentType7 =
            when (document.documentType.ordinal) {
                // Ordinals 2 and 3, and any ordinal above 10, throw IllegalArgumentException.
                // Canonical membership turns books and audiobooks into their series types.
                0 -> ContentType7.DOCUMENT

                1 -> when (document.membershipType) {
                    MembershipType.MEMBERSHIP_TYPE_CANONICAL -> ContentType7.BOOK_SERIES
                    else -> ContentType7.BOOK
                }

                4 -> ContentType7.ARTICLE

                5 -> ContentType7.PUBLICATION_ISSUE

                6 -> when (document.membershipType) {
                    MembershipType.MEMBERSHIP_TYPE_CANONICAL -> ContentType7.AUDIOBOOK_SERIES
                    else -> ContentType7.AUDIOBOOK
                }

                7, 8 -> ContentType7.SHEET_MUSIC

                9 -> ContentType7.PODCAST_EPISODE

                10 -> ContentType7.PODCAST_SERIES

                else -> throw IllegalArgumentException("${document.documentType} is not supported by QuickView")
            }

        // redeemDocument moved to AudioPlayerSink's companion: case 9 (CaseToRedeemDocument, which
        // EpubReaderFragmentViewModel builds) maps its combined stream through it.

        @JvmStatic
        suspend fun autoRedeemDocument(sink: AudioPlayerSink, document: Int) {
            (sink.logger as Logger).info(sink.logTag, "Automatic redeeming document $document")
            (sink.repository as Repository).refreshHistory(document)

            // The success message and the payment summary run only if refreshHistory returns
            // without throwing.
            sink.sendRedeemMessage(PaymentEvent.DOCUMENT_REDEEM_SUCCESS)

            sink.getPaymentSummary(RedeemedStatus.SUCCESS)
        }
    }

    // Moved word for word from AudioPlayerSink: the table-of-contents case (runReaderCase,
    // the default of its invokeSuspend, built by no file), getIssueTitle and fetchFollowedItem (called
    // only from this file).
    fun getIssueTitle(thumbnailData: ThumbnailData): String {
        // An eligible thumbnail with an issue name gets the localized ISSUE_TITLE, built from the
        // issue name and the title. Every other case returns the plain title.
        val issueTitle: String =
            if (AbstractModelBase.isIssueTitleEligible(thumbnailData)) {
                val issueName = thumbnailData.publication?.issueName
                if (issueName != null) {
                    (repository as AccountRepository).getLocalizedString("ISSUE_TITLE", issueName, thumbnailData.title)
                } else {
                    thumbnailData.title
                }
            } else {
                thumbnailData.title
            }

        return issueTitle
    }

    /**
     * Builds the table of contents from the visible chapters, a position stream chosen by reader
     * type, a TOC_VIEW event and one entry per chapter. An ApiException is logged and gives
     * TocFailed.
     */
    private suspend fun runReaderCase(): Any? {
        val tag = logTag
        val log = logger
        val audioSource = navigator as AudioPlayerGateway
        val repo = repository as Repository
        try {
            // When the document stream yields no document, the result is TocFailed.
            val doc = awaitFirst((repo as AccountRepository).documentStream()) ?: return TocFailed
            val readerType = doc.readerType
            // Listed chapters count only when visible, while fixed chapters always count. Any
            // other chapter subtype throws.
            val chapters = doc.tableOfContents.filter { chapter ->
                when (chapter) {
                    is ListedChapter -> chapter.isVisible
                    is FixedChapter -> true
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // When filtering leaves nothing, TocEmpty is returned before any analytics are sent.
            if (chapters.isEmpty()) {
                return TocEmpty
            }

            // Ordinal 1 follows the player's chapter state and ordinal 2 the current page.
            // Ordinals 0, 3 and 4 log a warning and use a one-value stream of -1, so the event's
            // source_chapter becomes "-1".
            val positionStream = when (readerType.ordinal) {
                1 -> {
                    val playerState = audioSource.player.chapterState
                    DerivedStream(StateStream(playerState, 3), 14)
                }
                2 -> DerivedStream((repo as AccountRepository).currentPageStream(), 13)
                0, 3, 4 -> {
                    log.logWarning(tag, "Not implemented for reader type $readerType")
                    flowOf(-1)
                }
                else -> throw NoWhenBranchMatchedException()
            }

            // A null connectivity reading counts as offline.
            val connectivity = (repo as AccountRepository).observeInternetConnection().firstOrNull()
            val online = connectivity ?: false
            val access = doc.accessInfo
            val metered = if (access is MeteredAccess) access else null
            val meter = metered?.meter
            // A document is a preview only when its access is metered and the meter's reason is a
            // PreviewReason.
            val isPreview = meter?.reason is PreviewReason
            // Locked takes priority over throttled, so a locked document with a meter reports
            // LOCKED.
            val status = if (isDocumentLocked(doc)) {
                AccessStatus.LOCKED
            } else if (meter != null) {
                AccessStatus.THROTTLED
            } else {
                AccessStatus.UNLOCKED
            }

            val tracker = analytics as AnalyticsTracker5
            tracker.logEvent("TOC_VIEW", buildMap {
                put("source", (repo as AccountRepository).launchSource.value)
                // The position stream is collected once here for the event, and the same stream is
                // returned in TocResult for the view.
                put("source_chapter", awaitFirst(positionStream).toString())
                put("doc_id", doc.id.toString())
                put("format", doc.readerType.analyticsName)
                put("preview_status", isPreview.toString())
                put("online", online.toString())
                put("reader_version", (repo as AccountRepository).readerVersion())
                put("status", status.analyticsValue)
                put("release_tag", "audioplayer_competitive")
            })

            // Only audio documents look up their catalog brand; all others count as Everand.
            val everandEligible = if (doc.readerType != ReaderType.AUDIO) {
                true
            } else {
                // An audio document counts as eligible only when its catalog brand matches. A
                // missing catalog value counts as not eligible.
                awaitFirstOrNull(audioSource.catalogStream())?.brand == Brand.SOLVIREL_EVERAND
            }

            val available = chapters.filter { it.isUnlocked() }
            // The first unlocked chapter is passed to chapterDescription as the current chapter.
            val current = available.firstOrNull()
            // Every chapter of an unlocked document is enabled. In a locked document only the
            // unlocked chapters are enabled.
            var entries = chapters.map { chapter ->
                TableOfContentsChapter(
                    chapter.getChapterNumber(),
                    chapterDescription(chapter, everandEligible, chapterListInfo(chapters), current == chapter),
                    formatDuration(chapter),
                    if (isDocumentLocked(doc)) chapter.isUnlocked() else true
                )
            }
            // EPUB previews drop disabled entries from the list, while other readers keep them,
            // shown as disabled.
            if (doc.readerType == ReaderType.EPUB && isPreview) {
                entries = entries.filter { it.enabled }
            }
            return TocResult(entries, positionStream, doc.title, isPreview)
        } catch (e: ApiException) {
            log.logError(tag, "Issue with data gateway fetching TOC: $e")
            return TocFailed
        }
    }

    /**
     * Resolves the follow id of the specified item and loads its followed item.
     * If loading fails, the error is logged and a fallback result is returned.
     *
     * @param id The ID of the item to look up
     */
    suspend fun fetchFollowedItem(id: Int): Any {
        // loadItemAt and launchBackgroundSync run outside the try, so their exceptions reach the
        // caller. Only observeFollowedItems falls back to a stream of false.
        val account = repository as AccountRepository
        val followId = account.loadItemAt(id).followId
        account.launchBackgroundSync(defaultResult as CoroutineErrorHandler)
        return try {
            account.observeFollowedItems(followId)
        } catch (e: ApiException) {
            (logger as Logger).error(e, logTag, "Failed to get followed item ")
            flowOf(false)
        }
    }

    // Moved word for word from AudioPlayerSink: the plan builders, called only by files no
    // file builds (PlanSelectionFeature, PlanPageUseCase, PlanSelectionUseCase); createPreview stands
    // in the companion above.
    // buildCheckoutState (the plan list for a non-subscriber) moved to AudioPlayerSink: the plan
    // list (case 26, which ProductViewModel builds) shows it.

    // loadDocument (the plan's price) moved to AudioPlayerSink with showPlanTransition.

    // buildTrialDetails (the upgrade page's trial timeline) moved to AudioPlayerSink with upgradeOptions.

    suspend fun buildPaywallItems(
            plans: List<PaymentPlanEntity>,
            thumbnail: ThumbnailData,
            trialType: TrialType,
            isWebCheckout: Boolean
    ): Serializable {
        val account = repository as AccountRepository
        // The unlock amount shown in the preview header comes from the web source count for web
        // checkout, and from the store amount otherwise.
        val planUnlockAmount = if (isWebCheckout) {
            account.getWebSourceCount()
        } else {
            account.getGooglePlayAmount()
        }
        // A missing standard or plus plan throws through !!, while the deluxe plan is optional.
        val plan = findStandardPlan(plans)!!
        val findPlusPlan = findPlusPlan(plans)!!
        val findDeluxePlan = findDeluxePlan(plans)
        val loadDocument = loadDocument(plan)
        val loadDocument2 = loadDocument(findPlusPlan)
        val loadDocument3 = findDeluxePlan?.let {
            loadDocument(findDeluxePlan)
        }
        val createPreview = createPreview(thumbnail, planUnlockAmount, trialType)
        val subscribeToStandardPlanWithTrial = SubscribeToStandardPlanWithTrial(planName = plan.title, productHandle = plan.productHandle, price = loadDocument.formatted, recurrence = plan.recurrence, planType = plan.planType, planUnlocksCount = plan.unlocksAmountAtNextRenewal, trialType = trialType)
        // The plus offer carries percentDifference, computed from the plus and standard amounts
        // and their unlock counts at next renewal.
        val subscribeToPlusPlanWithTrial = SubscribeToPlusPlanWithTrial(findPlusPlan.title, findPlusPlan.productHandle, loadDocument2.formatted, findPlusPlan.recurrence, findPlusPlan.planType, findPlusPlan.unlocksAmountAtNextRenewal, percentDifference(loadDocument2.amount, loadDocument.amount, findPlusPlan.unlocksAmountAtNextRenewal, plan.unlocksAmountAtNextRenewal), trialType)
        // Without a deluxe plan there are two offers. With one, a third offer is added: a
        // PlanChangeItem with support links for store checkout, or a PlanDeluxeItem for web
        // checkout. Its price is "0" when no formatted price is available.
        val subscribeToDeluxePlanWithTrial = if (findDeluxePlan == null) {
            CollectionUtils2.asList(arrayOf<PlanOffer>(subscribeToStandardPlanWithTrial, subscribeToPlusPlanWithTrial))
        } else {
            val f = if (!isWebCheckout) {
               CollectionUtils2.asList(arrayOf<PlanOffer>(subscribeToStandardPlanWithTrial, subscribeToPlusPlanWithTrial, PlanChangeItem(findDeluxePlan.title, findDeluxePlan.productHandle, "https://support.example/hc/articles/210129326", "https://support.example/hc/articles/210129366", loadDocument3?.formatted ?: "0", findDeluxePlan.recurrence, findDeluxePlan.planType, findDeluxePlan.unlocksAmountAtNextRenewal, trialType)))
            } else {
               CollectionUtils2.asList(arrayOf<PlanOffer>(subscribeToStandardPlanWithTrial, subscribeToPlusPlanWithTrial, PlanDeluxeItem(findDeluxePlan.title, findDeluxePlan.productHandle, loadDocument3?.formatted ?: "0", findDeluxePlan.recurrence, findDeluxePlan.planType, findDeluxePlan.unlocksAmountAtNextRenewal, trialType)))
            }
            f
        }
        // Store checkout lists five features, and web checkout lists three web-specific ones.
        val arr = if (!isWebCheckout) arrayOf(
            PlanFeatureItem(PlanFeature.PREMIUM_TITLES), 
            PlanFeatureItem(PlanFeature.UNLIMITED_ACCESS), 
            PlanFeatureItem(PlanFeature.EBOOKS_AND_AUDIOBOOKS), 
            PlanFeatureItem(PlanFeature.PERSONALIZED_RECS), 
            PlanFeatureItem(PlanFeature.COMPLIMENTARY_ACCESS)
        ) else arrayOf(
            PlanFeatureItem(PlanFeature.PREMIUM_TITLES_WEB_CHECKOUT), 
            PlanFeatureItem(PlanFeature.UNLIMITED_ACCESS_WEB_CHECKOUT), 
            PlanFeatureItem(PlanFeature.EBOOKS_AND_AUDIOBOOKS_WEB_CHECKOUT)
        )
        // Sections are returned in display order: preview header, plan offers, promo, feature
        // list, footer, then trial details.
        return CollectionUtils2.copyOf(
            arrayOf(
                createPreview, 
                SubscriptionPlanList(subscribeToDeluxePlanWithTrial), 
                PlanPromoSection, 
                PlanFeatureList(CollectionUtils2.asList(arr)), 
                PlanFooterSection, 
                buildTrialDetails(plans, isWebCheckout)
            )
        )
    }
}
