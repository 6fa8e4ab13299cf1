package unnamed

import androidx.room.util.performBlocking
import com.solvirel.api.models.legacy.ReviewLegacy
import com.solvirel.app.reader0.R
import com.solvirel.controller.audioplayer.AudioPlaybackService
import com.solvirel.domain.entities.NavigationDestinations.InterestPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

/**
 * Unbuilt cases (lead decisions 35/36), kept out of every build like a twin: the branches of
 * unnamed/FlowActionContinuation that no file builds, moved here word for word from
 * unnamed/FlowActionContinuation.kt (callback indexes 0-8, 10-21, 26 and 27, with the
 * AudioPlaybackService constructor, which only branch 2 used, and the two functions only branches
 * 26 and 27 call). The files that construct FlowActionContinuation build indexes 9 and 22-29
 * (29, the settings list, is its else branch), which stay there. A case comes back when the job it
 * holds is worked on and its constructor found.
 */
class FlowActionContinuationUnbuiltCases(
    var label: Int,
    val docId: Int,
    val value: Any?,
    val `$callbackIndex`: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * This constructor always selects branch 2, with label and docId passed on to createPlayer.
     */
    constructor(service: AudioPlaybackService, label: Int, docId: Int) : this(label, docId, service, 2)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (`$callbackIndex`) {
            0 -> {
                val bridge = value as AnnotationDataBridge
                Logger.debug("AnnotationDataBridge", "Getting annotations for document $docId")
                val annotations = bridge.dataSource.getAnnotations(docId).firstOrNull() ?: emptyList()
                Logger.verbose("AnnotationDataBridge", "Annotations found for docs, $annotations")
                annotations.map { it.toAnnotationLegacy() }
            }
            1 -> {
                // label holds the document id, docId the feedback kind
                val endpoint = ApiEndpoint(6)
                endpoint.putInt(label, "document_id")
                // A kind outside 1..3 throws before any request is built, so nothing is sent.
                val feedback = when (docId) {
                    1 -> "not_interested"
                    2 -> "suggest_more"
                    3 -> "mark_as_read"
                    else -> throw NullPointerException()
                }
                endpoint.putString(feedback, "feedback")
                endpoint.finish()
                val builder = ApiRequestBuilder(endpoint, HttpMethod.PUT)
                builder.payload = endpoint.payload
                // The request is submitted through ApiClient under the given name, and this branch
                // returns Unit.
                ApiClient.submit(builder.build(), "Submit Document Feedback")
                Unit
            }
            2 -> {
                val service = value as AudioPlaybackService
                try {
                    service.attachPlayer(service.createPlayer(label, docId))
                } catch (e: Throwable) {
                    Logger.error(e, "AudioPlaybackService", "Failed to initialize ExoPlayer")
                    // playerReady is completed exceptionally so anyone awaiting it gets the error
                    // instead of waiting forever. The check leaves an earlier result in place, and
                    // shutdown follows either way.
                    if (!service.playerReady.isCompleted) {
                        service.playerReady.completeExceptionally(e)
                    }
                    service.shutdown("initialization failure")
                }
                Unit
            }
            3 -> (value as DocumentOpenHandler).caseToNavigateSimpleDestination.run(DocumentPageDestination(docId))
            4 -> {
                (value as SeriesListActions).caseToToggleDocSavedLibrary
                    .run(ToggleSavedRequest(docId, ReferrerPage.series_list, false))
                Unit
            }
            5 -> {
                // The jobs are cancelled before the session is closed, and startedAt is reset to
                // 0. The session is closed only when docId is among the open ids. A missing map
                // entry is skipped.
                val state = ((value as ActionCase).sessionManager as DocumentSessionManagerImpl).sessionState
                state.primaryJob.cancel(null)
                state.secondaryJob.cancel(null)
                state.pendingJob?.cancel(null)
                state.startedAt = 0L
                if (state.openDocIds.contains(docId)) {
                    state.sessions[docId]?.close()
                }
                Unit
            }
            6 -> (value as RoutingCase).sessionManager.loadDocument(docId)
            7 -> (value as DocumentActions).perform(docId)
            8 -> (value as DocumentDetailsViewModel).dataSource.fetchDocument(docId)
            10 -> (value as SeriesCountViewModel).caseToGetSeriesCount.run(docId).await()
            11 -> {
                val viewModel = value as SavedToggleViewModel
                viewModel.caseToToggleDocSavedLibrary.run(
                    ToggleSavedRequest(docId, viewModel.pageInfo.referrer(), viewModel.currentState().isSaved)
                )
                Unit
            }
            12 -> {
                val viewModel = value as DocumentFlowViewModel
                // The flow is built on the view model's dispatcher. first() then waits for the
                // first element that matches the predicate. It throws NoSuchElementException if
                // the flow ends without one.
                val flow = withContext(viewModel.dispatcher, DocumentFlowLoader(viewModel, docId, false, null))
                MappedFlow(flow, 21).first(FlowPredicate(2, 6, null))
            }
            13 -> {
                val viewModel = value as EndOfReadingEpubFragmentViewModel
                val shareCase = viewModel.caseToShareDocument
                // Item 0 must be a HeaderModule. A null adapter or item fails at !!, and an empty
                // list fails at get(0).
                val header = viewModel.moduleAdapter?.items()?.get(0)!! as HeaderModule
                // branch 1 of the format mapping marks the flag
                val flag = DocumentFormatMappings.SWITCH_MAP[header.document.format().ordinal] == 1
                when (shareCase.run(ShareEpubDocumentRequest(flag))) {
                    is ShareDocumentFailure -> viewModel.logger.warn(
                        null,
                        "EndOfReadingEpubFragmentViewModel",
                        "Failed to share document $docId"
                    )
                    ShareDocumentSuccess -> Unit
                }
                Unit
            }
            14 -> {
                val viewModel = value as EndOfReadingHeaderViewModel
                val result = viewModel.caseToViewEndOfReadingHeaderModule.run(HeaderModuleRequest(docId))
                // Only a loaded result has updates to collect. collect suspends until that flow
                // completes.
                if (result is HeaderModuleLoaded) {
                    result.updates.collect(HeaderStateCollector(7, viewModel))
                }
                Unit
            }
            15 -> {
                val viewModel = value as EndOfReadingNonEpubFragmentViewModel
                val shareCase = viewModel.caseToShareDocument
                // The shared id comes from the "doc_id" argument, while the failure log reports
                // docId.
                val sharedDocId = viewModel.arguments.getInt("doc_id")
                val header = viewModel.moduleAdapter?.items()?.get(0)!! as HeaderModule
                // branch 1 of the format mapping marks the flag
                val flag = DocumentFormatMappings.SWITCH_MAP[header.document.format().ordinal] == 1
                when (shareCase.run(ShareDocumentRequest(sharedDocId, flag))) {
                    is ShareDocumentFailure -> viewModel.logger.warn(
                        null,
                        "EndOfReadingNonEpubFragmentViewModel",
                        "Failed to share document $docId"
                    )
                    ShareDocumentSuccess -> Unit
                }
                Unit
            }
            16 -> {
                val viewModel = value as DocumentEventsViewModel
                viewModel.events.eventsFor(docId).collectLatest(DocumentEventHandler(viewModel, null, 5))
                // collectLatest on a SharedFlow suspends until cancelled, so this line only runs
                // if the flow completes. Each new event cancels the handler still running for the
                // previous one.
                error("SharedFlow never completes, this call should never return.")
            }
            17 -> {
                (value as InterestListViewModel).caseToNavigateSimpleDestination.run(InterestPage(docId)).await()
                Unit
            }
            18 -> {
                val repository = (value as LibraryViewModel).documentManager.repository
                repository.execute(ExecutionMode.Default, RepositoryTask(repository, docId, null))
                Unit
            }
            19 -> {
                val viewModel = value as LibraryAnnotationViewModel
                when (viewModel.shareAnnotationCase.run(docId)) {
                    ShareAnnotationResult.Failed -> viewModel.dLogger.warn(
                        null,
                        "LibraryAnnotationViewModel",
                        "Failed to share annotation $docId"
                    )
                    ShareAnnotationResult.Shared -> Unit
                }
                Unit
            }
            20 -> (value as BookPageViewModel).caseToNavigateToAccountUpsell
                .run(AccountUpsellRequest(docId, UpsellPage.BOOKPAGE, UpsellAction.STANDARD_ACTION))
            21 -> {
                // docId is used as a DisplayOption ordinal here. A value outside the entries
                // throws IndexOutOfBoundsException.
                val option = DisplayOption.entries[docId]
                (value as ThemeSettingsViewModel).selectOption(option)
                Unit
            }
            26 -> updateOfflineStatus()
            27 -> pruneAndRefresh()
            else -> Unit
        }
    }

    private suspend fun updateOfflineStatus() {
        (value as DocumentDownloadManager).apply {
            // first() takes the first emitted list. A null list or no matching download leaves
            // status false.
            val doc = downloadTracker().getDownloads(docId.toString()).first()
            // The document counts as offline only if one of its downloads is running and was
            // started for offline storage. The third argument is always the inverse of status.
            val status = doc?.any { docDownload ->
                docDownload.status == DownloadState.RUNNING && docDownload.extras.getBoolean("is_store_for_offline", false)
            } == true
            // the fourth parameter keeps its default value
            setOfflineState(docId, status, !status)
        }
    }

    private suspend fun pruneAndRefresh() {
        val source = value as ItemSource
        val state = source.listState
        val spec = source.scrollSpec
        // docId is an absolute item index, and scrollToItem takes a position relative to the
        // layout's first index. For example, docId 12 with firstIndex 5 scrolls to 7.
        state.scrollToItem(docId - state.layout.firstIndex(), spec)
    }
}
