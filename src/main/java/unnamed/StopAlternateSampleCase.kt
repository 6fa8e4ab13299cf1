/*
 * Runs one of several app use cases in a single class, picked by the kind number fixed at
 * construction. Each secondary constructor stores the objects that kind needs in repository and
 * scope, and sets that kind's fallbackResult and useCaseName. handleRequest casts the input and
 * calls the per-kind method, or runWithoutInput for kinds that take no input; those methods cast
 * repository and scope back to the types their constructor stored. Document, payment and
 * preference data come from AccountRepository, screen changes go through Navigator, and analytics
 * go to AnalyticsTracker5 or AnalyticsEventHub. The companion holds stateless helpers used by
 * several kinds.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import com.solvirel.external.epubviewer.EpubLocation
import com.solvirel.domain.entities.NavigationDestinations.AccountFlow
import com.solvirel.domain.entities.NavigationDestinations.AlertDialog
import com.solvirel.domain.entities.NavigationDestinations.FAQArticle
import com.solvirel.domain.entities.NavigationDestinations.FablePlusRemoveSavedAlert
import com.solvirel.domain.entities.NavigationDestinations.ReviewDocumentForm
import com.solvirel.domain.entities.NavigationDestinations.SolvirelUpdatePayment
import com.solvirel.domain.entities.NavigationDestinations.ShowMagazineFollowTooltip
import com.solvirel.domain.entities.NavigationDestinations.ShowPodcastFollowTooltip
import com.solvirel.domain.entities.NavigationDestinations.UnlockRolloverAnnouncement
import com.solvirel.domain.entities.NavigationDestinations.WebPage
import com.solvirel.domain.entities.NavigationDestinations.HideAudioMiniPlayerV3
import com.solvirel.domain.entities.NavigationDestinations.ShowAudioMiniPlayerV3
import android.content.SharedPreferences
import java.io.Serializable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Several use cases sharing one implementation; [kind] selects which one runs.
 * The kinds no file builds (4, 5, 7, 8, 11, 13, 16, 17, 22, 23, 25: search in reader, seek to jump back,
 * mark unfinished, seamless sync setting, stop alternate sample, review validation and review screen, dev
 * feature, saved status, player settings, purchase confirmation) stand in StopAlternateSampleCaseUnbuiltCases with their constructors and functions;
 * the ones the tree builds stay here.
 */
