/*
 * Runs one of several reader and library use cases picked by caseId: each constructor fixes the
 * id, the repository, the fallback value and the logging tag, and handleRequest dispatches on that
 * id, casting the input to the request type the case expects. Cases 2, 5 and 13 take no input and
 * go through runWithoutInput, which switches on the same id a second time; the other cases call
 * their own loader. Loaders cast the repository to the concrete type they need, catch
 * ApiException, log it by severity and turn it into an unavailable or error result. Ids with no
 * branch yield value, which is also the fallbackResult given to BaseUseCase.
 */
package unnamed

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.first
import android.content.SharedPreferences
import com.solvirel.app.SolvirelApp

/**
 * Unbuilt cases, kept out of every build like a twin: the cases of
 * unnamed/CaseRunner that no file builds, moved here word for word from unnamed/CaseRunner.kt
 * (ids 2, 5, 9, 10, 11, 13, 14 and 19: the current-server, client-library document (built only by
 * CoreViewModel, which no file constructs), search (built only by AppComponent.stopAlternateSampleCaseVariant17,
 * which no file calls), end-of-preview header, media browser, note editor, reader search, remove-review dialog and unlock menu item
 * cases, with the (ServerSettings, Logger) and (Repository, Logger, NoteEditorKey) constructors
 * and the helpers only they call). The files that construct CaseRunner build ids 0, 1, 3, 4, 6, 8,
 * 7 (DictionaryViewModel), 12, 15, 16 and 18, which stay there. A case comes back when the job it holds is worked on
 * and its constructor found (CaseRunner's (Repository, Logger, Int) constructor still sets their
 * fallback results and names).
 */
class CaseRunnerUnbuiltCases : BaseUseCase {

    val caseId: Int        // which case this runner handles
    /**
     * Kept as Any, so each case casts it to the concrete type it reads; a mismatched cast throws
     * ClassCastException at request time, not at construction.
     */
    val repository: Any
    /**
     * Serves both as the logging tag and as useCaseName.
     */
    val tag: String

    val value: Any   // result returned while no data is available

    constructor(
        repository: ServerSettings,
        logger: Logger
    ) : super(logger) {
        // Case 2 is the only path that casts repository to ServerSettings. Every other case casts
        // it to AccountRepository, so an instance built here works only with id 2.
        this.caseId = 2
        this.repository = repository
        // The fallback for this case is a flow, not a plain value, matching the flow that case 2
        // returns.
        this.value = flowOf(UnknownServer)
        this.tag = "CaseToViewCurrentServer"
    }

    constructor(
        repository: Repository,
        logger: Logger,
        key: NoteEditorKey
    ) : super(logger) {
        this.caseId = 11
        this.repository = repository
        this.value = NoteEditorUnavailable
        this.tag = "CaseToViewNoteEditor"
    }

    /**
     * A request of the wrong type for the case throws ClassCastException at the cast, before the
     * case's own ApiException handling is entered.
     */
    override suspend fun handleRequest(input: Any?): Any? {
        return when (caseId) {
            2 -> runWithoutInput()
            5 -> runWithoutInput()
            9 -> loadClientLibraryDocument(input as LibraryDocumentRequest)
            10 -> loadMediaBrowser(input as MediaBrowserRequest)
            11 -> fetchHighlightAndNote(input as NoteEditorRequest)
            13 -> runWithoutInput()
            14 -> loadRemoveReviewDialog(input as RemoveReviewRequest)
            17 -> viewSearch(input as SearchRequest)
            19 -> viewUnlockMenuItem(input as SingletonBase)
            else -> value
        }
    }

    /**
     * Reuses value, so a failed run and an id with no branch hand back the same object.
     */
    override val fallbackResult: Any get() = value
    override val useCaseName: String get() = tag

