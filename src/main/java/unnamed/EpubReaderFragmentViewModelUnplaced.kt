package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job

/**
 * Kept out of the build: EpubReaderFragmentViewModel.applySettings, moved word for word out of
 * unnamed/EpubReaderFragmentViewModel.kt (as an extension on the view model). No file calls it, and
 * its ReaderSettings (enabled, locked, secondaryEnabled, syncId) and SyncLambda are in no file. It
 * goes back into the view model once a caller and its types exist.
 */
object EpubReaderFragmentViewModelUnplaced {

    /**
     * enabled drives justify and night mode, and fontBold follows secondaryEnabled. Each of them
     * carries locked. When disabled, text size and line spacing are switched off and the pending
     * selection is reset to all false.
     */
    fun EpubReaderFragmentViewModel.applySettings(settings: ReaderSettings) {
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

    /*
     * Properties of EpubReaderFragmentViewModel that no file reads, moved word for word
     * out of the view model: their initializers call AppComponent methods that are in no file
     * (docMetaSink, annotationRepository, settingsRepository, fontSettings, highlightRepository,
     * chapterLoader, noteRepository, searchService, annotationService, bookmarkRepository,
     * continuationOwner, themeManager, locationTracker, playbackCase, docInfoRepository,
     * userPreferences, navigationController) or build DictionaryDownloader, PlaybackSource and
     * DeeplinkNavigationCoroutine in shapes no file holds. They go back into the view model when a
     * reader of them and those methods exist.
     *
    val dictionaryDownloader = DictionaryDownloader(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.navigatorSink.get() as Navigator,
        AppContainer.component.analyticsTracker(),
        AppContainer.component.audioPlayerController.get(),
        ResourceUtils.ioContext(AppContainer.component.resourceModule),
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

    val chapterLoader = AppContainer.component.chapterLoader()

    val noteRepository = AppContainer.component.noteRepository()

    val searchUseCase = AppContainer.component.searchService()

    val bookmarkUseCase = AppContainer.component.annotationService()

    val bookmarkRepo = AppContainer.component.bookmarkRepository()

    val continuationOwner = AppContainer.component.continuationOwner()

    val themeManager = AppContainer.component.themeManager()

    val locationTracker = AppContainer.component.locationTracker()

    val playbackCase = AppContainer.component.playbackCase()

    val speechUseCase = PlaybackSource(
        AppContainer.component.repositoryProvider.get() as Repository,
        AppContainer.component.logger.get(),
        5
    )

    val docInfoRepository = AppContainer.component.docInfoRepository()

    val userPreferences = AppContainer.component.userPreferences()

    val downloadManager = run {
        // The repository is fetched before the tracker even though it is passed second.
        val repository = AppContainer.component.repositoryProvider.get() as Repository
        DeeplinkNavigationCoroutine(
            AppContainer.component.analyticsTracker(),
            repository,
            AppContainer.component.logger.get(),
            ResourceUtils.ioContext(AppContainer.component.resourceModule)
        )
    }

    val readingSession = AppContainer.component.navigationController()
     */
}
