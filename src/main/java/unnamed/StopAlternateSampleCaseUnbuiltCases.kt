/*
 * A multi-job use case whose kind picks the work: handleRequest dispatches kinds 4, 7, 8, 13, 16,
 * 17, 22, 23 and 25 to reader search, unfinished marking, seamless sync, review validation, dev
 * features, saved status, player settings, the review screen and purchase confirmation, and
 * runWithoutInput runs kinds 5 and 11. The untyped repository and scope fields are cast per kind,
 * so the constructor chosen decides what each holds. Each constructor also fixes fallbackResult
 * and useCaseName, which are returned and logged when a kind has no branch or a job cannot finish.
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
import android.content.SharedPreferences
import java.io.Serializable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Unbuilt cases, kept out of every build like a twin: the kinds of the merged
 * use case unnamed/StopAlternateSampleCase that no file builds, moved here word for word with the
 * constructors and functions only they use: kinds 4 (search in reader), 7 (set documents unfinished),
 * 8 (seamless sync setting), 11 (stop alternate sample), 13 and 23 (validate review, review screen),
 * 16 (dev feature), 17 (saved status) and 22 (player settings options); then 5 (seek to jump back position) and 25 (subscription purchase
 * confirmation dialog), which no file builds either. The files that construct
 * StopAlternateSampleCase build kinds 0, 1, 2, 3, 6, 9, 10, 12, 14, 15, 18, 19, 20, 21, 24, 26 and 35. A case comes back when the job it holds is worked on and its constructor found.
 */
