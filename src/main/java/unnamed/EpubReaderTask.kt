package unnamed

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

    @OptIn(InternalCoroutinesApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // "Cancel dictionary download pressed": CaseToStopDictionaryDownload.
            1 -> viewModel.cacheManager.runWithoutInput()
            // "Download Dictionary Click": CaseToDownloadDictionary.
            5 -> UseCaseRunner.execute(viewModel.networkMonitor, Unit)
            // The toolbar's display actions: CaseToNavigateReaderDisplayOptions, while the menu shows.
            18 -> UseCaseRunner.execute(viewModel.contentLoader, ReaderDisplayOptionsRequest(false))
            // onResume: the reader's interaction events while the reader is active.
            26 -> viewModel.epubViewerPresenter.interactionEventFlow.collect(ReaderInteractionHandler(viewModel))
            // onResume: the current page's bookmark status (CaseToViewPageBookmarkStatus).
            28 -> (viewModel.pageCountLoader.runCase() as Flow<Any?>).collect(ReaderStateCollector(viewModel, 0))
            // Kinds 3, 4, 7 to 15, 19, 20 and 29 (highlight, note, page turns, user interaction, banner,
            // notes, search, TOC, pause, share, HUD button, upsell, and the third onResume collector,
            // likely the banner's book page for ReaderStateCollector 1, whose source case is in no
            // view model member): their bodies stand in no file.
            else -> ErrorReporter.unreachable()
        }
    }
}
