/*
 * Runs one of several use cases picked by caseIndex, on top of BaseUseCase. The private primary
 * constructor keeps four loosely typed values: two collaborators in context and navigator, the
 * state argument as dataSource, and the case name as logTag. The public constructors fix the
 * index, start value and name, and fallbackResult and useCaseName report these to the base class.
 * handleRequest is the entry point: it switches on caseIndex, casts the request and the
 * collaborators to the types that case expects, and calls a handler or goes through perform; any
 * index with no arm returns dataSource. Several handlers catch ApiException or Exception, log it,
 * and return the case's fallback value.
 */
package unnamed

import kotlinx.coroutines.flow.flowOf
import com.solvirel.domain.entities.NavigationDestinations
import com.solvirel.domain.entities.NavigationDestinations.AccountFlow
import com.solvirel.domain.entities.NavigationDestinations.AnnotationDeletedMessage
import com.solvirel.domain.entities.NavigationDestinations.AuthenticatedWebpage
import com.solvirel.domain.entities.NavigationDestinations.BlockUserConfirmDialog
import com.solvirel.domain.entities.NavigationDestinations.DictionaryPage
import com.solvirel.domain.entities.NavigationDestinations.EphemeralMessage
import com.solvirel.domain.entities.NavigationDestinations.LatestFollowingPage
import com.solvirel.domain.entities.NavigationDestinations.NoteDeletionWarning
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.delay

/**
 * Unbuilt cases, kept out of every build like a twin: the cases of
 * unnamed/ContinuationOwner2 that no file builds, moved here word for word from
 * unnamed/ContinuationOwner2.kt (case indexes 1, 4, 7, 9, 11-17 and 20: result mapping, audio player
 * commands, audio items, the settings unlocks tap, the manage-subscription drawer, the audio menu
 * close log, search suggestion/action/event/filter logging, the sleep timer sheet and collection
 * navigation; case 18, the Auth0 server navigation, is back in ContinuationOwner2), with the six constructors only they use and the functions only they call
 * (the share loggers' constructor, tracker first and player second, is back in ContinuationOwner2, whose
 * logShareOptionClick and logShareDownloadStatus read it). Also moved
 * cases 6 (note/highlight deletion), 10 (upsell text click), 21 (document boundaries; back in
 * ContinuationOwner2, the EPUB reader builds it), 23 (latest following tap) and 24 (note editor; back in ContinuationOwner2, the EPUB reader builds it) here as well: their only builders were AppComponent factories
 * that no file calls (now in AppComponentUnbuiltCases). The files
 * that construct ContinuationOwner2 build indexes 0, 2, 3, 5, 8, 19, 22 and 25-29, which stay there,
 * as does case 3 (the unacknowledged-purchases check, a purchase check) and the fallbacks and names
 * the remaining constructors give the moved indexes. A case comes back when the job it holds is
 * worked on and its constructor found.
 */