    /**
     * The when here has no branch for ids outside 2, 5 and 13, so any other id returns value.
     */
    suspend fun runWithoutInput(): Any? {
        when (caseId) {
            2 -> {
                val settings = repository as ServerSettings
                // Returns a transformed view of the settings' server flow rather than a single
                // read value, so callers see later server changes.
                return FlowOps.transform(settings.serverFlow, FlowTransform(2, 4, null))
            }
            5 -> {
                // Checks run in order: no open document, then full access, then reader type; each
                // early exit logs at debug level and returns the same unavailable result. Only
                // EPUB goes on to build a header.
                try {
                    val document = ((repository as AccountRepository).currentDocumentFlow()).firstOrNull()
                    if (document == null) {
                        logger.debug(
                            tag,
                            "Can't get data for end of preview header module when no document is opened"
                        )
                        return EndOfPreviewHeaderUnavailable
                    }
                    if (HeaderMessage.hasFullAccess(document)) {
                        logger.debug(
                            tag,
                            "Can't show end of preview header module for a document that is already in full access"
                        )
                        return EndOfPreviewHeaderUnavailable
                    }
                    when (document.readerType) {
                        // Called inside the try, so an ApiException thrown while building the
                        // header is also caught and logged below.
                        ReaderType.EPUB -> return loadEndOfPreviewHeader(document)
                        else -> {
                            logger.debug(
                                tag,
                                "End of preview header module is not implemented for this type of reader"
                            )
                            return EndOfPreviewHeaderUnavailable
                        }
                    }
                } catch (e: ApiException) {
                    (logger as Logger).logWarningWithCause(e, tag, "Failure getting data for end of preview header module")
                }
                // Reached only after an ApiException; exceptions of any other type are not caught
                // here and propagate.
                return EndOfPreviewHeaderUnavailable
            }
            13 -> {
                val repo = repository as AccountRepository
                try {
                    // first() suspends until the flow emits and throws NoSuchElementException if
                    // it completes empty; only a null emission maps to NoDocument.
                    val document = repo.currentDocumentFlow().first()
                        ?: return ReaderSearchFailure.NoDocument
                    val readerType = document.readerType
                    when (readerType) {
                        ReaderType.EPUB -> {
                            val contentType = document.contentType
                            // With no saved query for this document, the search starts from the
                            // content type's label.
                            val query = repo.lastSearchQuery(document.id) ?: document.contentType.label
                            val results = repo.searchResultsFlow()
                            return ReaderSearchState(contentType, query, results)
                        }
                        else -> {
                            // Logged as an error, unlike the debug logs of case 5, and reported as
                            // Failed just like an ApiException.
                            logger.error(
                                tag,
                                "View search not implemented for reader of type " + readerType + ", please implement it"
                            )
                            return ReaderSearchFailure.Failed
                        }
                    }
                } catch (e: ApiException) {
                    (logger as Logger).logWarningWithCause(e, tag, "Failure to view reader search")
                }
                return ReaderSearchFailure.Failed
            }
        }
        return value
    }

    // case 9 — load client-library document
    suspend fun loadClientLibraryDocument(d: LibraryDocumentRequest): Any {
        val repo = repository as AccountRepository
        try {
            // Only documentFlow is read here (its first emission below); the other flows are
            // passed on unread, so the model keeps updating after this returns.
            val documentFlow = repo.libraryDocumentFlow(d.documentId)
            val navigation = repo.navigationFlow()
            val accessFlow = TransformedFlow(
                repo.documentAccessFlow(d.documentId),
                DocumentAccessMapper(d, null, 3),
                1
            )
            // The combined flow feeds both actions and three mapped flows, all taken from one
            // combination of document, navigation and access.
            val combined = DerivedFlow(18, arrayOf(documentFlow, navigation, accessFlow), LibraryDocumentCombiner(4, null))
            val document = documentFlow.first()
            val downloadStatus = repo.downloadStatusFlow(d.documentId)
            val collections = repo.collectionsFlow(d.documentId)
            val mapped = MappedFlow(combined, 3)
            val notes = repo.notesFlow(d.documentId)
            val model = LibraryDocumentModel(
                document,
                downloadStatus,
                collections,
                mapped,
                notes,
                LibraryDocumentAction(combined, this, 0),
                LibraryDocumentAction(combined, this, 1),
                MappedFlow(combined, 4),
                MappedFlow(combined, 5)
            )
            return LibraryDocumentLoaded(model)
        } catch (e: ApiException) {
            (logger as Logger)
                .logWarningWithCause(e, tag, "Failure to fetch data for module client_library_document")
        }
        return LibraryDocumentUnavailable
    }

