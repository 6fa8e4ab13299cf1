package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import android.content.res.Resources
import android.os.Bundle

import com.solvirel.external.epubviewer.EpubViewerPresenter
import com.solvirel.presentationia.document.PeekPageState
import com.solvirel.presentationia.document.ReaderDisplayOption

import kotlin.coroutines.CoroutineContext

/**
 * Holds the reader UI state. Most *State fields wrap the matching *Live field with
 * ViewUtils5.distinct. Dependencies are fetched from AppContainer.component during construction.
 */
class EpubReaderFragmentViewModel(bundle: Bundle) : BaseViewModel() {

    var downloadSize: String? = null

    var syncJob: Job? = null

    var pendingSelection: String? = null

    /**
     * Bundle.getInt returns 0 when "doc_id" is absent.
     */
    val docId = bundle.getInt("doc_id")

    val documentLive = MutableLiveData<Any?>(null)
    val documentState = documentLive.distinctUntilChanged()

    init {
        MutableLiveData<Any?>()
    }

    val readyLive = MutableLiveData(true)
    /**
     * This is the same instance as readyLive and is not wrapped by ViewUtils5.distinct.
     */
    val readyState = readyLive

    val pendingLive = MutableLiveData<ReaderSelectionState>()
    val pendingState = pendingLive.distinctUntilChanged()

    val textSizeLive = MutableLiveData(VisibilityState2(false))
    val textSizeState = textSizeLive.distinctUntilChanged()
    val lineSpacingLive = MutableLiveData(VisibilityState2(false))
    val lineSpacingState = lineSpacingLive.distinctUntilChanged()
    val nightModeLive = MutableLiveData(VisibilityState2(true))
    val nightModeState = nightModeLive.distinctUntilChanged()
    val fontBoldLive = MutableLiveData(VisibilityState2(true))
    val fontBoldState = fontBoldLive.distinctUntilChanged()
    val justifyLive = MutableLiveData(VisibilityState2(true))
    val justifyState = justifyLive.distinctUntilChanged()

    val chapterLive = MutableLiveData<Any?>(null)
    val chapterLiveAlias = chapterLive

    val screenOnLive = MutableLiveData(ScreenWakeLockMode.KEEP_SCREEN_ON)
    val screenOnState = screenOnLive.distinctUntilChanged()
    /**
     * Fed by two sources, chapterLiveAlias and nightModeLive. A change in either one reaches this
     * mediator.
     */
    val combinedScreenOnState = (
        MediatorLiveData<Boolean>().apply {
            addSource(
                chapterLiveAlias,
                LiveDataObserver(StateObserver(this, this@EpubReaderFragmentViewModel, 0), 14)
            )
            addSource(
                nightModeLive,
                LiveDataObserver(StateObserver(this, this@EpubReaderFragmentViewModel, 1), 14)
            )
        }
    ).distinctUntilChanged()

    val pageCountLive = MutableLiveData<Boolean>()
    val pageCountLiveAlias = pageCountLive

    val tocLive = MutableLiveData<Any?>()
    val tocState = tocLive.distinctUntilChanged()
    val bookmarksLive = MutableLiveData<Any?>()
    val bookmarksState = bookmarksLive.distinctUntilChanged()
    /** The highlights' state: the page block the reader shows ([ReaderHighlightsState]); nothing sets it yet. */
    val highlightsLive = MutableLiveData<ReaderHighlightsState?>()
    val highlightsState = highlightsLive.distinctUntilChanged()
    val notesLive = MutableLiveData<Any?>()
    val notesState = notesLive.distinctUntilChanged()

    val searchLive = MutableLiveData<Any?>()
    val searchState = searchLive.distinctUntilChanged()

    val dictionaryLive = MutableLiveData<Any?>()
    val dictionaryState = dictionaryLive.distinctUntilChanged()
    val selectedWordLive = MutableLiveData<Any?>(null)
    val selectedWordState = selectedWordLive.distinctUntilChanged()
    val dictionaryResultLive = MutableLiveData<Any?>()
    val dictionaryResultLiveAlias = dictionaryResultLive
    val dictionaryResultState = dictionaryResultLive.distinctUntilChanged()

    val progressLive = MutableLiveData<Any?>()
    val progressLiveAlias = progressLive

    val loadingLive = MutableLiveData(true)

