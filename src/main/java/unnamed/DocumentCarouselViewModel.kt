/*
 * Backs a document carousel row. setModule stores the module, publishes it to header and starts a
 * coroutine in viewModelScope, and launchAction starts the carousel load. Observers read the rows,
 * loading, error and selection state through LiveData. The companion helpers format an item's
 * runtime and play a module document by id. All collaborators are taken from
 * AppContainer.component while the object is built, so the container must be ready before
 * construction.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import android.content.res.Resources
import com.solvirel.app.reader0.R
import com.solvirel.external.epubviewer.SelectionState

class DocumentCarouselViewModel(
    val host: PageViewHost,
) : ModuleComponent() {

    private val carouselType = CardLayoutType.DOCUMENT_CAROUSEL
    // The adapter positions on screen, as the carousel's VisibleRangeTracker last reported them.
    var items: List<Int> = emptyList()
    private var module: DocumentCarouselModuleEntity? = null

    // The carousel's rows: a CarouselDocument or CarouselArticleItem per module document.
    private val itemsLiveData = MutableLiveData<List<Any>>()
    /**
     * self is the same object as itemsLiveData, so a value set through either one reaches the same
     * observers.
     */
    val self: MutableLiveData<List<Any>> = itemsLiveData

    // The module the carousel shows, as its title bar reads it (ModuleViewFactory: MultiDotIndicator kind 0).
    val header = MutableLiveData<DocumentCarouselModuleEntity>()

    private val loadingState = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = loadingState

    private val errorState = MutableLiveData<Boolean>()
    val error: MutableLiveData<Boolean> = errorState

    private val refreshState = MutableLiveData<Boolean>()

    private val selectionState = MutableLiveData<SelectionState>()
    val selection: MutableLiveData<SelectionState> = selectionState

    private val visibilityState = MutableLiveData<ContentState2>(ContentState2.OK_VISIBLE)

    val actionEvent = MutableLiveData<Any>()

    lateinit var resources: Resources

    /**
     * Initializers run in source order, so resources is set here before logger and the use cases.
     * That means formatEpisodeRuntime can read it on any constructed instance.
     */
    init {
        resources = ResourceUtils.getResources(AppContainer.component.context)
    }

    val logger: Logger = AppContainer.component.loggerProvider.get()
    private val repository: Repository = AppContainer.component.repositoryProvider.get() as Repository
    /**
     * Each instance builds its own CarouselDataSource over the cache that createCache() returns,
     * together with the shared repository.
     */
    private val episodeUseCase = UseCaseHandler(
        CarouselDataSource(AppContainer.component.createCache(), repository),
        AppContainer.component.loggerProvider.get(),
    )
    val analytics: CaseToAddDocSavedLibraryImpl = AppContainer.component.documentActionCase()
    val previewNavigator = AppContainer.component.previewNavigator()
    val tracker: ContentPreviewNavigation = AppContainer.component.contentPreviewNavigation
    private val feedUseCase = UseCaseHandler(
        AppContainer.component.feedServiceProvider.get() as Navigator,
        AppContainer.component.loggerProvider.get(),
        15,
    )
    private val moduleAnalytics = AppContainer.component.moduleAnalytics()

    /**
     * The cast throws if a different ModuleEntity type is passed. The module is stored before the
     * coroutine starts, so currentModule() succeeds inside it. header.value uses LiveData's
     * setValue, so this must run on the main thread.
     */
    override fun setModule(module: ModuleEntity) {
        val mod = module as DocumentCarouselModuleEntity
        this.module = mod
        header.value = mod
        CoroutineLauncher.launch(
            this.viewModelScope,
            null, null,
            SuspendCaseLambda(this, mod, null, 5),
            3,
        )
    }

    override val config: PageViewHost get() = host

    override val info: CardLayoutType get() = carouselType

    /** The module last set; throws if the row was never given one. */
    fun currentModule(): DocumentCarouselModuleEntity = module!!

    /** The module last set, as the view-all body reads it. */
    fun currentState(): DocumentCarouselModuleEntity = currentModule()

    /** The carousel's "view all" button (ClickDispatcher3 kind 10, SuspendCaseLambda3 kind 2). */
    val caseToNavigateCarouselViewAll = CaseToNavigateCarouselViewAll(
        AppContainer.component.navigatorProvider.get() as Navigator,
        AppContainer.component.loggerProvider.get() as Logger,
    )

    /**
     * The parent's launchAction finishes before the load coroutine is started.
     */
    override fun launchAction() {
        super.launchAction()
        val load = CarouselLoadContinuation(this, 0)
        CoroutineLauncher.launch(
            this.viewModelScope,
            null, null,
            { load.run() },
            3,
        )
    }

    companion object {
        /**
         * The podcast check runs before the reading-time check, so an item that passes both is
         * shown with its episode runtime. When neither check applies, the result is null.
         */
        @JvmStatic
        fun formatEpisodeRuntime(self: DocumentCarouselViewModel, item: CarouselItem): String? =
            when {
                AbstractModelBase.isPodcastEpisode(item) -> {
                    // Integer division truncates: 150000 ms gives 2 and 59999 ms gives 0, and 0
                    // still selects a plural form. The same count serves as the plural quantity
                    // and as the format argument.
                    val minutes = (item.runtimeMillis / 60000L).toInt()
                    self.resources.getQuantityString(
                        R.plurals.podcast_episode_runtime, minutes, minutes
                    )
                }
                AbstractModelBase.hasReadingTime(item) ->
                    AppUtils3.formatReadingTime(item.readingTimeMinutes, self.resources)
                else -> null
            }

        @JvmStatic
        fun playEpisodeById(self: DocumentCarouselViewModel, id: Int) {
            val episodes = self.currentModule().documents
            // If several documents share the id, the first one wins. If none matches, no coroutine
            // is launched.
            val match = episodes.firstOrNull { it.id == id }
            match?.let { episode ->
                CoroutineLauncher.launch(
                    self.viewModelScope,
                    null, null,
                    SuspendCaseLambda(self, episode, null, 6),
                    3,
                )
            }
        }
    }
}