    // case 17 — view search
    suspend fun viewSearch(vn: SearchRequest): Any {
        try {
            val isOnline = vn.isOnline
            val repo = repository as AccountRepository
            // The isOnline flag alone picks the online or the offline search source.
            val data = if (isOnline) repo.onlineSearch() else repo.offlineSearch()
            return SearchState(SearchDataMapper.map(data))
        } catch (e: ApiException) {
            val info = e.error
            // Network errors are logged as warnings and all other ApiExceptions as errors; both
            // paths end in SearchUnavailable.
            if (info != null && info.isNetworkError) {
                (logger as Logger).logWarningWithCause(e, tag, "Failure to view search : unable to reach server")
            } else {
                (logger as Logger).logError(e, tag, "Failure to view search")
            }
        }
        return SearchUnavailable
    }

    suspend fun viewUnlockMenuItem(cs: SingletonBase): UnlockMenuItemVisibility {
        val repo = repository as AccountRepository
        try {
            // A current-document request takes the id of the first emitted document (null when
            // none is open); an explicit request carries its own id.
            val documentId: Int? = when (cs) {
                is CurrentDocumentUnlock -> repo.currentDocumentFlow().first()?.id
                is DocumentUnlock -> cs.documentId
            }

            if (documentId == null) {
                logger.debug(tag, "Can't view unlock menu item for document ID null")
                return UnlockMenuItemVisibility.HIDE
            }

            val level = repo.documentAccessFlow(documentId).first().level
            // Example: PartialAccess whose flags include transition_to_v2 gives HIDE;
            // PartialAccess without that flag gives SHOW; a null level gives HIDE.
            val transitioning = level is PartialAccess && level.flags.contains(SubscriptionEvent.transition_to_v2)
            if (level != null && !transitioning) {
                return UnlockMenuItemVisibility.SHOW
            }
            return UnlockMenuItemVisibility.HIDE
        } catch (e: ApiException) {
            val info = e.error
            // Network errors are not logged at all; every ApiException still yields HIDE.
            if (info == null || !info.isNetworkError) {
                (logger as Logger).logError(e, tag, "Failure to view unlock menu item")
            }
            return UnlockMenuItemVisibility.HIDE
        }
    }

    // case 14 — remove review dialog
    suspend fun loadRemoveReviewDialog(dn: RemoveReviewRequest): Any {
        try {
            val documentId: Int? = dn.documentId
            if (documentId == null) {
                logger.debug(
                    tag,
                    "Can't get data to display the remove review confirmation dialog for document null"
                )
                return ConfirmationDialogUnavailable
            }
            val reviews = (repository as AccountRepository).userReview(documentId)
            // Only the first mapped summary is read. Example: reviewCount 3 gives ReviewCount(3),
            // while 0 or no summary gives NoReviews.
            val review = MappedFlow(reviews, 11).firstOrNull() as ReviewSummary?
            val count = review?.reviewCount ?: 0
            return ConfirmationDialogState(if (count > 0) ReviewCount(count) else NoReviews)
        } catch (e: ApiException) {
            (logger as Logger).logWarningWithCause(e, tag, "Failure to get data to display the remove review confirmation dialog")
        }
        return ConfirmationDialogUnavailable
    }

    // case 11 — highlight & note
    suspend fun fetchHighlightAndNote(qj: NoteEditorRequest): Any {
        val repo = repository as AccountRepository
        try {
            val pending = repo.pendingHighlight
            val highlightId = pending?.highlightId
            // With no pending highlight, the editor treats the note as new and starts from empty
            // text.
            val isNew = pending?.isNew ?: true
            val text = pending?.text ?: ""
            // The current document is needed for its content type; with none open the editor is
            // unavailable.
            val document = repo.currentDocumentFlow().first() ?: return NoteEditorUnavailable
            val contentType = document.contentType
            if (highlightId == null) {
                // look for an existing highlight among the document's annotations
                val highlights = repo.annotationsFlow(document.id).first()
                    .filterIsInstance<Highlight>()
                val existing = if (pending?.highlightId != null) {
                    highlights.firstOrNull { it.highlightId == null }
                } else {
                    null
                }
                return NoteEditorState(true, isNew, text, existing?.note, highlightId, contentType)
            }

            val annotation = repo.annotationFlow(highlightId).first()
            // Prefers the pending text, then the stored annotation's text, then an empty string.
            val noteText = pending?.text ?: annotation?.text() ?: ""
            if (annotation !is Highlight) {
                // An annotation that is not a Highlight opens the editor without highlight or
                // existing note, but keeps the requested id.
                return NoteEditorState(false, isNew, noteText, null, highlightId, contentType)
            }
            return NoteEditorState(true, isNew, noteText, annotation.note, annotation.highlightId, contentType)
        } catch (ex: ApiException) {
            val info = ex.error
            // As in the other loaders, network errors are not logged; every ApiException still
            // ends in NoteEditorUnavailable.
            if (info == null || !info.isNetworkError) {
                val msg = "Failed to get highlight and/or existing note: $ex"
                logger.error(tag, msg)
            }
        }
        return NoteEditorUnavailable
    }