    // What EpubReaderFragment shows and the reader's tasks set: the toolbar's title, the bottom
    // HUD's chapter model and positions, the annotation count, the reader theme's name, the
    // display options, the screen brightness (null: the system's), the overflow menu's readiness,
    // a toast's text and the initial zoom (null: reset).
    val toolbarTitle = MutableLiveData<String?>()
    val chapterData = MutableLiveData<ReaderBottomHudModel?>()
    val bottomHudProgress = MutableLiveData<ImageRef?>()
    val topHudProgress = MutableLiveData<ImageRef?>()
    val annotationCountState = MutableLiveData<Int?>()
    val currentTheme = MutableLiveData<String?>()
    val displayOptions = MutableLiveData<List<ReaderDisplayOption>>()
    val screenBrightness = MutableLiveData<Float?>()
    val overflowMenuReady = MutableLiveData<Unit>()
    val toastMessage = MutableLiveData<String>()
    val initialZoomLevel = MutableLiveData<Float?>()
    val toastLive = MutableLiveData<DictionaryState?>(DictionaryEvent(false))

    /**
     * Fed by toastLive and loadingLive, and not wrapped by ViewUtils5.distinct.
     */
    val toastState = MediatorLiveData<DictionaryState?>().apply {
        addSource(
            toastLive,
            LiveDataObserver(StateObserver(this, this@EpubReaderFragmentViewModel, 2), 14)
        )
        addSource(
            loadingLive,
            LiveDataObserver(StateObserver(this, this@EpubReaderFragmentViewModel, 3), 14)
        )
    }

    /**
     * Built from the Job of viewModelScope. getScope replaces it once it is cancelled.
     */
    var viewModelJob = Job(viewModelScope.coroutineContext[Job])

    var isInitialized = true

    /** Set by EpubReaderFragment when the reader is paused. */
    var isPaused = false

    /**
     * Set once the book's load path (EpubReaderTask 29, launched on every resume in the view model's own scope,
     * which a pause does not cancel) has started: it goes on following the viewer, a later resume starts no other.
     */
    var bookLoadStarted = false

    /**
     * The reader is gone for good (its activity finished): the document its load path published as the one being
     * read (AccountRepository.setCurrentDocument) and the location it recorded are no longer open ("null once it
     * closes").
     */
    override fun onCleared() {
        val repository = AppContainer.component.repositoryProvider.get() as AccountRepository
        repository.setCurrentDocument(null)
        repository.updateCurrentLocation(null)
        repository.updateCurrentPage(null)
        super.onCleared()
    }

    var displayMode = ReaderReturnMode.STANDARD

    val eventFlow = MutableSharedFlow<Any?>()

    lateinit var epubViewerPresenter: EpubViewerPresenter

    init {
        // Initializers and init blocks run in textual order. Properties declared above this block
        // must not read epubViewerPresenter.
        epubViewerPresenter = AppContainer.component.epubViewerPresenter.get() as EpubViewerPresenter
    }



    /** CaseToDeleteBookmark (NavigationUseCase 1): removes the bookmark on the page shown (BookmarkToggleTask). */
    val caseToDeleteBookmark = AppContainer.component.navigationUseCase()

    /** CaseToSaveBookmark: bookmarks the page the reader shows (BookmarkToggleTask). */
    val caseToSaveBookmark = CaseToSaveBookmark(
        AppContainer.component.repositoryProvider.get() as AccountRepository,
        AppContainer.component.logger.get()
    )

    /**
     * CaseToNavigatePageJump: moves the reader back to a jump-back history entry or to the
     * position the seek bar was released at (EpubReaderPageTask).
     */
    internal val caseToNavigateToBookPosition = PageJumpUseCase(
        AppContainer.component.repositoryProvider.get() as AccountRepository,
        AppContainer.component.navigatorSink.get() as Navigator,
        AppContainer.component.analyticsTracker(),
        AppContainer.component.audioPlayerController.get() as AudioPlayerController,
        AppContainer.component.logger.get()
    )

    /**
     * CaseToNavigateNoteCreate (ContinuationOwner2 24): the note editor on a tapped note
     * (ReaderInteractionHandler's note icon tap).
     */
    val caseToNavigateNoteEditor = ContinuationOwner2(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.navigatorSink.get() as Navigator,
        AppContainer.component.logger.get(),
        24
    )

    /** CaseToNavigateNotes: the notes list on the notes a tapped note icon stands for (ReaderInteractionHandler). */
    val caseToNavigateNotes = CaseToNavigateNotes(
        AppContainer.component.navigatorSink.get() as Navigator,
        AppContainer.component.logger.get()
    )

    /** The page the seek bar peeks at while it is dragged (EpubReaderPageTask). */
    val peekState = MutableLiveData<PeekPageState>()

