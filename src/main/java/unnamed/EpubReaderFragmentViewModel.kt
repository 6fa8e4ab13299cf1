package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import android.content.res.Resources
import android.os.Bundle

import com.solvirel.external.epubviewer.EpubViewerPresenter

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
    val highlightsLive = MutableLiveData<Any?>()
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
    val dictionaryResultState = (MutableLiveData<Any?>()).distinctUntilChanged()

    val progressLive = MutableLiveData<Any?>()
    val progressLiveAlias = progressLive

    val loadingLive = MutableLiveData(true)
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

    var displayMode = ReaderReturnMode.STANDARD

    val eventFlow = SharedFlows.create()

    lateinit var epubViewerPresenter: EpubViewerPresenter

    init {
        // Initializers and init blocks run in textual order. Properties declared above this block
        // must not read epubViewerPresenter.
        epubViewerPresenter = AppContainer.component.epubViewerPresenter.get() as EpubViewerPresenter
    }

    val dictionaryDownloader = DictionaryDownloader(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.navigatorSink.get(),
        AppContainer.component.analyticsTracker(),
        AppContainer.component.audioPlayerController.get(),
        ResourceUtils.coroutineContextOf(AppContainer.component.applicationModule),
        AppContainer.component.logger.get()
    )

    val progressSaver = DeeplinkNavigationCoroutine(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.docMetaSink(),
        AppContainer.component.analyticsTracker(),
        AppContainer.component.logger.get()
    )

    val annotationRepository = AppContainer.component.annotationRepository()
    val settingsRepository = AppContainer.component.settingsRepository()
    val fontSettings = AppContainer.component.fontSettings()
    val highlightRepository = AppContainer.component.highlightRepository()
    val tocLoader = UseCaseHandler(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.logger.get(),
        21
    )
    val chapterLoader = AppContainer.component.chapterLoader()
    val pageCountLoader = ViewCaseHandler(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.logger.get(),
        8
    )
    val noteRepository = AppContainer.component.noteRepository()
    val searchUseCase = AppContainer.component.searchService()
    val bookmarkUseCase = AppContainer.component.annotationService()
    val bookmarkRepo = AppContainer.component.bookmarkRepository()
    val continuationOwner = AppContainer.component.continuationOwner()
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
    val themeManager = AppContainer.component.themeManager()
    val readerConfig = CaseRunner(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.logger.get(),
        4
    )
    val locationTracker = AppContainer.component.locationTracker()
    val playbackCase = AppContainer.component.playbackCase()
    val speechUseCase = PlaybackSource(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.logger.get(),
        5
    )
    val tocRepository = ContinuationOwner2(
        AppContainer.component.navigatorSink.get(),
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
    val docInfoRepository = AppContainer.component.docInfoRepository()
    val sharingHelper = DeeplinkNavigationCoroutine(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.navigatorSink.get(),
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
        AppContainer.component.navigatorSink.get(),
        AppContainer.component.logger.get(),
        0
    )
    val cacheManager = CaseRunner(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.logger.get(),
        0
    )
    val bookmarkManager = ContinuationOwner2(
        AppContainer.component.navigatorSink.get(),
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.logger.get(),
        22
    )

    val userPreferences = AppContainer.component.userPreferences()
    val fileManager = AudioPlayerSink(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.navigatorSink.get(),
        AppContainer.component.analyticsTracker(),
        AppContainer.component.logger.get(),
        9
    )
    val downloadManager = run {
        // The repository is fetched before the tracker even though it is passed second.
        val repository = AppContainer.component.repositoryProvider.get() as Repository
        DeeplinkNavigationCoroutine(
            AppContainer.component.analyticsTracker(),
            repository,
            AppContainer.component.logger.get(),
            ResourceUtils.coroutineContextOf(AppContainer.component.applicationModule)
        )
    }
    val syncRepository = ContinuationOwner2(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.navigatorSink.get(),
        AppContainer.component.logger.get(),
        28
    )
    val readingSession = AppContainer.component.navigationController()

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
    val coroutineContext: CoroutineContext = ResourceUtils.coroutineContextOf(AppContainer.component.applicationModule)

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

    /**
     * enabled drives justify and night mode, and fontBold follows secondaryEnabled. Each of them
     * carries locked. When disabled, text size and line spacing are switched off and the pending
     * selection is reset to all false.
     */
    fun applySettings(settings: ReaderSettings) {
        val enabled = settings.enabled
        val locked = settings.locked
        justifyLive.setValue(VisibilityState2(enabled, locked))
        nightModeLive.setValue(VisibilityState2(enabled, locked))
        fontBoldLive.setValue(VisibilityState2(settings.secondaryEnabled, locked))
        if (!enabled) {
            textSizeLive.setValue(VisibilityState2(false, locked))
            lineSpacingLive.setValue(VisibilityState2(false, locked))
            pendingLive.setValue(ReaderSelectionState(false, false, false, false))
        }
        var job: Job? = null
        // A sync is launched only when enabled and syncId is not -1.
        if (enabled && settings.syncId != -1L) {
            job = CoroutineLauncher.launch(viewModelScope, null, null, SyncLambda(settings, this, null, 16), 3)
        } else {
            syncJob?.cancel(null)
        }
        // syncJob ends up null whenever no sync was launched.
        syncJob = job
    }

    companion object {
        @JvmStatic
        fun onDictionaryDownloadProgress(
            viewModel: EpubReaderFragmentViewModel,
            state: DownloadState,
            progress: Float
        ) {
            val toastLive = viewModel.toastLive
            viewModel.logger
            Logger.debug("EpubReaderFragmentViewModel", "Download Dictionary Progress: $progress")
            if (state != DownloadState.QUEUED && state != DownloadState.IN_PROGRESS) {
                if (state != DownloadState.COMPLETED) {
                    toastLive.setValue(DictionaryStoppedState(viewModel.downloadSize))
                }
                return
            }
            // A null downloadSize is shown as "0B".
            toastLive.setValue(DictionaryProgressState(progress, viewModel.downloadSize ?: "0B"))
        }
    }
}