    // case 10 — load media browser
    suspend fun loadMediaBrowser(ij: MediaBrowserRequest): Any {
        val repo = repository as AccountRepository
        try {
            // A null directory throws a plain Exception. It skips the ApiException clause and is
            // always logged by the general clause below.
            val directory = ij.directory ?: throw Exception("Directory was null")
            // Ordinals follow MediaDirectory's declaration order: 0 is TABS, 1 SAVED, 2
            // TOP_CHARTS.
            val mediaItems = when (directory.ordinal) {
                0 -> loadBrowserTabs()
                1 -> loadSavedAudiobooks()
                2 -> loadTopChartAudiobooks()
                else -> throw NoWhenBranchMatchedException()
            }
            return MediaBrowserContent(mediaItems)
        } catch (e: ApiException) {
            val info = e.error
            if (info == null || !info.isNetworkError) {
                (logger as Logger)
                    .logError(e, tag, StringUtils.concat("Data error viewing media browser - ", e.message))
            }
            // Network errors skip logging but still show the same localized message as other
            // failures.
            return MediaBrowserError(repo.getString("MEDIA_BROWSER_ERROR_MESSAGE", emptyArray<Any>()))
        } catch (e: Exception) {
            (logger as Logger)
                .logError(e, tag, StringUtils.concat("Data error viewing media browser - ", e.message))

            // show generic error state
            return MediaBrowserError(repo.getString("MEDIA_BROWSER_ERROR_MESSAGE", emptyArray<Any>()))
        }
    }

    suspend fun loadEndOfPreviewHeader(d: ReaderDocument): Any {
        val repo = repository as AccountRepository
        val document = repo.document(d.documentId)
        // Every value the message and action choices need is read up front, before either choice
        // is made.
        val subscriptionState = repo.subscriptionStatus()?.state
        val readsRemaining = repo.readsRemaining()
        val credits = repo.getAccountInfo()?.unlockBalance ?: 0
        val currentTier = repo.currentMembership()?.currentPlan?.planType
        // moving from a Plus plan to a Standard plan
        val switchingToStandard = currentTier == PlanType.PLUS &&
            repo.currentMembership()?.nextPlan?.planType == PlanType.STANDARD
        val pendingCount = repo.readingProgress(d.documentId).count ?: 0

        // Branch order decides precedence: non-subscriber, then subscriber using unlocks, then
        // resubscribe, then paused, then reads remaining. Example: a subscriber using unlocks who
        // is not switching plans and has 2 credits gets UnlocksAvailableMessage(2).
        val message = if (!repo.isSubscriber()) {
            NonSubscriberMessage(readsRemaining)
        } else if (repo.usesUnlocks()) {
            if (switchingToStandard && pendingCount == 0) {
                // Billing date defaults to 0 when no membership is found.
                PlanChangeMessage(repo.currentMembership()?.billingDateSec ?: 0L)
            } else if (switchingToStandard && pendingCount > 0) {
                PlanChangeWithCountMessage(pendingCount, repo.currentMembership()?.billingDateSec ?: 0L)
            } else if (credits > 0) {
                UnlocksAvailableMessage(credits)
            } else {
                NoUnlocksMessage
            }
        } else if (subscriptionState == SubscriptionState.RESUBSCRIBE) {
            // The Plus variant depends on the document's plan type, not on the user's current
            // tier.
            if (d.planType == PlanType.PLUS) PlusResubscribeMessage else ResubscribeMessage
        } else if (subscriptionState == SubscriptionState.SUBSCRIPTION_PAUSED) {
            PausedMessage
        } else if (readsRemaining > 0) {
            ReadsLeftMessage(readsRemaining)
        } else {
            NoReadsLeftMessage
        }

        // Actions follow the same precedence as the message, so the two always describe the same
        // state. Example: a non-subscriber with 3 reads left gets NonSubscriberCountAction with 3;
        // with 0 reads left, NonSubscriberAction.
        val actions = if (!repo.isSubscriber()) {
            if (readsRemaining > 0) {
                flowOf(NonSubscriberCountAction(d.documentId, readsRemaining))
            } else {
                flowOf(NonSubscriberAction(d.documentId))
            }
        } else if (repo.usesUnlocks()) {
            // Unlock-based subscribers get a live flow of preview actions for the document, rather
            // than a single fixed action.
            DerivedFlow(5, repo.previewActionFlow(d.documentId), d)
        } else if (subscriptionState == SubscriptionState.RESUBSCRIBE) {
            flowOf(ResubscribeAction(d.documentId))
        } else if (subscriptionState == SubscriptionState.SUBSCRIPTION_PAUSED) {
            flowOf(UnpauseAction(d.documentId))
        } else if (readsRemaining > 0) {
            flowOf(ReadsLeftAction(d.documentId, readsRemaining))
        } else {
            flowOf(NoReadsLeftAction(d.documentId))
        }
        return EndOfPreviewHeaderLoaded(PreviewHeaderFlow(actions, document, this, message, 1))
    }