    /** CaseToPeekAtEpubPosition: the page a seek-bar position shows, before the reader goes there. */
    val caseToPeekAtBookPage = UseCaseHandler(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.logger.get(),
        21
    )
    val pageCountLoader = ViewCaseHandler(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.logger.get(),
        8
    )
    val contentLoader = ContinuationOwner2(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.analyticsTracker(),
        AppContainer.component.logger.get(),
        26
    )
    val textSelectionHandler = ViewCaseHandler(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.logger.get(),
        11
    )
    val readerConfig = CaseRunner(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.logger.get(),
        4
    )
    val tocRepository = ContinuationOwner2(
        AppContainer.component.navigatorSink.get() as Navigator,
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.logger.get(),
        27
    )
    val dictionaryRepository = StopAlternateSampleCase(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.audioPlayerController.get(),
        AppContainer.component.logger.get(),
        19
    )
    val wordLookupRepository = StopAlternateSampleCase(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.analyticsTracker(),
        AppContainer.component.logger.get(),
        2
    )
    /** CaseToHandleImageTap: opens a tapped image of the book. */
    val caseToHandleImageTap = CancelSubscriptionFlow(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.navigatorSink.get() as Navigator,
        AppContainer.component.analyticsTracker(),
        AppContainer.component.logger.get(),
        11
    )
    val resourceHelper = CaseRunner(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.logger.get(),
        3
    )
    val networkMonitor = PreviewDownloadCase(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.navigatorSink.get() as Navigator,
        AppContainer.component.logger.get(),
        0
    )
    val cacheManager = CaseRunner(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.logger.get(),
        0
    )
    /** CaseToNavigateFullDictionary: opens the dictionary page on a word (EpubReaderWordTask). */
    val caseToNavigateFullDictionary = ContinuationOwner2(
        AppContainer.component.navigatorSink.get() as Navigator,
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.logger.get(),
        22
    )

    val fileManager = AudioPlayerSink(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.navigatorSink.get() as Navigator,
        AppContainer.component.analyticsTracker(),
        AppContainer.component.logger.get(),
        9
    )
    val syncRepository = ContinuationOwner2(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.navigatorSink.get() as Navigator,
        AppContainer.component.logger.get(),
        28
    )

    lateinit var logger: Logger

    init {
        // Property initializers above this block run before it, so they must not read logger,
        // which would throw while it is unset.
        logger = AppContainer.component.logger.get()
    }

    init {
        // resources is BaseViewModel's; this view model takes them from the application module.
        resources = ResourceUtils.resourcesOf(AppContainer.component.applicationModule)
    }
    val coroutineContext: CoroutineContext = ResourceUtils.ioContext(AppContainer.component.resourceModule)

    /**
     * Callers always get a job that is not cancelled, because a cancelled one is replaced before
     * it is returned.
     */
    fun getScope(): CompletableJob {
        // Replace a cancelled job so that new work can still be launched.
        if (viewModelJob.isCancelled) {
            viewModelJob = Job(viewModelScope.coroutineContext[Job])
        }
        return viewModelJob
    }

    /**
     * Each read builds a new scope, so a job replaced by getScope is picked up on the next access.
     */
    val coroutineScope: CoroutineScope
        get() = CoroutineScope(viewModelScope.coroutineContext.plus(getScope()))

    // applySettings (no caller; its ReaderSettings and SyncLambda are in no file) moved word for
    // word to the kept-out EpubReaderFragmentViewModelUnplaced.kt.

    /**
     * Shows or hides the HUD's parts for [mode]: the toolbar (justifyLive), the bottom HUD bar
     * (nightModeLive) and the system bars (fontBoldLive); the display options (textSizeLive) and
     * the overflow menu (lineSpacingLive) close, except when the overflow menu itself was just
     * toggled. The bottom bar shows only outside a selection. While another screen covers the
     * reader nothing animates.
     */
    fun toggleHud(mode: HudVisibility) {
        val animate = mode != HudVisibility.SHOW_WHEN_EPUB_NOT_DISPLAYED
        val showBars = mode != HudVisibility.HIDE && mode != HudVisibility.HIDE_SELECTION_MODE
        val showBottomBar = showBars && mode != HudVisibility.SHOW_SELECTION_MODE
        justifyLive.value = VisibilityState2(showBars, animate)
        nightModeLive.value = VisibilityState2(showBottomBar, animate)
        fontBoldLive.value = VisibilityState2(showBars, animate)
        if (mode != HudVisibility.SHOW_AFTER_MENU_OPEN) {
            textSizeLive.value = VisibilityState2(false, animate)
            lineSpacingLive.value = VisibilityState2(false, animate)
        }
    }

    companion object {
        @JvmStatic
        fun onDictionaryDownloadProgress(
            viewModel: EpubReaderFragmentViewModel,
            state: DownloadState3,
            progress: Float
        ) {
            val toastLive = viewModel.toastLive
            viewModel.logger
            Logger.debug("EpubReaderFragmentViewModel", "Download Dictionary Progress: $progress")
            if (state != DownloadState3.QUEUED && state != DownloadState3.IN_PROGRESS) {
                if (state != DownloadState3.COMPLETED) {
                    toastLive.setValue(DictionaryReady(viewModel.downloadSize))
                }
                return
            }
            // A null downloadSize is shown as "0B".
            toastLive.setValue(DictionaryProgressState(progress, viewModel.downloadSize ?: "0B"))
        }
    }
}
