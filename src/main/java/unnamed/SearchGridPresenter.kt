package unnamed

import android.content.res.Resources
import android.os.Bundle

/**
 * Screen presenter for the search grid. Dependencies come from AppContainer.component at
 * construction.
 */
class SearchGridPresenter(screen: Bundle) : BaseScreen(screen) {

    val primaryStateHolder: DownloadStateHolder
    val secondaryStateHolder: DownloadStateHolder
    val itemStateTracker: ItemStateTracker
    val readerDelegate: ReaderDelegate
    val webViewAuthenticationController: WebViewScope
    val viewLoader: ViewLoader
    val audioPlayerSink: AudioPlayerSink
    val caseToTrackSearchPerformance: StopAlternateSampleCase
    lateinit var resources: Resources
    /** The screen's view-model registry, the base dependency FollowScreen sets the same way. */
    val saveFeedItemUseCase: ModelRegistry
    val followPresenter: PageViewTracker2
    val followState: Lazy<FollowState>

    init {
        primaryStateHolder = DownloadStateHolder(1)
        primaryStateHolder.state = NoValue
        secondaryStateHolder = DownloadStateHolder(2)
        // Copies the primary state set just above, so these lines must stay in this order.
        secondaryStateHolder.state = primaryStateHolder.state
        itemStateTracker = ItemStateTracker()
        readerDelegate = ReaderDelegate(14)
        val appContainer = AppContainer.component
        // The logger, under the name of the provider the component aliases to it (dispatchersProvider).
        logger = appContainer.dispatchersProvider.get()
        moduleTypeFilter = appContainer.moduleTypeFilterProvider.get() as ModuleTypeFilter
        saveFeedItemUseCase = appContainer.viewModelFactoryProvider.get() as ModelRegistry
        webViewAuthenticationController = appContainer.webViewScopeProvider.get() as WebViewScope
        viewLoader = ViewLoader(appContainer.repositoryProvider.get() as Repository, appContainer.dispatchersProvider.get(), 0)
        audioPlayerSink = AudioPlayerSink(appContainer.repositoryProvider.get() as Repository, appContainer.navigatorProvider.get() as Navigator, appContainer.analyticsTracker(), appContainer.loggerProvider.get() as Logger, 0)
        caseToTrackSearchPerformance = appContainer.stopAlternateSampleCaseWithClock()
        // Set in init, so getGridMaxSpan can read it once construction is done.
        resources = ResourceUtils.getResources(appContainer.context)
        appContainer.dispatchersProvider.get()
        followPresenter = PageViewTracker2(this, screen)
        // Created on the first getFollowState call, not during init.
        followState = lazy(DispatchingThunk(6, this) as () -> FollowState)
    }

    override fun getGridMaxSpan(): Int {
        return resources.getInteger(com.solvirel.app.reader0.R.integer.fragment_grid_max_span)
    }

    override val header: PageViewHost
        get() = followPresenter

    override fun getFollowState(): FollowState {
        return followState.value
    }

    /**
     * Opens search from the Discover search bar through the navigate-search case (audioPlayerSink,
     * CaseToNavigateSearchImpl): the web-view results for premium members, the search tab for the
     * others. Discover has no query of its own, so the search starts empty (as a page's search input
     * does before anything is typed).
     */
    suspend fun performSearch() {
        audioPlayerSink.run(SearchInput("", ""))
    }

    /**
     * Starts the search timing for the tapped search bar (CaseToTrackSearchPerformance's
     * SearchFieldFocused: the SEARCH_FIELD_TO_SUGGESTIONS timed event, ended when suggestions show).
     */
    suspend fun logSearchButtonClick() {
        caseToTrackSearchPerformance.run(SearchFieldFocused)
    }

    override fun onScreenCreated() {
        super.onScreenCreated()
        // Loading starts only after the base screen setup in super has run.
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null, SearchGridLoadLambda(this, null, 0), 3)
    }
}