    suspend fun loadBrowserTabs(): List<BrowserTab> {
        val repo = repository as AccountRepository
        // The saved tab always comes first; TABS itself is never listed as a tab, so the result
        // holds one or two entries.
        val tabs = ArrayList<BrowserTab>()
        tabs.add(BrowserTab(MediaDirectory.SAVED, repo.getString("MEDIA_BROWSER_TAB_SAVED", emptyArray<Any>())))
        val topCharts = repo.topChartsConfig()
        // Top charts appear only when their config exists and is enabled.
        if (topCharts != null && topCharts.isEnabled) {
            tabs.add(BrowserTab(MediaDirectory.TOP_CHARTS, repo.getString("MEDIA_BROWSER_TAB_TOP_CHARTS", emptyArray<Any>())))
        }
        return tabs
    }

    suspend fun loadSavedAudiobooks(): List<BrowserItem> {
        val repo = repository as AccountRepository
        // Reads the first access state of each saved id in turn, so the cost grows with the number
        // of saved documents.
        val accesses = repo.savedDocumentIds().map { repo.documentAccessFlow(it).first() }
        // Keeps only catalog-sourced items, fetches each document, then keeps unhidden audio
        // documents.
        val documents = accesses
            .filter { it.source == CatalogSource }
            .map { repo.document(it.documentId) }
        return documents
            .filter { it.format() == ReaderType.AUDIO }
            .filter { !repo.isHidden(it.getId()) }
            .map { toBrowserItem(it) }
    }

    suspend fun loadTopChartAudiobooks(): List<BrowserItem> {
        val repo = repository as AccountRepository
        val tier = repo.currentMembership()?.planType
        var plans: Array<String>? = null
        // Standard and Plus members are asked for the standard plan list; other users get the
        // unlimited list only with plans_v2 eligibility, and null plans otherwise.
        if (tier != PlanType.STANDARD && tier != PlanType.PLUS) {
            if (repo.getAccountInfo()?.plansEligibility == "plans_v2") {
                plans = arrayOf("unlimited")
            }
        } else {
            plans = arrayOf("standard")
        }
        return repo.popularDocuments(plans, 1, 11).map { toBrowserItem(it) }
    }

    /**
     * Shared by the saved and top-chart lists so both build their entries the same way; a missing
     * description becomes an empty string, because BrowserItem's description cannot be null.
     */
    companion object {

        // Maps a document to a media browser entry
        @JvmStatic
        fun toBrowserItem(q: DocumentItem): BrowserItem = BrowserItem(
            q.getId().toString(),
            q.getTitle(),
            q.authorName(),
            q.getDescription() ?: "",
            Closeables.buildImageUrl(q.getId(), q.imageKey(), 1.0F, 250, 250, 192)
        )
    }
}
