package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import com.solvirel.external.epubviewer.EpubViewerDataController
import com.solvirel.external.epubviewer.TextHighlightState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

/**
 * The EPUB reader's tasks EpubReaderFragment launches in the view model's scopes; [kind] picks the
 * task and [completion] is the compiled form's continuation slot (callers pass null). The collectors
 * of the reader's flows are ReaderInteractionHandler (the reader's interaction events) and
 * ReaderStateCollector (0: the page's bookmark status; 1, the end-of-reading banner's book page,
 * waits for its source); the other kinds run the view model's use cases.
 */
class EpubReaderTask(
    private val viewModel: EpubReaderFragmentViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /** The app's navigator, as the view model's navigation cases hold it. */
    private fun navigator(): Navigator = AppContainer.component.navigatorSink.get() as Navigator

    @OptIn(InternalCoroutinesApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // "Cancel dictionary download pressed": CaseToStopDictionaryDownload.
            1 -> viewModel.cacheManager.runWithoutInput()
            // "Download Dictionary Click": CaseToDownloadDictionary.
            5 -> (UseCaseRunner.execute(viewModel.networkMonitor, Unit) as Flow<Any?>).collect { record ->
                if (record is DownloadRecord) EpubReaderFragmentViewModel.onDictionaryDownloadProgress(viewModel, record.status, record.progress)
            }
            // The toolbar's display actions: CaseToNavigateReaderDisplayOptions, while the menu shows; its
            // result shows the display options.
            18 -> viewModel.textSizeLive.value = VisibilityState2(
                (UseCaseRunner.execute(viewModel.contentLoader, ReaderDisplayOptionsRequest(false)) as ReaderDisplayOptionsResult).visible
            )
            // onResume: the reader's interaction events while the reader is active.
            26 -> viewModel.epubViewerPresenter.interactionEventFlow.collect(ReaderInteractionHandler(viewModel))
            // onResume: the current page's bookmark status (CaseToViewPageBookmarkStatus), which reads the
            // current document once: watched once the load path (29, launched first) has made it current.
            28 -> {
                (AppContainer.component.repositoryProvider.get() as AccountRepository).currentDocumentFlow().filterNotNull().first()
                (viewModel.pageCountLoader.runCase() as Flow<Any?>).collect(ReaderStateCollector(viewModel, 0))
            }
            // The note menu item (the fragment sets BACK_FROM_NOTE_CREATION first): a new note on the
            // selection, its highlight previewed (CaseToNavigateNoteCreate, ContinuationOwner2 24): the
            // viewer is asked for the selection's metadata and reports it as its selected text.
            4 -> UseCaseRunner.execute(viewModel.caseToNavigateNoteEditor, NavigateNoteEditorRequest(null, true) {
                val viewer = viewModel.epubViewerPresenter as EpubViewerDataController
                coroutineScope {
                    val selected = async(start = CoroutineStart.UNDISPATCHED) {
                        viewer.textHighlightFLow.filterIsInstance<TextHighlightState.EpubTextSelected>().first()
                    }
                    viewer.getTextSelectionMetadata()
                    selected.await().run {
                        HighlightPreview(startOffset, endOffset, startLocation, endLocation, currentReferencePage, selectedText, shouldAllowSearch)
                    }
                }
            })
            // The page keys: the previous (7) and next (8) page, through the page-jump case.
            7 -> UseCaseRunner.execute(viewModel.caseToNavigateToBookPosition, PreviousPageSource())
            8 -> UseCaseRunner.execute(viewModel.caseToNavigateToBookPosition, NavigateToBookPositionAltRequest)
            // "Notes & Bookmarks click": the notes and bookmarks list.
            11 -> navigator().navigate(NavigationDestinations.NotesBookmarks)
            // The HUD's search button: CaseToNavigateReaderSearch (tocRepository, ContinuationOwner2 27).
            12 -> UseCaseRunner.execute(viewModel.tocRepository, SearchNavigationRequest)
            // "Table of Contents click": the table of contents.
            13 -> navigator().navigate(NavigationDestinations.TableOfContents)
            // The end-of-reading banner's tap: the end-of-reading screen.
            10 -> navigator().navigate(NavigationDestinations.EndOfReadingEpub)
            // A real pause (not a recreation): CaseToPauseDocumentReadingSession saves the reading
            // progress (wordLookupRepository, StopAlternateSampleCase 2).
            14 -> UseCaseRunner.execute(viewModel.wordLookupRepository, Unit)
            // The selection menu's share: the viewer hands the selected text over for sharing.
            15 -> viewModel.epubViewerPresenter.fetchSelectedTextShare()
            // onResume: opens the book (the first commit's CaseToViewEpubReader collector, kept out
            // with its use case): the smallest load path, EpubReaderLoadPath.
            29 -> if (!viewModel.bookLoadStarted) {
                viewModel.bookLoadStarted = true
                EpubReaderLoadPath(viewModel).run()
            }
            // Kinds 3, 9, 19 and 20 (highlight, user interaction, HUD button, upsell):
            // their bodies stand in no file. The upsell text (20) is CaseToHandleUpsellTextClick's
            // (ContinuationOwner2 10, kept out); user interaction (9) is SuspendStateMachine8's kept-out
            // case 27 (the screen wake lock).
            else -> ErrorReporter.unreachable()
        }
    }
}