class ContinuationOwner2UnbuiltCases private constructor(
    context: Any?,
    navigator: Any?,
    logger: Logger,
    val caseIndex: Int,
    state: Any?,
    caseName: String?,
) : BaseUseCase(
    logger = logger
) {

    /**
     * First collaborator slot: the tracker, the Locale or the repository, depending on the
     * constructor. Each handler casts it to the type it needs, so a wrong pairing of constructor
     * and index fails with ClassCastException.
     */
    val context: Any? = context

    /**
     * Second slot: the navigator, the player or the ContinuationOwner2 owner, again cast by each
     * handler.
     */
    val navigator: Any? = navigator

    /**
     * The state argument. It is the default result of handleRequest and perform for indexes they
     * do not handle, and fallbackResult returns it for every index except 4 and 11.
     */
    val dataSource: Any? = state

    /**
     * A null caseName becomes the empty string, and this one value serves both as the log tag and
     * as useCaseName.
     */
    val logTag: String = caseName ?: ""

    /**
     * Case 9: the tracker becomes context and the owner becomes navigator, which perform later
     * passes to UseCaseRunner.
     */
    constructor(tracker: AnalyticsTracker5?, owner: ContinuationOwner2?, logger: Logger) : this(
        tracker, owner, logger, 9, SettingsUnlockSentinel.INITIAL, "CaseToHandleSettingsUnlocksTap",
    )

    /**
     * Parameters are handed on tracker first, so the tracker lands in context and the player in
     * navigator. Variant 17 starts from SleepTimerFallback under the sleep-timer name. Any other
     * value, for example 12, starts from Unit under the audio-menu-close name, which is also what
     * case 12 in perform returns.
     */
    constructor(player: AudioPlayerController, tracker: AnalyticsTracker5?, logger: Logger, variant: Int) : this(
        tracker, player, logger, variant,
        when (variant) {
            17 -> SleepTimerFallback
            else -> Unit
        },
        when (variant) {
            17 -> "CaseToLogSleepTimerSheetAnalytics"
            else -> "CaseToLogAudioOmniMenuCloseImpl"
        },
    )

    /**
     * Case 4 keeps the playbackRepository as dataSource, but fallbackResult gives CommandResult
     * for index 4, so the repository is never returned as the fallback.
     */
    constructor(player: AudioPlayerController, tracker: AnalyticsTracker5?, playbackRepository: PlaybackRepository?, logger: Logger) : this(
        tracker, player, logger, 4, playbackRepository, "CaseToControlAudioPlayer",
    )

    // Moved here: the constructors of cases 10 and 6, whose only builders were
    // AppComponent factories no file calls (now in AppComponentUnbuiltCases).
    constructor(navigator: Navigator, locale: Locale, logger: Logger) : this(
        locale, navigator, logger, 10, Sentinel.PRIMARY_INSTANCE, "CaseToHandleUpsellTextClickImpl",
    )

    /**
     * Case 6: the repository becomes context and the navigator stays navigator. The start value
     * SentinelValues.FIRST matches what deleteAnnotation returns when nothing is deleted.
     */
    constructor(repositoryHolder: Repository, tracker: AnalyticsTracker5?, navigator: Navigator, logger: Logger) : this(
        repositoryHolder, navigator, logger, 6, SentinelValues.FIRST, "CaseToDeleteNoteHighlight",
    )

    /**
     * Index 4 gives CommandResult and 11 gives false; every other index gives dataSource, for
     * example SleepTimerFallback for 17.
     */
    override val fallbackResult: Any? get() {
        return when (caseIndex) {
            4 -> CommandResult
            11 -> false
            else -> dataSource
        }
    }

    override val useCaseName: String get() {
        return logTag
    }

    /**
     * Handles only indexes 10, 9 and 12, and takes no request; for any other index, 11 included,
     * it returns dataSource.
     */
    suspend fun perform(): Any? {
        when (caseIndex) {
            10 -> {
                // The Locale held in context picks the support article; the when below maps the
                // navigator's Boolean to a sentinel.
                val shown = (navigator as Navigator).navigate(
                    NavigationDestinations.WebPage(AppUtils3.getSupportArticleUrl(context as Locale))
                )

                // A refused navigation yields PRIMARY_INSTANCE, the same value the case-10
                // constructor stores as its fallback.
                return when (shown) {
                    true -> Sentinel.SECONDARY_INSTANCE
                    false -> Sentinel.PRIMARY_INSTANCE
                }
            }
            // The click is logged before the auth check runs, so it is recorded whatever the check
            // returns. The check runs through UseCaseRunner on the ContinuationOwner2 held in
            // navigator.
            9 -> {
                (context as AnalyticsTracker5).logEvent(
                    "BUTTON_CLICK",
                    mapOf(
                        "type" to "premium_credits",
                        "cta" to "unlock_history",
                        "page" to "accounts"
                    )
                )

                val authResult = UseCaseRunner.execute(navigator as ContinuationOwner2, AuthCheckQuery)

                // As a returned expression this when must be exhaustive, so each possible outcome
                // of the auth check maps to one AuthNavigationResult.
                return when (authResult) {
                    AuthCheckRequest -> AuthNavigationResult.REQUESTED
                    AuthSuccess -> AuthNavigationResult.SUCCEEDED
                }
            }
            12 -> {
                val audioPlayer = navigator as AudioPlayerController
                // firstOrNull gives the first emitted audio state, or null when the flow ends
                // empty. With no session nothing is logged, but the case still returns Unit.
                val displayedSession = audioPlayer.audioState().firstOrNull()
                if (displayedSession != null) {
                    (context as AnalyticsTracker5).logEvent(
                        "MENU_ACTION",
                        mapOf(
                            "action" to "close",
                            "page" to "audio_player",
                            "doc_id" to displayedSession.docId,
                            "doc_session" to displayedSession.audioSession.uuid,
                            "reader_version" to "v3"
                        )
                    )
                }
                return Unit
            }
        }
        return dataSource
    }

    /**
     * Each arm casts the request to its case's type, so a request of another type throws
     * ClassCastException; arms 9 to 12 ignore the request and go through perform.
     */
    override suspend fun handleRequest(request: Any?): Any? {
        return when (caseIndex) {
6 -> {
                val dataItem = request as DeleteAnnotationRequest
                deleteAnnotation(dataItem)
            }
10 -> {
                perform()
            }
23 -> {
                onLatestFollowingRowTapped()
            }
1 -> {
                val dataItem = request as ResultRequest
                fetchAndMapResult(dataItem)
            }
4 -> {
                val dataItem = request as CommandRequest
                handleCommand(dataItem)
            }
7 -> {
                val dataItem = request as AudioItemsRequest
                fetchAudioItems(dataItem)
            }
9 -> {
                perform()
            }
// perform has no arm for 11, so this arm yields dataSource.
11 -> {
                perform()
            }
12 -> {
                perform()
            }
13 -> {
                val dataItem = request as SuggestionEvent
                // The session id is read once and used by both event kinds.
                val sessionId = (navigator as Repository).getSessionId()
                when (dataItem) {
                    is SuggestionsCancelledEvent -> {
                        (context as AnalyticsTracker5).logEvent(
                            "SUGGESTED_QUERY_CANCELLED",
                            mapOf(
                                "search_session_id" to sessionId,
                                "source" to when (dataItem.source) {
                                    // As an expression this when must cover every
                                    // SearchSuggestionType value, so adding a value stops
                                    // compilation until it is mapped here.
                                    SearchSuggestionType.RECENT_SEARCH -> "recent_search"
                                    SearchSuggestionType.QUERY_SUGGESTER -> "query_suggester"
                                },
                                "query_typed" to dataItem.queryTyped,
                                "suggestions" to dataItem.allSuggestionTexts,
                            ),
                        )
                    }

                    is SuggestionTapped -> {
                        (context as AnalyticsTracker5).logEvent(
                            "SUGGESTED_QUERY_TAPPED",
                            mapOf(
                                "search_session_id" to sessionId,
                                "source" to when (dataItem.source) {
                                    SearchSuggestionType.RECENT_SEARCH -> "recent_search"
                                    SearchSuggestionType.QUERY_SUGGESTER -> "query_suggester"
                                },
                                "query" to dataItem.suggestionText,
                                "tracking_id" to dataItem.trackingId,
                                "query_typed" to dataItem.queryTyped,
                                "suggestions" to dataItem.allSuggestionTexts,
                            ),
                        )
                    }
                }
                // Both event kinds end with the same SuggestionEventLogged result.
                SuggestionEventLogged
            }
14 -> {
                val dataItem = request as SearchActionRequest
                handleSearchAction(dataItem)
            }
15 -> {
                val dataItem = request as SearchEventRequest
                logSearchEvent(dataItem)
            }
16 -> {
                val dataItem = request as SearchFilterEventRequest
                logSearchFilterEvent(dataItem)
            }
17 -> {
                val dataItem = request as SleepTimerSheetEvent
                logSleepTimerSheetEvent(dataItem)
            }
20 -> {
                val dataItem = request as CollectionRequest
                navigateToCollection(dataItem)
            }
else -> dataSource
        }
    }

    /**
     * Two request shapes are handled. EmptyRequest syncs the saved reading position and trims old
     * records; LegacyReadingPosition syncs the position it carries. Other shapes throw
     * AppRuntimeException, and an ApiException from any step becomes a wrapped SyncFailed.
     */
    suspend fun fetchAndMapResult(position: ResultRequest): Any {
        // This case's fallback result (dataSource), returned as it is.
        val fallback = dataSource as Any
        with(context as AccountRepository) {
            try {
                when (position) {
                    is EmptyRequest -> {
                        // Without a saved position, or on the next line without its document, the
                        // fallback is returned unwrapped, while every other outcome goes through
                        // ResultFactory.wrap.
                        val saved = (navigator as PositionSource).currentPositionFlow().firstOrNull()
                            ?: return fallback
                        val document = findDocument(saved.documentId) ?: return fallback
                        // Documents that cannot sync or are restricted count as done without any
                        // sync call.
                        if (!document.canSync || document.isRestricted) return ResultFactory.wrap(SyncDone)

                        // A position without page info is sent as page 0.
                        val pageNumber = saved.pageInfo?.pageNumber ?: 0
                        // The stored records are read before the sync call, and this list decides
                        // the trimming below.
                        val records = readingPositionsFlow(saved.documentId).first()
                        val progression = saved.location.progression
                        fetchAndApplySyncResult(
                            saved.documentId,
                            progression,
                            pageNumber,
                            (progression - PositionMath.pageStart(saved.layout.origin, saved.pageInfo)).toInt()
                        )
                        // With 5 records, take(3) removes the first three and keeps the last two;
                        // with 2 or fewer records nothing is removed.
                        if (records.size >= 3) {
                            // Removes all but the last two records
                            records.take(records.size - 2).forEach {
                                removeReadingPosition(saved.documentId, it.recordId)
                            }
                        }
                        return ResultFactory.wrap(SyncDone)
                    }
                    is LegacyReadingPosition -> {
                        if (!position.document.canSync || position.document.isRestricted) return ResultFactory.wrap(SyncDone)

                        val record = fetchAndApplySyncResult(
                            position.document.id,
                            position.offset,
                            position.chapter,
                            position.reference
                        )
                        // A null record from the sync call counts as failure.
                        return if (record != null) ResultFactory.wrap(SyncDone) else ResultFactory.wrap(SyncFailed)
                    }
                    else -> throw AppRuntimeException(0)
                }
            } catch (ex: ApiException) {
                // An ApiException from any call above ends in a wrapped SyncFailed rather than in
                // the fallback.
                return ResultFactory.wrap(SyncFailed)
            }
        }
    }

    /**
     * Resolves the requested document and loads its audio items, either as a flow or as a list.
     */
    suspend fun fetchAudioItems(request: AudioItemsRequest): Any {
        val preview: JumpBackDocument
        val player: AudioPlayerController = service as AudioPlayerController
        val current: AudioPlayerController = owner as AudioPlayerController
        // A JumpBackRequest supplies the document directly. Otherwise the preview chapter is
        // looked up from the playing item's docId, or from the last progress when nothing is
        // playing, and any missing piece returns the fallback as LegacyReadingHistory.
        if (request is JumpBackRequest) {
            preview = request.jumpBack
        } else {
            if (player.audioState().first() === null) {
                val prevProgress = current.lastProgress ?: return fallback as LegacyReadingHistory
                preview = current.getPreviewChapter(prevProgress.documentId())
                    ?: return fallback as LegacyReadingHistory
            } else {
                val info: AudioPlaybackState = player.audioState().first()
                    ?: return fallback as LegacyReadingHistory
                preview = current.getPreviewChapter(info.docId)
                    ?: return fallback as LegacyReadingHistory
            }
        }
        val docType: DocumentType = preview.status
        // Items load only for a document with ncxHTML and no missing page. Otherwise a flow of one
        // empty list is used, so the list branch returns LegacyReadingHistory of an empty list.
        val loadInfo = if (preview.ncxHTML && !preview.isMissingPage) {
            current.loadInfo(preview.id)
        } else {
            flowOf(emptyList<Any>())
        }
        // Only an audiobook whose request equals SourceType.NONE gets the items as a shared flow
        // inside AudioPlayerIndicator; every other case takes the first emitted list.
        return if (docType === DocumentType.AUDIOBOOK && request == SourceType.NONE) {
            AudioPlayerIndicator(FlowViewUtils.asSharedFlow(TransformFlow(loadInfo, this, preview, 0)))
        } else {
            LegacyReadingHistory(loadInfo.first())
        }
    }

    /**
     * Captures sleep timer sheet events
     */
    suspend fun logSleepTimerSheetEvent(event: SleepTimerSheetEvent): Any {
        // The cast holds only for the variant-17 constructor, whose start value is
        // SleepTimerFallback.
        val fallback = dataSource as SleepTimerFallback
        val player = navigator as AudioPlayerController
        return try {
            // Get current playback state
            val durationData = player.audioState().firstOrNull()

            // With no playback state nothing is sent to the tracker: a warning is written and the
            // fallback returned.
            if (durationData == null) {
                logger.logWarn(logTag, "No playback state available for analytics logging")
                return fallback
            }

            // Shared by every event kind; the two add-time events extend it with destination_value
            // in milliseconds.
            val baseProperties = mapOf(
                "doc_id" to durationData.docId,
                "doc_session" to durationData.audioSession.uuid,
                "reader_version" to "v3"
            )

            val tracker = context as AnalyticsTracker5
            when (event) {
                is SleepTimerSheetOpened -> {
                    tracker.logEvent("ACTIVE_TIMER_SHEET_OPEN", baseProperties)
                }

                is AddOneMinuteEffect -> {
                    // Map plus builds a new map and leaves baseProperties unchanged for the other
                    // branches.
                    val properties = baseProperties + mapOf("destination_value" to event.destinationValueMillis)
                    tracker.logEvent("ACTIVE_TIMER_SHEET_ADD_ONE", properties)
                }

                is AddFiveMinutesEffect -> {
                    val properties = baseProperties + mapOf("destination_value" to event.destinationValueMillis)
                    tracker.logEvent("ACTIVE_TIMER_SHEET_ADD_FIVE", properties)
                }

                is EndSectionEffect -> {
                    tracker.logEvent("ACTIVE_TIMER_SHEET_END_SECTION", baseProperties)
                }

                is CancelEffect -> {
                    tracker.logEvent("ACTIVE_TIMER_SHEET_CANCEL", baseProperties)
                }

                is CloseEffect -> {
                    tracker.logEvent("ACTIVE_TIMER_CLOSE", baseProperties)
                }
            }

            // Every event kind ends with ActionDone once its event is logged.
            ActionDone

        } catch (ex: ApiException) {
            // Only ApiException is caught here; it is logged and turned into the fallback.
            logger.logError(ex, logTag, "Failed to log sleep timer sheet analytics")
            fallback
        }
    }

    /**
     * Tracking runs before the dispatch, so the navigation is tracked even when the dispatch then
     * fails. A true dispatch gives SECONDARY; a false one gives a warning and PRIMARY.
     */
    suspend fun navigateToCollection(request: CollectionSource): SharedSentinel {
        try {
            val analyticsInfo = request.analyticsInfo
            trackCollectionNavigation(
                firstDependency as AnalyticsTracker,
                analyticsInfo.relatedDocumentType,
                analyticsInfo.sourcePage,
                analyticsInfo.readerType,
                analyticsInfo.sourcePageContentId,
            )
            val result = (secondDependency as Navigator).dispatch(
                action = NavigationDestinations.Collection(
                    referrer = request.referrer,
                    collectionId = request.collectionId,
                    isCuratedCollectionFromMediaType = request.isCurated,
                ),
            )

            if (result) {
                return SharedSentinel.SECONDARY
            }
            logger.w(logTag, "Failure to navigate to collection ${request.collectionId}")
            return SharedSentinel.PRIMARY
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Trial errors are expected and not logged
            if (e is ApiException) {
                // An ApiException carrying a trial error returns PRIMARY without logging; any
                // other error is logged before returning PRIMARY.
                val error = e.error
                if (error != null && error.isTrialError) {
                    return SharedSentinel.PRIMARY
                }
            }
            logger.e(e, logTag, "Failure to navigate to collection ${request.collectionId}")
            return SharedSentinel.PRIMARY
        }
    }

    /**
     * The tap is logged only after the navigation succeeds; a refusal or any exception gives
     * IGNORED with nothing logged.
     */
    suspend fun onLatestFollowingRowTapped(): LatestFollowingTapResult {
        return try {
            if ((navigator as Navigator).navigate(LatestFollowingPage)) {
                (context as AnalyticsTracker5).logEvent(
                    "LIBRARY_LATEST_FOLLOWING_ROW_TAPPED",
                    mapOf("source" to "saved_following"),
                )
                LatestFollowingTapResult.HANDLED
            } else {
                LatestFollowingTapResult.IGNORED
            }
        } catch (e: Exception) {
            LatestFollowingTapResult.IGNORED
        }
    }

    /**
     * The pending deletion, keyed by the annotation's id, is stored on the repository before the
     * warning screen opens; the related ids appear only in the log.
     */
    suspend fun showNoteDeletionWarning(annotation: AnnotationEntry, relatedAnnotations: List<AnnotationEntry>) {
        (context as Repository).pendingNoteDeletion = AnnotationDeletion(annotation.id, null, false, null)
        (navigator as Navigator).navigate(NoteDeletionWarning)
        val relatedIds = relatedAnnotations.map { it.id }
        logger.logInfo(
            logTag,
            "Show warning before trying to delete the annotation ${annotation.id} and its associated annotations $relatedIds"
        )
    }

    /**
     * Removes the main annotation and then each associated one, running processResult after each
     * removal. It then records them in activeSession and sends AnnotationDeletedMessage with the
     * main annotation's id.
     */
    suspend fun removeAnnotationsAndNotify(annotation: ParentResult, associatedAnnotations: List<ParentResult>) {
        with(context as AccountRepository) {
            // The cast requires the first DRM access value to be a CurrentlyConsumingDocument and
            // throws otherwise.
            val currentDocument = drmAccessFlow().first() as CurrentlyConsumingDocument
            val processResult = MultiStageSuspendLambda2(currentDocument, this@ContinuationOwner2UnbuiltCases, null, 24)

            removeAnnotation(annotation)
            processResult(annotation)
            associatedAnnotations.forEach {
                removeAnnotation(it)
                processResult(it)
            }

            logger.info(
                logTag, "Annotation ${annotation.getTimestamp()} removed along with its associated annotations " +
                        "${associatedAnnotations.map { it.getTimestamp() }}"
            )
            activeSession = DeletedAnnotations(annotation, associatedAnnotations)
            (navigator as Navigator).send(AnnotationDeletedMessage(annotation.id))
        }
    }

    /**
     * Resolves the annotation to delete and either shows a delete warning for its linked notes or removes it directly.
     */
    suspend fun deleteAnnotation(kind: StatusChecks): SentinelValues {
        // Results: FIRST when nothing is deleted (no id, no annotation, or a caught data error),
        // THIRD when the annotation is removed at once, and SECOND when a warning is shown
        // instead.
        val current: AudioPlayerController = owner as AudioPlayerController
        return try {
            val idToDelete: Long
            // A DeleteNoteRequest names its id directly, a DeleteAnnotationRequest takes it from
            // the current task, and any other request throws AppRuntimeException.
            if (kind is DeleteNoteRequest) {
                idToDelete = kind.annotationId
            } else if (kind is DeleteAnnotationRequest) {
                // A missing current task or annotation id returns FIRST, the same result as a
                // missing annotation or a caught data error.
                val task = current.currentTask ?: return SentinelValues.FIRST
                idToDelete = task.annotationId ?: return SentinelValues.FIRST
            } else {
                throw AppRuntimeException(0)
            }
            logger.logDebug(logTag, "Request to delete annotation $idToDelete")
            // The first emission of the lookup decides: null logs a warning and ends with FIRST.
            val list: Annotation2? = current.fetchAnnotationsSince(idToDelete).first()
            if (list == null) {
                logger.logWarning(
                    logTag,
                    "Requesting removal of annotation that does not exist, localID= $idToDelete"
                )
            } else {
                // Notes that share the highlight's location are deleted together with it
                val doc: List<Annotation2> = if (kind.isSupported() && list is Highlight) {
                    // Pairs are looked for only when the request is supported and the annotation
                    // is a Highlight; every Note in the same document at the same location joins
                    // the list.
                    val annotations = current.fetchPage2(list.docId).first()
                    val note: MutableList<Annotation2> = ArrayList()
                    for (each in annotations) {
                        if (each is Note && each.location == list.location) {
                            logger.logDebug(
                                logTag,
                                "Found highlight/note pairs: ${list.localId} & ${each.localId}"
                            )
                            note.add(each)
                        }
                    }
                    note
                } else {
                    emptyList()
                }
                // Example: a highlight with one paired note and isEnabled true shows the warning
                // and returns SECOND. With no paired note, or with isEnabled false, it is removed
                // with its list at once and returns THIRD.
                if (!kind.isEnabled() || !doc.isNotEmpty()) {
                    removeAnnotationsAndNotify(list, doc)
                    return SentinelValues.THIRD
                }
                showDeleteAnnotationWarning(list, doc)
                return SentinelValues.SECOND
            }
            SentinelValues.FIRST
        } catch (t: ApiException) {
            // Network errors are not logged, any other data error is, and both return FIRST.
            val failure = t.error
            if (failure == null || !failure.isNetworkError) {
                logger.logError(t, logTag, "Data error from deleting annotation - $t")
            }
            SentinelValues.FIRST
        }
    }

    // Moved word for word from ContinuationOwner2.kt: case 13's fallback and name (the
    // (Repository, AnalyticsTracker5?) constructor's arms; no file builds 13), cases 4 and 11's fallbacks,
    // case 19's arm (AuthenticatedUrlRequest) with openAuthenticatedWebpage, and the share-menu close
    // logger no file calls.
    /*
            13 -> SearchSuggestionSentinel.INSTANCE

            13 -> "CaseToLogSearchSuggestionAnalytics"

            4 -> CommandResult

19 -> {
                val dataItem = request as AuthenticatedUrlRequest
                openAuthenticatedWebpage(dataItem)
            }

    */

    // Holds the handlers that log share and sleep timer analytics and that open the authenticated webpage
    // and the dictionary page. The collaborators are held loosely typed and each handler casts them to the
    // type it works with.
    /**
     * Captures the share_menu_close event as SHARE_MENU_CLOSE
     */
    suspend fun logShareMenuClose(pageId: DocumentPageId): Any {
        // The first audio state is used only for its session; a missing state still logs the
        // event, with just page and doc_id.
        val player = navigator as AudioPlayerController
        return try {
            // Get current session data
            val sessionData = player.audioState().firstOrNull()?.audioSession

            // linkedMapOf keeps insertion order, so page and doc_id come first and the session
            // keys after them.
            val properties = linkedMapOf<String, Any>(
                "page" to pageId.page,
                "doc_id" to pageId.docId
            )

            sessionData?.let {
                properties["doc_session"] = it.uuid
                properties["reader_version"] = "v3"
            }

            (context as AnalyticsTracker5).logEvent("SHARE_MENU_CLOSE", properties)
            ShareMenuCloseSuccess
        } catch (ex: Exception) {
            // Any exception is logged and answered with dataSource cast to ShareMenuCloseFallback.
            logger.logError(ex, logTag, "Failed to log share menu close")
            dataSource as ShareMenuCloseFallback
        }
    }

    /**
     * Opens the authenticated webpage after loading the values it needs from the account repository.
     * Returns AuthenticationUnavailable when the user is not logged in, navigation fails or loading fails.
     */
    suspend fun openAuthenticatedWebpage(request: AuthenticatedUrlRequest): Any {
        // Login is checked first; a logged-out user gets AuthenticationUnavailable before any
        // other repository call.
        val authRepository = context as AuthRepository
        return try {
            val isLoggedIn = authRepository.isLoggedIn()
            if (!isLoggedIn) {
                logger.log(logTag, "User is not logged in")
                return AuthenticationUnavailable
            }

            // As an expression over the sealed AuthenticatedUrlRequest this when covers both
            // objects, so a new subtype must be handled here before the code compiles.
            val url = when (request) {
                TokenWebpageRequest -> authRepository.getWebToken()
                PlainWebpageRequest -> authRepository.getProfileWebviewUrl()
            }
            val appNavigator = navigator as Navigator
            val fullName = authRepository.getFullName()
            val userId = authRepository.getUserId()
            // These two callbacks run before navigating, so they happen even when the navigation
            // then fails.
            authRepository.onCredentialsLoaded()
            authRepository.onWebpageRequested()
            val destination = AuthenticatedWebpage(fullName, userId, url)

            val success = appNavigator.navigate(destination)
            if (!success) {
                logger.log(logTag, "Failed to navigate to webview")
                return AuthenticationUnavailable
            }
            AuthenticatedWebpageOpened
        } catch (ex: ApiException) {
            // An ApiException from any repository call is logged and turned into
            // AuthenticationUnavailable.
            logger.logException(ex, logTag, "Error retrieving authentication information")
            AuthenticationUnavailable
        }
    }

}