class StopAlternateSampleCase private constructor(
    @JvmField val kind: Int,
    @JvmField val repository: Any,
    @JvmField val scope: Any,
    logger: Logger,
    override val fallbackResult: Any,
    override val useCaseName: String
) : BaseUseCase(logger) {

    /**
     * Each secondary constructor fixes the dependency types for a group of kinds. The two when
     * blocks pick fallbackResult and useCaseName for that kind, and any kind not listed falls to
     * the else defaults. A method later casts repository and scope back to these exact types, so a
     * kind must be built through its matching constructor.
     */
    constructor(repository: Repository, scope: AnalyticsTracker5, logger: Logger, kind: Int) : this(
        kind, repository, scope, logger,
        when (kind) {
            // Kind 3 (refuseToSave) falls back to RefuseSaveResult.Failed; any kind not listed in
            // these branches, such as 2, gets the pause-session failure from the else branch.
            3 -> RefuseSaveResult.Failed
            8 -> SeamlessSyncUnchanged
            // Kind 24 (search) keeps a CompositeFlow wrapping SearchIdle as its fallback; on
            // error, search builds its own CompositeFlow with SearchFailed and does not return
            // this value.
            24 -> CompositeFlow(17, SearchIdle(Unit))
            25 -> PurchaseConfirmationNotShown
            else -> PauseSessionResult.Failed
        },
        when (kind) {
            // The chosen name becomes useCaseName, which every logger call in this class passes as
            // its tag, so each kind's log lines carry its own name.
            3 -> "CaseToRefuseToSaveDocumentToLibraryImpl"
            8 -> "CaseToSetSeamlessSyncReadingSetting"
            24 -> "CaseToViewSearchResults"
            25 -> "CaseToViewSubscriptionPurchaseConfirmationDialogImpl"
            else -> "CaseToPauseDocumentReadingSessionImpl"
        }
    )

    /**
     * Kind 14 only: handleRequest reads and clears the pending alert dialog through repository,
     * and casts scope to ScopeHolder2 to start the modal screen view.
     */
    constructor(repository: Repository, logger: Logger, scope: ScopeHolder2) : this(
        14, repository, scope, logger, NoAlertDialog, "CaseToViewAlertDialog"
    )

    /**
     * Kinds 6 and 7: the logger is stored both as the base logger and as scope, and
     * setDocumentsFinished logs through scope cast back to Logger.
     */
    constructor(
        repository: Repository,
        navigator: Navigator,
        tracker: AnalyticsTracker5,
        scope: Logger,
        kind: Int
    ) : this(
        kind, repository, scope, scope,
        when (kind) {
            7 -> SetUnfinishedResult.Failed
            else -> SetFinishedResult.Failed
        },
        when (kind) {
            7 -> "CaseToSetDocumentUnfinishedImpl"
            else -> "CaseToSetDocumentFinishedImpl"
        }
    )

    /**
     * Kinds 19, 22 and 26 keep an AudioPlayerController as scope: kind 19 reads its audioPlayer
     * snapshots, and kind 26 waits on its audioState for the document id.
     */
    constructor(repository: Repository, scope: AudioPlayerController, logger: Logger, kind: Int) : this(
        kind, repository, scope, logger,
        when (kind) {
            // Kind 19 falls back to a CompositeFlow wrapping EndOfReadingUnavailable, the same
            // value its location flow emits when it fails.
            19 -> CompositeFlow(17, EndOfReadingUnavailable)
            22 -> PlayerSettingsOptions(emptySet())
            // Kind 26 falls back to an empty option set with no header; loadDocumentMenu returns
            // this value on timeout or ApiException.
            26 -> DocumentMenuState(emptySet(), null)
            else -> SeekJumpBackFailed
        },
        when (kind) {
            19 -> "CaseToViewEndOfReadingImpl"
            22 -> "CaseToViewPlayerSettingsOptions"
            26 -> "CaseViewDocumentThrottleState"
            else -> "CaseToSeekToJumpBackPositionImpl"
        }
    )

    /**
     * The argument order differs here: the Navigator is the first argument but is stored as scope,
     * and the ViewCaseHandler is stored as repository, which showRemoveSavedAlert runs through
     * UseCaseRunner to read the membership status.
     */
    constructor(scope: Navigator, repository: ViewCaseHandler, logger: Logger) : this(
        9, repository, scope, logger, RemoveSavedAlertNotNeeded, "CaseToShowFablePlusRemoveSavedAlertImpl"
    )

    /**
     * Kinds 1, 10, 20 and 21 all navigate through scope; any other kind number built here gets the
     * review-form defaults, which kind 0 uses.
     */
    constructor(repository: Repository, scope: Navigator, logger: Logger, kind: Int) : this(
        kind, repository, scope, logger,
        when (kind) {
            1 -> PaymentInfoResult.Failed
            10 -> RolloverNotShown
            20 -> PaymentWebViewUnavailable
            // Kind 21 goes through the else branch of runWithoutInput, which shows a pending
            // magazine or podcast follow tooltip.
            21 -> FollowTooltipResult.Failed
            else -> ReviewFormResult.Failed
        },
        when (kind) {
            1 -> "CaseToNavigatePaymentInfo"
            10 -> "CaseToShowUnlockRolloverAnnouncementImpl"
            20 -> "CaseToViewPaymentWebViewImpl"
            21 -> "CaseToViewPendingFollowTooltip"
            else -> "CaseToNavigateToReviewDocumentFormImpl"
        }
    )

    /**
     * Kind 18: observeDownloadProgress returns this same unavailable value when there is no
     * current document or an ApiException occurs.
     */
    constructor(repository: Repository, scope: PageGateway, logger: Logger) : this(
        18, repository, scope, logger, CompositeFlow(17, DownloadProgressUnavailable), "CaseToViewDownloadProgress"
    )

    /**
     * Kind 12 stores the tracker as repository, and handleRequest casts repository, not scope, to
     * AnalyticsTracker5; the kind returns Unit, matching this fallback.
     */
    constructor(repository: AnalyticsTracker5, scope: ElapsedClock, logger: Logger) : this(
        12, repository, scope, logger, Unit, "CaseToTrackSearchPerformance"
    )

    /**
     * Kind 15 reads the player state from repository and the navigation events from scope; its
     * fallback wraps false, the hidden value of the visibility result.
     */
    constructor(repository: AudioPlayerController, scope: Navigator, logger: Logger) : this(
        15, repository, scope, logger, CompositeFlow(17, false), "CaseToViewAudioMiniPlayerVisibilityImpl"
    )

    /** Kind 35 reads the app preferences file that holds the "new_in_library" flag. */
    constructor(preferences: SharedPreferences, logger: Logger) : this(
        35, preferences, logger, logger, CompositeFlow(17, false), "CaseToViewNewInSavedImpl"
    )

    /**
     * Logs an analytics event only for prompt sources with ordinal 33 or 34; every other source
     * returns before logging. For ordinals 32 to 34 the reader version is looked up. It is sent
     * only when the document's reader type is flagged 1 in RefuseSaveSwitchMaps.readerTypes, and
     * is null otherwise.
     */
    suspend fun trackSavePromptShown(docId: Int, source: SaveDocumentPromptSource) {
        val tracker = scope as AnalyticsTracker5
        val gateway = repository as AccountRepository
        // The reader version is only known for the reader save prompts
        val readerVersion: String? = when (source.ordinal) {
            32, 33, 34 -> {
                val readerType = ReaderType.fromString(gateway.getDocumentInfo(docId)?.readerType)
                if (RefuseSaveSwitchMaps.readerTypes[readerType.ordinal] == 1) gateway.readerVersion() else null
            }
            else -> null
        }
        // The else branch returns from the whole function, so the progress read and the logEvent
        // call below never run for other sources.
        val event = when (source.ordinal) {
            33 -> "READER_BACK_BUTTON_SAVE_PROMPT_SHOWN"
            34 -> "READER_SAVE_PROMPT_SHOWN"
            else -> return
        }
        // Waits at most 100 ms for a reading progress value; if none arrives, reading_progress is
        // sent as null. Example: a progress of 42.5 is sent as "42.5".
        val progress = firstValueWithin(gateway.readingProgressFlow(), 100L)
        tracker.logEvent(
            event,
            mapOf(
                "doc_id" to docId.toString(),
                "reading_progress" to progress?.let { it.progressPercentage.toString() },
                "saved" to "false",
                "reader_version" to readerVersion
            )
        )
    }

    /**
     * Adds the document to recent titles only when the first reading time value is at least 10000;
     * a missing value or anything lower skips it. Example: 9999 returns early, 10000 logs and adds
     * epub.id.
     */
    suspend fun addToRecentTitlesIfReadLongEnough(epub: CurrentlyConsumingDocument) {
        val gateway = repository as AccountRepository
        val readingTime: Long? = gateway.readingTimeFlow().firstOrNull()
        if (readingTime == null || readingTime < 10000L) {
            return
        }
        logger.logDebug(useCaseName, "Saving document ${epub.id} to recent titles list")
        gateway.addToRecentTitles(epub.id)
    }

    /**
     * The announcement is recorded as seen only after navigation succeeds. A failed navigation
     * leaves the flag unset, so the kind-10 check in runWithoutInput can offer it again on a later
     * call.
     */
    suspend fun showUnlockRolloverAnnouncement(): Any {
        val navigator = scope as Navigator
        if (navigator.navigate(UnlockRolloverAnnouncement)) {
            val gateway = repository as AccountRepository
            try {
                PreferenceStore.put("solvirel_preferences", "has_seen_unlock_rollover_announcement", true)
            } catch (e: Exception) {
                AccountRepository.rethrowAs(gateway, e, ApiException::class)
            }
            return RolloverShown
        }
        return RolloverNotShown
    }

    /**
     * With no current document, logs and returns Failed. Otherwise reads the location, pauses the
     * session, ends the four timed reading events, saves progress and then considers recent
     * titles. Both later steps always run: saveEpubProgress only logs when it cannot save, so
     * Paused is returned even then.
     */
    suspend fun pauseEpubReadingSession(): PauseSessionResult {
        val gateway = repository as AccountRepository
        val tracker = scope as AnalyticsTracker5
        val epub: CurrentlyConsumingDocument? = gateway.currentDocumentFlow().firstOrNull()
        if (epub == null) {
            logger.logInfo(useCaseName, "Can't pause reading session for current epub null")
            return PauseSessionResult.Failed
        }
        // The location is read before pauseReadingSession is called, and this value is what
        // saveEpubProgress stores.
        val location: EpubLocation? = gateway.currentLocationFlow().firstOrNull()
        gateway.pauseReadingSession(epub.id)
        AnalyticsEventHub.endTimedEvent("VIEW_DOC")
        AnalyticsEventHub.endTimedEvent("DOCUMENT_READ")
        AnalyticsEventHub.endTimedEvent("PAGE_VIEW")
        AnalyticsEventHub.endTimedEvent("PAGE_SKIM")
        saveEpubProgress(epub, location)
        addToRecentTitlesIfReadLongEnough(epub)
        return PauseSessionResult.Paused
    }

    /**
     * Saves only when a location exists and resolveReadingProgress returns a value; whether it
     * syncs depends on isProgressSyncEnabled. A null location, a reference page in a document with
     * no page count, or a null result from saveProgress all end in the same warning.
     */
    suspend fun saveEpubProgress(epub: CurrentlyConsumingDocument, location: EpubLocation?) {
        val gateway = repository as AccountRepository
        if (location != null) {
            // Example: reference page 30 of a 120-page epub is stored as 30 pages at 25.0 percent.
            // A character offset keeps the epub's last known percentage, or 0.0 when it has none.
            // The device model is sent as the device name.
            val progress = resolveReadingProgress(location, epub, android.os.Build.MODEL, gateway.currentTimestamp())
            if (progress != null) {
                logger.logDebug(
                    useCaseName,
                    "Saving and syncing progress for document ${epub.id} - char offset ${progress.progressOffset.toInt()}"
                )
                val saved = gateway.saveProgress(progress, gateway.isProgressSyncEnabled())
                if (saved != null) {
                    return
                }
            }
        }
        logger.logWarning(useCaseName, "Can't save progress for epub ${epub.id} : no progress available")
    }

    /**
     * Gets the document id from the target: either the first emission of the current document
     * flow, which may be null, or the given id. Logged-in users go to the review form. Others go
     * to the sign-up account flow for leaving a rating from the end-of-reading screen, which
     * returns AccountFlowShown whatever navigate reports. Any ApiException returns Failed.
     */
    suspend fun openReviewForm(input: ReviewFormInput): ReviewFormResult {
        val gateway = repository as AccountRepository
        val navigator = scope as Navigator
        try {
            val docId: Int? = when (val target = input.target) {
                is CurrentDocumentReviewTarget -> gateway.currentDocumentFlow().first()?.id
                is DocumentReviewTarget -> target.docId
            }
            if (docId == null) {
                logger.logInfo(useCaseName, "Can't open the review form for document null")
                return ReviewFormResult.Failed
            }
            if (gateway.isLoggedIn()) {
                if (navigator.navigate(ReviewDocumentForm(docId))) {
                    logger.logDebug(useCaseName, "Navigate to review form for document $docId")
                    return ReviewFormResult.FormShown
                }
                logger.logWarning(useCaseName, "Failure to open the review form for document $docId")
                return ReviewFormResult.Failed
            }
            logger.logWarning(useCaseName, "User not logged in, can't display the review form for document $docId")
            navigator.navigate(
                AccountFlow(
                    AppScreen.END_OF_READING,
                    AccountFlowAction.LEAVE_A_RATING,
                    AccountFlowPage.SIGNUP,
                    docId,
                    false,
                    null
                )
            )
            return ReviewFormResult.AccountFlowShown
        } catch (e: ApiException) {
            logger.logWarningWithCause(e, useCaseName, "Failure to open the review form for document $input")
            return ReviewFormResult.Failed
        }
    }

    /**
     * Tracks the prompt first, then records the refusal only for sources flagged 1 in
     * RefuseSaveSwitchMaps.promptSources; other sources still return Refused. An ApiException from
     * the tracking also stops the refusal call and returns Failed.
     */
    suspend fun refuseToSave(input: RefuseSaveInput): RefuseSaveResult {
        try {
            val docId = input.docId
            trackSavePromptShown(docId, input.source)
            if (RefuseSaveSwitchMaps.promptSources[input.source.ordinal] == 1) {
                (repository as AccountRepository).refuseToSave(docId)
            }
            return RefuseSaveResult.Refused
        } catch (e: ApiException) {
            return RefuseSaveResult.Failed
        }
    }

    /**
     * An empty id list is rejected before any repository call. Otherwise only ids not already
     * finished are marked, with the current time, and then the full input list is synced. Example:
     * ids 1, 2 and 3 with 2 already finished marks 1 and 3 and syncs all three.
     */
    suspend fun setDocumentsFinished(input: SetFinishedInput): SetFinishedResult {
        val gateway = repository as AccountRepository
        val log = scope as Logger
        try {
            if (input.documentIds.isEmpty()) {
                log.logError(useCaseName, "Cannot set documents finished - no document ids")
                return SetFinishedResult.Failed
            }
            val documentIds = input.documentIds
            val alreadyFinished = gateway.getFinishedDocumentIds().toSet()
            gateway.markDocumentsFinished(documentIds - alreadyFinished, System.currentTimeMillis())
            gateway.syncFinishedDocuments(input.documentIds)
            return SetFinishedResult.Done
        } catch (e: ApiException) {
            // Network errors are not logged but still return Failed; an exception with a null
            // error counts as not a network error and is logged.
            if (e.error?.isNetworkError != true) {
                log.logErrorWithCause(e, useCaseName, "Data error occurred while setting doc finished status.")
            }
            return SetFinishedResult.Failed
        }
    }

    /**
     * Runs the membership status use case and reads its first status. A missing status or a
     * non-member returns RemoveSavedAlertNotNeeded. For a member it navigates to the alert and
     * returns Shown when navigate succeeds, or Dismissed when it returns false.
     */
    suspend fun showRemoveSavedAlert(input: RemoveSavedAlertInput): Any {
        val status: FablePlusStatus? =
            (UseCaseRunner.execute(repository as ViewCaseHandler, Unit) as kotlinx.coroutines.flow.Flow<FablePlusStatus?>).firstOrNull()
        if (status == null || !status.isFablePlusMember) {
            return RemoveSavedAlertNotNeeded
        }
        val navigator = scope as Navigator
        if (navigator.navigate(FablePlusRemoveSavedAlert(input.docId, input.source, input.pageVariant))) {
            return RemoveSavedAlertShown
        }
        return RemoveSavedAlertDismissed
    }

    /**
     * Gets the document id from the current document or from the given id, loads its details, then
     * wraps the download progress flow together with the details in an EventSink2. No current
     * document, or an ApiException from either lookup, returns the unavailable flow.
     */
    suspend fun observeDownloadProgress(input: DownloadProgressInput): Any {
        val gateway = repository as AccountRepository
        try {
            // CurrentDownloadProgress is matched by equality and DocumentDownloadProgress by type;
            // any other input throws NoWhenBranchMatchedException, which the ApiException catch
            // does not handle.
            val docId: Int = if (input == CurrentDownloadProgress) {
                val document: CurrentlyConsumingDocument = gateway.currentDocumentFlow().firstOrNull()
                    ?: return CompositeFlow(17, DownloadProgressUnavailable)
                document.id
            } else if (input is DocumentDownloadProgress) {
                input.docId
            } else {
                throw NoWhenBranchMatchedException()
            }
            val details: DocumentDetails = gateway.getDocumentDetails(docId)
            val progress = gateway.downloadProgressFlow(docId)
            return EventSink2(progress, details, this, 3)
        } catch (e: ApiException) {
            return CompositeFlow(17, DownloadProgressUnavailable)
        }
    }

    /**
     * Collects the session id, user id and URL. The premium URL is used only for an upgrade on the
     * premium tier, with every occurrence of the first literal replaced by the second; all other
     * cases use the plain payment URL. Then the account and plan caches are cleared and
     * isStandardPlan and offerSnapshot are refreshed before the data is returned.
     */
    suspend fun loadPaymentWebView(input: PaymentWebViewInput): Any {
        val gateway = repository as AccountRepository
        // error is assigned only in the catch; because the try returns on success, the code after
        // it runs only on failure: it shows an alert that goes back in history, logs and returns
        // PaymentWebViewUnavailable.
        val error: ApiException
        try {
            val sessionId: String = gateway.paymentSessionId()
            val userId: String = gateway.paymentUserId()
            val docId = input.docId
            val url: String = if (input.upgrade && gateway.subscriptionTier == SubscriptionTier.PREMIUM) {
                gateway.premiumPaymentUrl(docId, input.campaignId).replace("solvirel", "everand")
            } else {
                gateway.paymentUrl(docId)
            }
            gateway.invalidateAccountCache()
            gateway.invalidatePlanCache()
            // A null membership or plan makes isStandardPlan false and passes a null plan to
            // OfferSnapshot.
            gateway.isStandardPlan = gateway.currentMembership()?.currentPlan?.planType == PlanType.STANDARD
            gateway.offerSnapshot = OfferSnapshot(gateway.currentMembership()?.currentPlan)
            return PaymentWebViewData(sessionId, userId, url)
        } catch (e: ApiException) {
            error = e
        }
        val navigator = scope as Navigator
        navigator.navigate(AlertDialog(dismissAction = HistoryBackMode.BACK_IN_HISTORY))
        logger.logErrorWithCause(error, useCaseName, "Unable to get data to show Payment WebView - ${error.message}")
        return PaymentWebViewUnavailable
    }

    /**
     * Returns the loader only after its first page has loaded. Any exception instead returns a
     * SearchFailed flow whose error type comes from classifyError; only ApiExceptions flagged as
     * network errors are left out of the log.
     */
    suspend fun search(input: SearchInput): Any {
        try {
            // The loader reads its content type (the search's api value) first, then loads page 1.
            val request = SearchResultsLoader(this, input.contentType, input.query)
            request.loadContentTypes()
            request.loadFirstPage()
            return request
        } catch (e: Exception) {
            if (!(e is ApiException && e.error?.isNetworkError == true)) {
                logger.logErrorWithCause(e, useCaseName, "Failure to perform search for $input")
            }
            return CompositeFlow(17, SearchFailed(classifyError(e)))
        }
    }

    /**
     * Waits up to 5000 ms for the first non-null audio state and uses its document id, returning
     * the fallback menu on timeout. It then loads the document details and the first throttle
     * value and builds the options from them; only documents with the AUDIO reader type get a
     * header.
     */
    suspend fun loadDocumentMenu(input: DocumentMenuInput): Any {
        val fallback = fallbackResult as DocumentMenuState
        val gateway = repository as AccountRepository
        try {
            val docId = withTimeoutOrNull(5000L) { (scope as AudioPlayerController).audioState().filterNotNull().first().docId } ?: return fallback
            val details: DocumentDetails = gateway.getDocumentById(docId)
            val throttle: ThrottleInfo = gateway.documentThrottleFlow(docId).first()
            val throttleState = throttle.state
            var header: AudioMenuHeader? = null
            if (details.readerType == ReaderType.AUDIO) {
                val playback: AudioPlaybackState? = (scope as AudioPlayerController).audioState().first()
                val metadata: AudioMetadata = gateway.getAudioMetadata(docId)
                // Without a playback state the header position is 0; otherwise it is the last
                // progress offset truncated to a Long. Example: 1234.9 gives 1234.
                val position = if (playback != null) playback.lastReadingProgress.progressOffset.toLong() else 0L
                val isEpisode = metadata.documentType() == DocumentType.PODCAST_EPISODE
                val imageUrl = Closeables.buildImageUrl(metadata.getId(), metadata.documentType(), 1.0f, 250, 250, 0)
                // Episodes show the show name when it is not blank, then the series title, then
                // the title; other audio shows the author name. Example: a blank show name and no
                // series title fall back to the title.
                val subtitle: String? = if (isEpisode) {
                    val showName = metadata.podcastInfo()?.showName
                    val nonBlankShowName = if (showName != null && !showName.isBlank()) showName else null
                    nonBlankShowName ?: metadata.seriesTitle() ?: metadata.getTitle()
                } else {
                    metadata.authorName()
                }
                header = AudioMenuHeader(position, metadata.getTitle(), subtitle, imageUrl)
            }
            return DocumentMenuState(buildMenuOptions(details, throttleState), header)
        } catch (e: ApiException) {
            if (e.error?.isNetworkError != true) {
                logger.logErrorWithCause(e, useCaseName, "Error loading menu options - ${e.message}")
            }
            return fallback
        }
    }

    /**
     * Standard and Plus plans always get the FAQ article. Other plans depend on the payment
     * provider: web goes to the manage-payment page, in-app to the update-payment screen, and
     * third-party and unknown to the same FAQ article. Card returns a new PaymentInfoResult
     * without navigating. A successful navigation returns Navigated, otherwise Failed.
     */
    suspend fun navigateToPaymentInfo(input: Boolean): Any {
        val navigator = scope as Navigator
        val gateway = repository as AccountRepository
        try {
            val planType = gateway.currentMembership()?.planType
            val destination: NavigationDestinations = if (planType == PlanType.STANDARD || planType == PlanType.PLUS) {
                FAQArticle(360024139752L)
            } else {
                when (fetchPaymentProvider(repository as Repository)) {
                    PaymentProvider.WEB -> managePaymentDestination()
                    PaymentProvider.THIRD_PARTY -> FAQArticle(360024139752L)
                    PaymentProvider.IN_APP -> updatePaymentDestination()
                    PaymentProvider.UNKNOWN -> FAQArticle(360024139752L)
                    PaymentProvider.CARD -> return PaymentInfoResult()
                    else -> throw NoWhenBranchMatchedException()
                } as NavigationDestinations
            }
            if (navigator.navigate(destination)) {
                return PaymentInfoResult.Navigated
            }
            return PaymentInfoResult.Failed
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (!(e is ApiException && e.error?.isNetworkError == true)) {
                logger.logErrorWithCause(e, useCaseName, "Failed to navigate payment Info - ${e.message}")
            }
            // Any other failure shows a default alert dialog before returning Failed; the log is
            // skipped only for network ApiExceptions.
            navigator.navigate(AlertDialog())
            return PaymentInfoResult.Failed
        }
    }

    /**
     * Chooses options by the reader type ordinal. A document is locked when its access level is no
     * access, and !locked is passed to the save and download options. Any non-null throttle state
     * counts as throttled. Example: ordinal 1, not an episode, throttled outside a transition to
     * v2, gets the throttle option; the same document in that transition does not.
     */
    fun buildMenuOptions(details: DocumentDetails, throttle: ThrottleState?): Set<MenuOption> {
        val fallback = fallbackResult as DocumentMenuState
        val locked = details.access.level == AccessStatus.LEVEL_NO_ACCESS
        val inPlanTransition = throttle is ThrottledState && throttle.flags.contains(SubscriptionEvent.transition_to_v2)
        val throttled = throttle != null
        when (details.readerType.ordinal) {
            // Reader ordinals 0 and 4 log an error and return the options of fallbackResult. This
            // cast only works when kind is 26, whose default is a DocumentMenuState.
            0 -> {
                logger.logError(useCaseName, "This document type shouldn't have a reader or player to have a menu")
                return fallback.options
            }
            1 -> {
                // Podcast episodes get a fixed set: speed and download built with true, an
                // episodes option, and no throttle option; throttling still reaches
                // SaveMenuOption.
                if (details.documentType == DocumentType.PODCAST_EPISODE) {
                    return buildSet {
                        add(SpeedMenuOption(true))
                        add(SaveMenuOption(!locked, throttled))
                        add(DetailsMenuOption())
                        add(EpisodesMenuOption())
                        add(ReportMenuOption())
                        add(DownloadMenuOption(!locked, true))
                    }
                }
                return buildSet {
                    add(SpeedMenuOption(false))
                    add(SaveMenuOption(!locked, throttled))
                    add(DetailsMenuOption())
                    if (throttled && !inPlanTransition) {
                        add(ThrottleMenuOption())
                    }
                    add(ReportMenuOption())
                    add(DownloadMenuOption(!locked, false))
                }
            }
            // Ordinal 2 is the only set with a table of contents; ordinal 3 is the same set
            // without it, and neither adds a throttle option.
            2 -> return setOf(
                ShareMenuOption(),
                DetailsMenuOption(),
                SaveMenuOption(!locked, throttled),
                TableOfContentsMenuOption(),
                ReportMenuOption(),
                DownloadMenuOption(!locked, false),
                SpeedMenuOption(false)
            )
            3 -> return setOf(
                ShareMenuOption(),
                DetailsMenuOption(),
                SaveMenuOption(!locked, throttled),
                ReportMenuOption(),
                DownloadMenuOption(!locked, false),
                SpeedMenuOption(false)
            )
            4 -> {
                logger.logError(useCaseName, "This document type shouldn't have a reader or player to have a menu")
                return fallback.options
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Who takes the account's payments, by the membership's billing method: Google Play in-app,
     * the app stores and carriers as third parties, a credit card as a card, the other web payment
     * methods on the web account page; credits, gift codes, complimentary and unknown methods as unknown.
     */
    suspend fun fetchPaymentProvider(repository: Repository): PaymentProvider {
        // A missing membership or billing method is UNKNOWN before the mapping below runs.
        val billMethod = (repository as AccountRepository).currentMembership()?.billingMethod ?: return PaymentProvider.UNKNOWN
        return when (billMethod) {
            BillMethod.GOOGLE_PLAY -> PaymentProvider.IN_APP
            BillMethod.APPLE, BillMethod.APPMIXER -> PaymentProvider.THIRD_PARTY
            BillMethod.CREDIT_CARD -> PaymentProvider.CARD
            BillMethod.ADYEN, BillMethod.BITCOIN, BillMethod.MOOLAH -> PaymentProvider.WEB
            else -> PaymentProvider.UNKNOWN
        }
    }

    /**
     * Reads the manage-payment URL and wraps it as a WebPage destination; any exception goes up to
     * navigateToPaymentInfo's general catch.
     */
    suspend fun managePaymentDestination(): Serializable {
        val url: String = (repository as AccountRepository).managePaymentUrl()
        return WebPage(url)
    }

    /**
     * Like loadPaymentWebView, clears the account and plan caches after reading the session id,
     * user id and URL, and builds the update-payment destination with its last two values null.
     */
    suspend fun updatePaymentDestination(): Serializable {
        val gateway = repository as AccountRepository
        val sessionId: String = gateway.paymentSessionId()
        val userId: String = gateway.paymentUserId()
        val url: String = gateway.updatePaymentUrl()
        gateway.invalidateAccountCache()
        gateway.invalidatePlanCache()
        return SolvirelUpdatePayment(sessionId, userId, url, null, null)
    }

    /**
     * The input is cast to the type the selected kind expects, so a mismatched input throws
     * ClassCastException instead of returning fallbackResult. Kinds that take no input delegate to
     * runWithoutInput and ignore it.
     */
    override suspend fun handleRequest(input: Any?): Any? {
        // Kinds 2, 10, 11, 15, 19, 21 and 35 ignore the input. Any kind without a branch,
        // including 26, loads the document menu and needs a DocumentMenuInput.
        when (kind) {
            0 -> return openReviewForm(input as ReviewFormInput)
            1 -> return navigateToPaymentInfo(input as Boolean)
            2 -> return runWithoutInput()
            3 -> return refuseToSave(input as RefuseSaveInput)
            6 -> return setDocumentsFinished(input as SetFinishedInput)
            9 -> return showRemoveSavedAlert(input as RemoveSavedAlertInput)
            10 -> return runWithoutInput()
            11 -> return runWithoutInput()
            // Kind 12 turns search performance events into analytics. Each event logged with true
            // as its third argument has a matching AnalyticsEventHub.endTimedEvent call of the
            // same name on a later step. Example: SearchSubmitted logs the fetch count and starts
            // SEARCH_QUERY_TO_RESULTS, which ResultsLoaded ends.
            12 -> {
                val tracker = repository as AnalyticsTracker5
                when (val event = input as SearchPerformanceEvent) {
                    SearchFieldFocused -> tracker.logEvent("SEARCH_FIELD_TO_SUGGESTIONS", emptyMap(), true, null)
                    SuggestionsShown -> AnalyticsEventHub.endTimedEvent("SEARCH_FIELD_TO_SUGGESTIONS")
                    is SearchSubmitted -> {
                        tracker.logEvent("SEARCH_SUBMITTED", mapOf("SUGGESTION_FETCH_COUNT" to event.fetchCount))
                        tracker.logEvent("SEARCH_QUERY_TO_RESULTS", emptyMap(), true, null)
                    }
                    ResultsLoadStarted -> tracker.logEvent("SEARCH_RESULTS_WEBVIEW_LOAD", emptyMap(), true, null)
                    ResultsLoaded -> {
                        AnalyticsEventHub.endTimedEvent("SEARCH_RESULTS_WEBVIEW_LOAD")
                        AnalyticsEventHub.endTimedEvent("SEARCH_QUERY_TO_RESULTS")
                    }
                    is SuggestionRequestCompleted -> tracker.logEvent(
                        "SEARCH_SUGGESTION_REQUEST",
                        mapOf(
                            "SUGGESTION_LATENCY_MS" to event.latencyMs,
                            "KEYSTROKE_COUNT" to event.keystrokeCount,
                            "KEYSTROKE_AVG_INTERVAL_MS" to event.averageIntervalMs,
                            "KEYSTROKE_MIN_INTERVAL_MS" to event.minIntervalMs,
                            "KEYSTROKE_MAX_INTERVAL_MS" to event.maxIntervalMs
                        )
                    )
                    // Only this start passes the current time as its fourth argument; the other
                    // starts pass null.
                    ResultTapped -> tracker.logEvent(
                        "SEARCH_RESULT_TAP_TO_BOOK_PAGE", emptyMap(), true, System.currentTimeMillis()
                    )
                    BookPageOpened -> AnalyticsEventHub.endTimedEvent("SEARCH_RESULT_TAP_TO_BOOK_PAGE")
                    is DocumentTypeResolved -> tracker.logEvent(
                        "SEARCH_RESULT_TIME_TO_GET_DOCUMENT_TYPE", mapOf("duration_ms" to event.durationMs)
                    )
                }
                return Unit
            }
            // Shows a pending alert dialog at most once: the pending value is cleared before the
            // modal screen view starts and the dialog is returned. With no pending dialog, or on
            // an ApiException, it returns NoAlertDialog.
            14 -> {
                try {
                    val gateway = repository as AccountRepository
                    val dialog = gateway.pendingAlertDialog
                    if (dialog != null) {
                        gateway.pendingAlertDialog = null
                        val title = dialog.title
                        // Example: title "Update" gives "Update Alert Dialog"; a null title gives
                        // " Alert Dialog", trimmed to "Alert Dialog".
                        val screenName = ((title ?: "") + " Alert Dialog").trim()
                        (scope as ScopeHolder2).getState().startView(screenName, screenName, mapOf("screen_category" to "modal"))
                        return AlertDialogShown(dialog)
                    }
                } catch (e: ApiException) {
                    logger.logError(useCaseName, "Tried to open a dialog that didn't have copy or anything in it.")
                }
                return fallbackResult
            }
            15 -> return runWithoutInput()
            35 -> return viewNewInSaved()
            18 -> return observeDownloadProgress(input as DownloadProgressInput)
            19 -> return runWithoutInput()
            20 -> return loadPaymentWebView(input as PaymentWebViewInput)
            21 -> return runWithoutInput()
            24 -> return search(input as SearchInput)
            else -> return loadDocumentMenu(input as DocumentMenuInput)
        }
    }

    /**
     * Kind 35: whether the Saved tab has documents the user has not seen yet, as a flow of the
     * "new_in_library" flag (set when a document is saved, cleared when the library tab starts).
     * Absent counts as true, as LibraryTabFragment reads it.
     */
    fun viewNewInSaved(): Any {
        val preferences = repository as SharedPreferences
        // The current value is sent before the listener is registered, so each collector starts
        // with a value. The listener ignores other keys and uses trySend because it cannot
        // suspend. distinctUntilChanged drops repeats, such as a write of true over true.
        return callbackFlow {
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
                if (key == "new_in_library") {
                    trySend(prefs.getBoolean("new_in_library", true))
                }
            }
            send(preferences.getBoolean("new_in_library", true))
            preferences.registerOnSharedPreferenceChangeListener(listener)
            // awaitClose keeps the flow open until the collector cancels, then unregisters the
            // listener.
            awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }.distinctUntilChanged()
    }

    /**
     * Covers the kinds that take no input: 2 saves reading progress, 10 shows the rollover
     * announcement, 15 builds the mini player visibility flow and 19 the end-of-reading flow.
     * Every other kind that reaches it, such as 11 and 21, runs the follow tooltip check.
     */
    suspend fun runWithoutInput(): Any? {
        when (kind) {
            // Only EPUB documents are paused; any other reader type, or a missing document, logs
            // and returns Failed. An ApiException is logged as a warning and also returns Failed.
            2 -> {
                val gateway = repository as AccountRepository
                try {
                    val document: CurrentlyConsumingDocument? = gateway.currentDocumentFlow().first()
                    if (document == null) {
                        logger.logInfo(useCaseName, "Can't save reading progress for current document null")
                        return PauseSessionResult.Failed
                    }
                    val readerType = document.readerType
                    if (readerType == ReaderType.EPUB) {
                        return pauseEpubReadingSession()
                    }
                    logger.logInfo(
                        useCaseName,
                        "Save progress not implemented for reader type $readerType, please implement it"
                    )
                    return PauseSessionResult.Failed
                } catch (e: ApiException) {
                    logger.logWarningWithCause(e, useCaseName, "Can't save reading progress for current document")
                }
                return PauseSessionResult.Failed
            }
            // Not eligible once the seen flag is set, which defaults to false when absent, or when
            // the plan info is missing or has no unlock rollover; otherwise it tries to show the
            // announcement.
            10 -> {
                val gateway = repository as AccountRepository
                val hasSeenAnnouncement = try {
                    PreferenceStore.getBoolean("solvirel_preferences", "has_seen_unlock_rollover_announcement", false)
                } catch (e: Exception) {
                    AccountRepository.rethrowAs(gateway, e, ApiException::class)
                }
                if (hasSeenAnnouncement) {
                    return RolloverNotEligible
                }
                val planInfo = gateway.planInfoFlow().firstOrNull() as PlanInfo?
                if (planInfo == null || !planInfo.hasUnlockRollover) {
                    return RolloverNotEligible
                }
                return showUnlockRolloverAnnouncement()
            }
            // The player is visible only when the player state is non-null and the last navigation
            // signal is true. The signal starts true and changes only on the show and hide
            // destinations. Example: a player state present and a Hide received gives false; a
            // later Show gives true again. Failures, including cancellation, are logged and return
            // the false fallback.
            15 -> {
                val fallback = fallbackResult as CompositeFlow
                try {
                    val playerState = (repository as AudioPlayerController).audioState().distinctUntilChanged()
                    // The mini player is shown and hidden by the Show/HideAudioMiniPlayerV3 destinations.
                    val navigationEvents = CompositeFlow(5, (scope as Navigator).events.transform {
                        if (it == ShowAudioMiniPlayerV3) emit(true) else if (it == HideAudioMiniPlayerV3) emit(false)
                    })
                    // Shown until a destination hides it.
                    val destinationChanges = navigationEvents.onStart { emit(true) }.distinctUntilChanged()
                    val visibility: suspend (Any?, Any?) -> Any? = { state, shown -> state != null && shown == true }
                    return EventSink2(playerState, destinationChanges, visibility, 9)
                } catch (e: CancellationException) {
                    logger.logWarningWithCause(e, useCaseName, "Job cancelled / view not in Scope")
                    return fallback
                } catch (e: Exception) {
                    logger.logErrorWithCause(e, useCaseName, "Failed to get audio mini player visibility")
                    return fallback
                }
            }
            // Non-audio documents, and the case with no current document, get the end of reading
            // from the location flow, where errors become EndOfReadingUnavailable. An audio
            // document counts as ended when a snapshot exists and its state is ENDED;
            // completionEvents maps each snapshot to that test and drops repeats.
            19 -> {
                val gateway = repository as AccountRepository
                val player = scope as AudioPlayerController
                val document: CurrentlyConsumingDocument? = gateway.currentDocumentFlow().first()
                if ((if (document != null) document.readerType else null) != ReaderType.AUDIO) {
                    val locations = gateway.currentLocationFlow()
                    return EventSink2(locations, this, document, 4).catch { e ->
                        logger.logWarningWithCause(e, useCaseName, "Failed to get end of reading")
                        emit(EndOfReadingUnavailable)
                    }
                }
                val controller = player.audioPlayer
                val playerStates = controller.playbackSnapshotFlow
                val completionEvents = controller.playbackSnapshotFlow.map { it?.state == PlaybackState3.ENDED }.distinctUntilChanged()
                // The end of an audio document is reached when its playback ends.
                val reachedEnd: suspend (Any?, Any?) -> Any? = { snapshot, ended -> snapshot != null && ended == true }
                return EventSink2(playerStates, completionEvents, reachedEnd, 9)
            }
            else -> {
                // The magazine tooltip takes precedence: the podcast tooltip is tried only when
                // the magazine state is not pending. So a pending magazine tooltip whose
                // navigation fails returns NotShown without trying the podcast. A state is set to
                // SHOWN only after its navigation succeeds, and a missing stored state reads as
                // NEVER_SHOWN.
                val navigator = scope as Navigator
                val gateway = repository as AccountRepository
                try {
                    val magazineState = try {
                        PreferenceStore.get()
                        // An unknown stored name makes parseTooltipState throw, and that exception
                        // goes to rethrowAs just like a failed read.
                        val stored = PreferenceStore.getString("solvirel_preferences", "magazine_follow_tooltip_state")
                        parseTooltipState(stored ?: "NEVER_SHOWN")
                    } catch (e: Exception) {
                        AccountRepository.rethrowAs(gateway, e, ApiException::class)
                    }
                    val podcastState = try {
                        PreferenceStore.get()
                        val stored = PreferenceStore.getString("solvirel_preferences", "podcast_follow_tooltip_state")
                        parseTooltipState(stored ?: "NEVER_SHOWN")
                    } catch (e: Exception) {
                        AccountRepository.rethrowAs(gateway, e, ApiException::class)
                    }
                    if (magazineState == TooltipState.PENDING_SHOW) {
                        if (navigator.navigate(ShowMagazineFollowTooltip)) {
                            gateway.setMagazineTooltipState(TooltipState.SHOWN)
                            return FollowTooltipResult.MagazineShown
                        }
                    } else if (podcastState == TooltipState.PENDING_SHOW) {
                        if (navigator.navigate(ShowPodcastFollowTooltip)) {
                            gateway.setPodcastTooltipState(TooltipState.SHOWN)
                            return FollowTooltipResult.PodcastShown
                        }
                    }
                    return FollowTooltipResult.NotShown
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    if (!(e is ApiException && e.error?.isNetworkError == true)) {
                        logger.logErrorWithCause(e, useCaseName, "Unable to view follow tooltip - ${e.message}")
                    }
                    return FollowTooltipResult.Failed
                }
            }
        }
    }

    /**
     * None of these helpers read kind, repository or scope, so they can be called without an
     * instance.
     */
    companion object {
        /**
         * The three presets differ only in the sleep timer and narrator settings: this default has
         * the sleep timer but no narrator, the extra preset has both, and the compact preset has
         * the narrator but no sleep timer.
         */
        @JvmStatic
        fun playerOptionsDefault(): PlayerSettingsOptions = PlayerSettingsOptions(
            setOf(SpeedSetting(), SleepTimerSetting(), SkipSetting(), ChaptersSetting(), BookmarksSetting(), ShareSetting())
        )

        /**
         * setOf keeps insertion order, so these settings come out in the listed order, with the
         * narrator between chapters and bookmarks.
         */
        @JvmStatic
        fun playerOptionsWithExtra(): PlayerSettingsOptions = PlayerSettingsOptions(
            setOf(
                SpeedSetting(),
                SleepTimerSetting(),
                SkipSetting(),
                ChaptersSetting(),
                NarratorSetting(),
                BookmarksSetting(),
                ShareSetting()
            )
        )

        @JvmStatic
        fun playerOptionsCompact(): PlayerSettingsOptions = PlayerSettingsOptions(
            setOf(SpeedSetting(), SkipSetting(), ChaptersSetting(), NarratorSetting(), BookmarksSetting(), ShareSetting())
        )

        /**
         * Example: an ApiException whose error is null is a SERVER_ERROR, since only an
         * isNetworkError of true gives CONNECTION_ERROR; any non-API exception is OTHER_ERROR.
         */
        @JvmStatic
        fun classifyError(e: Exception): ErrorType = when {
            e is ApiException && e.error?.isNetworkError == true -> ErrorType.CONNECTION_ERROR
            e is ApiException -> ErrorType.SERVER_ERROR
            else -> ErrorType.OTHER_ERROR
        }

        /** The first value of [flow], or null when none arrives within [timeoutMillis] ms (or it completes empty). */
        @JvmStatic
        suspend fun <T> firstValueWithin(flow: Flow<T>, timeoutMillis: Long): T? =
            withTimeoutOrNull(timeoutMillis) { flow.firstOrNull() }

        /**
         * The epub's progress at [location], from [deviceName] at [timestampMillis]: a character
         * offset in characters (with the document's last known percentage, which the offset alone
         * does not give), a reference page in pages (its share of the document's pages); null for a
         * reference page of a document without a page count.
         */
        @JvmStatic
        fun resolveReadingProgress(
            location: EpubLocation,
            epub: CurrentlyConsumingDocument,
            deviceName: String,
            timestampMillis: Long
        ): TrackedReadingProgress? = when (location) {
            is EpubLocation.CharacterOffset -> TrackedReadingProgress(
                epub.id, true, deviceName, timestampMillis, location.offset.toDouble(), PositionUnit.CHARACTER,
                epub.progress?.progressPercentage ?: 0.0
            )
            is EpubLocation.ReferencePage -> if (epub.pageCount <= 0) null else TrackedReadingProgress(
                epub.id, true, deviceName, timestampMillis, location.page.toDouble(), PositionUnit.PAGE,
                location.page * 100.0 / epub.pageCount
            )
        }

        /** Reads a stored follow tooltip state by its name. */
        @JvmStatic
        fun parseTooltipState(value: String): TooltipState = TooltipState.valueOf(value)
    }
}
