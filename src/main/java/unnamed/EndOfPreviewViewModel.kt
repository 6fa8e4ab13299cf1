package unnamed

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.solvirel.domain.entities.NavigationDestinations.ReturnBackInHistory
import com.solvirel.presentation.document.EndOfPreviewNavigation

/**
 * View model of the end-of-preview module screens (EndOfPreviewEpubFragment,
 * EndOfPreviewNonEpubFragment), built from the fragment's arguments (ViewModelFactory kind 0).
 * The page comes from CaseToViewEndOfPreviewPageImpl (PreviewDownloadCase kind 1): for the document
 * named by "end_of_preview_doc_id" when the arguments carry it (EndOfPreviewActivity passes its
 * intent extras), otherwise for the document being read (DispatchingThunk kind 16).
 * Leaving the screen (the two ways NavigateCoroutine knows): the return button opens the home tab
 * searching everything; the toolbar's navigation icon goes back in history.
 */
class EndOfPreviewViewModel(bundle: Bundle) : BaseScreen(bundle) {

    /** The screen's arguments, as the page request reads them. */
    val screenExtras: Bundle
        get() = bundle

    /** CaseToViewEndOfPreviewPageImpl. */
    val caseToViewEndOfPreviewPage: PreviewDownloadCase = AppContainer.component.repositoryNavigationCase()

    /** CaseToNavigateSimpleDestination. */
    val caseToNavigateSimpleDestination: UseCaseHandler = AppContainer.component.caseToNavigateSimpleDestination()

    /** The global tab navigation case (NavigationCase caseId 3). */
    val caseToNavigateGlobalTab: NavigationCase = AppContainer.component.provideNavigationCase()

    /** The page-view host module rows report to, as for the other module screens. */
    private val pageViewHost = PageViewTracker2(this, bundle)

    /** Built on first read from the arguments (DispatchingThunk kind 16), then the same instance. */
    @Suppress("UNCHECKED_CAST")
    private val followStateHolder: Lazy<FollowState> =
        StateFlowFactory.createStateHolder(DispatchingThunk(16, this)) as Lazy<FollowState>

    init {
        logger = AppContainer.component.loggerProvider.get() as Logger
        moduleTypeFilter = AppContainer.component.moduleTypeFilterProvider.get() as ModuleTypeFilter
    }

    /**
     * Whether the return button under the modules shows: once the page has loaded (the button
     * leaves a page the reader has seen), not while it loads or after a failure.
     */
    val showReturnButton: LiveData<Boolean> =
        loadState.map { state -> state == ScreenLoadState.LOADED }

    /**
     * The large space between the page's modules: none above the first module, one under every
     * module but the last.
     */
    val dividerConfig: DividerRules = object : DividerRules {
        override fun showsTopDivider(): Boolean = false

        override fun showsDividerAfter(position: Int): Boolean {
            val count = modules.value?.size ?: 0
            return position < count - 1
        }
    }

    override val header: PageViewHost
        get() = pageViewHost

    override fun getFollowState(): FollowState = followStateHolder.value

    /** Leaves the screen as [navigation] asks. */
    suspend fun navigate(navigation: EndOfPreviewNavigation) {
        when (navigation) {
            is EndOfPreviewNavigation.EndOfPreviewDismiss ->
                if (navigation.fromReturnButton) {
                    caseToNavigateGlobalTab.run(TabInState(HomeTabEvent(SearchScope.EVERYTHING), true, null))
                } else {
                    caseToNavigateSimpleDestination.run(ReturnBackInHistory)
                }
        }
    }
}