class StopAlternateSampleCaseUnbuiltCases private constructor(
    @JvmField val kind: Int,
    @JvmField val repository: Any,
    @JvmField val scope: Any,
    logger: Logger,
    override val fallbackResult: Any,
    override val useCaseName: String
) : BaseUseCase(logger) {

    /** The pause goes through CaseToControlAudioPlayer (AnnotationBlockCoordinator), the tree's playback command case. */
    constructor(repository: Repository, scope: AnnotationBlockCoordinator, logger: Logger) : this(
        11, repository, scope, logger, AlternateSampleNotStopped, "CaseToStopAlternateSampleImpl"
    )

    /**
     * Builds kinds 13 and 23 around a ReviewValidator; kind 23 gets the review screen fallback and
     * name, and every other kind passed here gets the validation ones.
     */
    constructor(repository: Repository, scope: ReviewValidator, logger: Logger, kind: Int) : this(
        kind, repository, scope, logger,
        when (kind) {
            23 -> ReviewScreenUnavailable
            else -> ReviewValidationUnavailable
        },
        when (kind) {
            23 -> "CaseToViewReviewDocumentFormImpl"
            else -> "CaseToValidateUserReviewImpl"
        }
    )

    /**
     * Kind 4: scope holds the analytics tracker, which searchInEpub casts back to log its search
     * event.
     */
    constructor(repository: Repository, logger: Logger, scope: AnalyticsTracker5) : this(
        4, repository, scope, logger, ReaderSearchFailure.Failed, "CaseToSearchInReaderImpl"
    )

    /**
     * The same logger is stored as both scope and logger, so the kind 16 and 17 branches can log
     * through the cast scope. Kind 17 falls back to a flow of SavedStatusUnknown, and any other
     * kind to DevFeatureStatus.ERROR.
     */
    constructor(repository: Repository, scope: Logger, kind: Int) : this(
        kind, repository, scope, scope,
        when (kind) {
            17 -> CompositeFlow(17, SavedStatusUnknown)
            else -> DevFeatureStatus.ERROR
        },
        when (kind) {
            17 -> "CaseToViewDocSavedStatus"
            else -> "CaseToViewDevFeatureImpl"
        }
    )

    suspend fun searchInEpub(input: ReaderSearchInput, document: CurrentlyConsumingDocument): ReaderSearchResult {
        val gateway = repository as AccountRepository
        val tracker = scope as AnalyticsTracker5
        // The search event is logged before any search work, so it is recorded even when the
        // search later throws.
        tracker.logEvent(
            "EPUB_SEARCH",
            mapOf(
                "vid" to gateway.visitorId(),
                "query" to input.query,
                "is_book" to true,
                "doc_id" to document.id,
                "reader_version" to gateway.readerVersion()
            )
        )
        val query = input.query
        // The stored last query decides whether a new search is needed; an exception while reading
        // it is passed to rethrowAs with ApiException as the target class.
        val lastQuery = try {
            (gateway.searchHistory as SearchHistoryRepository).preferences.getLastSearchQuery()
        } catch (e: Exception) {
            AccountRepository.rethrowAs(gateway, e, ApiException::class)
        }
        // An unchanged query reuses the cached results flow, and a changed one clears the old
        // results first. For example, last "whale" then "whale" reuses the cache, while "whales"
        // clears it and searches again.
        val results = if (query == lastQuery) {
            gateway.cachedSearchResultsFlow()
        } else {
            gateway.clearSearchResults()
            gateway.searchInDocument(query)
        }
        // The repository's title is preferred, and the consuming document's own title is used when
        // it returns null.
        val title = gateway.getDocumentTitle(document.id) ?: document.title
        return ReaderSearchResults(title, results)
    }

    suspend fun searchInReader(input: ReaderSearchInput): ReaderSearchResult {
        val gateway = repository as AccountRepository
        try {
            // Only the first emission of the current document flow is read; a null document ends
            // the search with NoDocument.
            val document: CurrentlyConsumingDocument = gateway.currentDocumentFlow().first()
                ?: return ReaderSearchFailure.NoDocument
            val readerType = document.readerType
            // Only EPUB readers are searched; any other reader type is logged as an error and
            // reported as Failed.
            if (readerType == ReaderType.EPUB) {
                return searchInEpub(input, document)
            }
            logger.logError(useCaseName, "Search not implemented for reader of type $readerType, please implement it")
            return ReaderSearchFailure.Failed
        } catch (e: ApiException) {
            // ApiException from the EPUB search is logged with the query and turned into Failed;
            // other exceptions propagate to the caller.
            logger.logWarningWithCause(e, useCaseName, "Failure to search in reader for query \"${input.query}\"")
            return ReaderSearchFailure.Failed
        }
    }

    suspend fun setDocumentsUnfinished(input: SetUnfinishedInput): SetUnfinishedResult {
        val log = scope as Logger
        try {
            // An empty id list is rejected before the repository is touched.
            if (input.documentIds.isEmpty()) {
                log.logError(useCaseName, "Cannot set documents finished - no document ids")
                return SetUnfinishedResult.Failed
            }
            (repository as AccountRepository).markDocumentsUnfinished(input.documentIds)
            return SetUnfinishedResult.Done
        } catch (e: ApiException) {
            // Network failures are not logged, while a null error or a non-network one is; either
            // way the result is Failed.
            if (e.error?.isNetworkError != true) {
                log.logErrorWithCause(e, useCaseName, "Data error occurred while toggling doc finished status.")
            }
            return SetUnfinishedResult.Failed
        }
    }

    suspend fun setSeamlessSync(input: SeamlessSyncInput): Any {
        val gateway = repository as AccountRepository
        val tracker = scope as AnalyticsTracker5
        // The toggle is logged first, and then both repository setters are called in order with
        // the same flag. Neither call is guarded, so their exceptions propagate.
        tracker.logEvent("SEAMLESS_SYNC_TOGGLE_CHANGED", mapOf("enabled" to input.enabled))
        gateway.updateSeamlessSync(input.enabled)
        gateway.setSeamlessSyncEnabled(input.enabled)
        // The breadcrumb is recorded only when sync is turned off, and the result is
        // SeamlessSyncChanged whenever no exception escapes.
        if (!input.enabled) {
            try {
                BreadcrumbLogger.record("seamlessSyncDisabled")
            } catch (e: Exception) {
                AccountRepository.rethrowAs(gateway, e, ApiException::class)
            }
        }
        return SeamlessSyncChanged
    }

    suspend fun validateReview(input: ValidateReviewInput): Any {
        val gateway = repository as AccountRepository
        try {
            // The document id comes either from the first emission of the current document flow or
            // from the input.
            val docId: Int? = when (input) {
                is CurrentDocumentReview -> gateway.currentDocumentFlow().first()?.id
                is DocumentReview -> input.docId
            }
            if (docId == null) {
                logger.logInfo(useCaseName, "Can't get data to validate user review because document null")
                return ReviewValidationUnavailable
            }
            // The existing review is the first value of the review flow after FlowTransform kind
            // 22, or null when that flow ends empty.
            val existingReview = FlowTransform(gateway.reviewFlow(docId), 22).firstOrNull() as Review?
            val validator = scope as ReviewValidator
            val validation = validator.validate(existingReview, input.review)
            // The reference is built from the review's own documentId, not from the resolved
            // docId.
            val reference = DocumentReference.fromId(input.review.documentId)
            return ReviewValidationData(validation, reference)
        } catch (e: ApiException) {
        }
        // The successful path returns inside the try, so this warning and the Unavailable result
        // are reached only after an ApiException.
        logger.logWarning(useCaseName, "Failure to get data to validate user review $input")
        return ReviewValidationUnavailable
    }

    suspend fun observeSavedStatus(input: SavedStatusInput): Any {
        val gateway = repository as AccountRepository
        try {
            val libraryChanges = gateway.libraryChangesFlow()
            // Every input except SavedStatusChangesOnly seeds the library changes with initial
            // states from SavedStatusBlock kind 4. Changes-only input merges in an empty array
            // instead, so it emits only actual changes.
            val initialStates = if (input !is SavedStatusChangesOnly) {
                SuspendFlow(SavedStatusBlock(this, null, 4))
            } else {
                CompositeFlow(16, emptyArray<DocumentSavedState>())
            }
            val updates = FlowMapper(merge(libraryChanges, initialStates), 21)
            // The all-documents and changes-only inputs both receive the whole mapped update
            // stream.
            if (input == SavedStatusOfAll || input == SavedStatusChangesOnly) {
                return SavedStatusFlow(updates, 1)
            }
            if (input is SavedStatusOfDocument) {
                val docId = input.docId
                val saved: Boolean = gateway.isDocumentSaved(input.docId)
                // The per-document stream starts with the document's current saved state, then
                // merges updates. distinctUntilChanged drops an update equal to the last emitted
                // state.
                val states = merge(CompositeFlow(17, DocumentSavedState(docId, saved)), updates)
                    .distinctUntilChanged()
                return CompositeFlow(6, FlowOperation(4, states, input))
            }
            if (input !is SavedStatusOfCurrentDocument) {
                throw NoWhenBranchMatchedException()
            }
            // The current document is read once; with no document the result is the same
            // unknown-status flow used for errors.
            val document: CurrentlyConsumingDocument = gateway.currentDocumentFlow().first()
                ?: return CompositeFlow(17, SavedStatusUnknown)
            val docId = document.id
            val saved: Boolean = gateway.isDocumentSaved(docId)
            val states = merge(CompositeFlow(17, DocumentSavedState(docId, saved)), updates)
                .distinctUntilChanged()
            return CompositeFlow(7, SavedStateMapper(states, docId, 2))
        } catch (e: ApiException) {
            // Non-network ApiExceptions are logged, and every ApiException yields a flow of
            // SavedStatusUnknown.
            if (e.error?.isNetworkError != true) {
                (scope as Logger).logErrorWithCause(
                    e, useCaseName, "Data errors while trying to determine document save status"
                )
            }
            return CompositeFlow(17, SavedStatusUnknown)
        }
    }

    suspend fun loadPlayerSettings(input: PlayerSettingsInput): PlayerSettingsOptions {
        try {
            when (input) {
                is DefaultPlayerSettings -> return playerOptionsWithExtra()
                is CurrentAudioPlayerSettings -> {
                    // The audio document id is awaited for at most 5000 ms; a timeout or null id
                    // falls back to the options with extra.
                    val docId = withTimeoutOrNull(5000L, AudioDocumentIdBlock(this, null, 18))
                        ?: return playerOptionsWithExtra()
                    val details: DocumentDetails = (repository as AccountRepository).getDocumentById(docId)
                    // The options depend on the document type's ordinal, with 6 and 9 chosen
                    // explicitly and every other type getting the options with extra.
                    return when (details.documentType.ordinal) {
                        6 -> playerOptionsDefault()
                        9 -> playerOptionsCompact()
                        else -> playerOptionsWithExtra()
                    }
                }
            }
        } catch (e: ApiException) {
            // The options with extra are also the result after an ApiException, so every failure
            // path shown yields them.
            logger.logWarningWithCause(e, useCaseName, "Error loading player settings options - ${e.message}")
            return playerOptionsWithExtra()
        }
    }

    suspend fun loadReviewScreen(input: ReviewScreenInput): Any {
        val gateway = repository as AccountRepository
        try {
            val docId: Int? = when (input) {
                is CurrentDocumentReviewScreen -> gateway.currentDocumentFlow().first()?.id
                is DocumentReviewScreen -> input.docId
            }
            // A missing document gives ReviewScreenUnavailable with an info log rather than a
            // warning.
            if (docId == null) {
                logger.logInfo(useCaseName, "Can't get data to display the review document screen for document null")
                return ReviewScreenUnavailable
            }
            val reviews = gateway.reviewFlow(docId)
            // The screen data wraps the document's review flow in FlowOperation kind 11, together
            // with this use case.
            return ReviewScreenData(FlowOperation(11, reviews, this))
        } catch (e: ApiException) {
            logger.logWarningWithCause(e, useCaseName, "Failure to get data to display the review document screen")
            return ReviewScreenUnavailable
        }
    }

    /**
     * Kinds without a branch here, such as 5 and 11, fall through to fallbackResult; the input is
     * cast to the type the kind expects.
     */
    override suspend fun handleRequest(input: Any?): Any? {
        when (kind) {
            4 -> return searchInReader(input as ReaderSearchInput)
            7 -> return setDocumentsUnfinished(input as SetUnfinishedInput)
            8 -> return setSeamlessSync(input as SeamlessSyncInput)
            13 -> return validateReview(input as ValidateReviewInput)
            16 -> {
                val gateway = repository as AccountRepository
                val state: DevFeatureState = try {
                    val feature = (input as DevFeatureInput).feature
                    // The feature kind's ordinal picks the action: 0 reads the flag into a toggle,
                    // 1 applies, 2 reports unavailable without calling the repository, 3 resets,
                    // and 4 reads then resets, discarding the read. A higher ordinal throws
                    // NoWhenBranchMatchedException, which the ApiException handler does not catch.
                    when (feature.kind.ordinal) {
                        0 -> DevFeatureToggle(gateway.isDevFeatureEnabled(feature))
                        1 -> {
                            gateway.applyDevFeature(feature)
                            DevFeatureStatus()
                        }
                        2 -> DevFeatureStatus.UNAVAILABLE
                        3 -> {
                            gateway.resetDevFeature(feature)
                            DevFeatureStatus()
                        }
                        4 -> {
                            gateway.isDevFeatureEnabled(feature)
                            gateway.resetDevFeature(feature)
                            DevFeatureStatus()
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                } catch (e: ApiException) {
                    (scope as Logger).logWarningWithCause(e, useCaseName, "Error getting dev feature")
                    DevFeatureStatus.ERROR
                }
                return state
            }
            17 -> return observeSavedStatus(input as SavedStatusInput)
            22 -> return loadPlayerSettings(input as PlayerSettingsInput)
            23 -> return loadReviewScreen(input as ReviewScreenInput)
            25 -> {
                val gateway = repository as AccountRepository
                val tracker = scope as AnalyticsTracker5
                try {
                    // The pending purchase is cleared as soon as it is read, so it is consumed
                    // once even when the dialog is not shown or a later step throws.
                    val pending = gateway.pendingPurchase
                    gateway.pendingPurchase = null
                    val planInfo = gateway.currentPlanInfo()
                    // Regular and promoted offers are joined, and toMutableSet drops equal
                    // duplicates while keeping first-seen order. The first offer whose id matches
                    // the pending offerId is chosen.
                    val offer: PlanOffer? = if (planInfo != null) {
                        (planInfo.offers + planInfo.promotedOffers).toMutableSet().toList()
                            .firstOrNull { it.id == pending?.offerId }
                    } else {
                        null
                    }
                    if (pending == null || offer == null) {
                        return PurchaseConfirmationNotShown
                    }
                    val currentPlanInfo = gateway.currentPlanInfo()
                    val currentPlanType = currentPlanInfo?.currentPlan?.planType
                    // Unknown plan info counts as 0 credits. For example, 3 credits and an offer
                    // costing 1 leave 2, while 0 credits and an offer of 2 give -2.
                    val remainingCredits = (currentPlanInfo?.credits ?: 0) - offer.credits
                    val offerPlanType = offer.planType
                    // A V2 offer shows the legacy transition modal only when the previous plan was
                    // LEGACY and the account is on PLANS_V2. Otherwise the offer falls through to
                    // the downgrade check.
                    if (offerPlanType == PlanType.PLUS_V2 || offerPlanType == PlanType.STANDARD_V2) {
                        val previousPlanType = currentPlanInfo?.currentPlan?.previousOffer?.planType
                        if (previousPlanType == PlanType.LEGACY &&
                            currentPlanInfo?.plansVersion == PlansVersion.PLANS_V2
                        ) {
                            val modalType = if (offerPlanType == PlanType.PLUS_V2) {
                                ModalType.MANUAL_TRANSITION_PLUS
                            } else {
                                ModalType.MANUAL_TRANSITION_STANDARD
                            }
                            tracker.logEvent(
                                "MODAL_ACTION",
                                mapOf(
                                    "action" to "view",
                                    "modal_type" to modalType,
                                    "page" to "plan_selection",
                                    "page_variation" to "legacy_plans_transition"
                                )
                            )
                            return PlanTransitionConfirmation(
                                pending.origin,
                                pending.source,
                                pending.docId,
                                pending.offerId,
                                offer.productId,
                                gateway.isFeatureEnabled(FeatureFlag2.UgcOnly)
                            )
                        }
                    }
                    // The current plan type, the offer and the current credits (0 when unknown)
                    // decide whether the downgrade dialog is shown.
                    val isDowngrade = isPlanDowngrade(currentPlanType, offer, currentPlanInfo?.credits ?: 0)
                    if (isDowngrade) {
                        tracker.logEvent(
                            "MODAL_ACTION",
                            mapOf(
                                "action" to "view",
                                "modal_type" to "switch_plan",
                                "page" to "plan_selection",
                                "page_variation" to "downgrade"
                            )
                        )
                        return DowngradeConfirmation(
                            pending.origin, pending.source, pending.docId, pending.offerId, offer.productId,
                            remainingCredits
                        )
                    }
                    // An offer with any trial days is logged as "trial", and one with 0 or fewer
                    // as "resubscribe".
                    val pageVariation = if (offer.trialDays > 0) "trial" else "resubscribe"
                    val docId = pending.docId
                    tracker.logEvent(
                        "MODAL_ACTION",
                        mapOf(
                            "action" to "view",
                            "modal_type" to "plus_catalog_only",
                            "page" to "plan_selection",
                            "page_variation" to pageVariation,
                            "doc_id" to (if (docId != -1) docId else null)
                        )
                    )
                    return PlusCatalogConfirmation(
                        pending.origin, pending.source, pending.docId, pending.offerId, offer.productId
                    )
                } catch (e: ApiException) {
                    // Network failures are logged as warnings and others as errors; both lead to
                    // PurchaseConfirmationNotShown with the pending purchase already cleared.
                    if (e.error?.isNetworkError == true) {
                        logger.logWarningWithCause(e, useCaseName, "Failure to show subscription purchase confirmation dialog")
                    } else {
                        logger.logErrorWithCause(e, useCaseName, "Failure to show subscription purchase confirmation dialog")
                    }
                }
                return PurchaseConfirmationNotShown
            }
        }
        return fallbackResult
    }

    /**
     * Only kinds 5 and 11 do work here; every other kind returns fallbackResult.
     */
    suspend fun runWithoutInput(): Any? {
        when (kind) {
            5 -> {
                val gateway = repository as AccountRepository
                val player = scope as AudioPlayerController
                try {
                    // With no playback state, the result is fallbackResult, which is
                    // SeekJumpBackFailed for this kind.
                    val playback: AudioPlaybackState = player.audioStateFlow().firstOrNull()
                        ?: return fallbackResult as SeekJumpBackFailed
                    val docId = playback.docId
                    // The first history entry is taken as the most recent jump-back position.
                    val history: List<ReadingHistoryEntry> = gateway.readingHistoryFlow(docId).first()
                    val entry = history.firstOrNull()
                    if (entry == null) {
                        logger.logError(
                            useCaseName,
                            "Reading history is empty. Unable to seek to most recent jump back position"
                        )
                        return SeekJumpBackFailed
                    }
                    // Playback seeks first, then the history is trimmed at that entry's position;
                    // a failure in either is caught as ApiException and reported as
                    // SeekJumpBackFailed.
                    player.seekTo(entry.chapterIndex, entry.position)
                    gateway.trimReadingHistory(docId, entry.position)
                    return SeekJumpBackDone
                } catch (e: ApiException) {
                    logger.logError(useCaseName, "Failed to seek to most recent jump back position")
                }
                return SeekJumpBackFailed
            }
            11 -> {
                // The player is paused through the coordinator with the miniplayer analytics type,
                // and the alternate sample is stopped whatever the pause returned.
                val result = UseCaseRunner.execute(
                    scope as AnnotationBlockCoordinator,
                    PagingInput(PlaybackAction.PAUSE, AnalyticsType.miniplayer)
                )
                (repository as Repository).stopAlternateSample()
                // The result check runs after the stop, so an unexpected pause result throws
                // NoWhenBranchMatchedException with the sample already stopped.
                if (result != AudioCommandExecuted && result != AudioCommandNotExecuted) {
                    throw NoWhenBranchMatchedException()
                }
                return AlternateSampleStopped
            }
        }
        return fallbackResult
    }
}
