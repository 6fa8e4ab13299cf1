package unnamed

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * View model of DocumentListFragment: a module screen listing the documents whose ids come in the
 * "doc_ids" argument ([screenExtras]). Its page is loaded by CaseToViewDocumentListModules
 * ([caseToViewDocumentListModules], the app's ViewLoader of kind 1) through the follow state that
 * DispatchingThunk kind 9 builds; the page-view host is the app's PageViewTracker2, as for the
 * other module screens.
 */
class DocumentListViewModel(bundle: Bundle) : BaseScreen(bundle) {

    override val header: PageViewHost = PageViewTracker2(this, bundle)

    /** The screen's arguments (ViewModelFactory kind 0 passes the fragment's arguments). */
    val screenExtras: Bundle
        get() = bundle

    /** CaseToViewDocumentListModules: the modules of the documents with the given ids. */
    val caseToViewDocumentListModules: ViewLoader

    /** Built on first read by DispatchingThunk kind 9 from [caseToViewDocumentListModules] and the ids. */
    private val lazyFollowState: Lazy<Any?> = lazy(DispatchingThunk(9, this))

    init {
        val appComponent = AppContainer.component
        logger = appComponent.loggerProvider.get() as Logger
        moduleTypeFilter = appComponent.createConnectivity()
        caseToViewDocumentListModules =
            ViewLoader(appComponent.repositoryProvider.get() as Repository, appComponent.loggerProvider.get() as Logger, 1)
    }

    /** The app logger this screen reports to. */
    fun logger(): Logger = logger

    override fun getFollowState(): FollowState = lazyFollowState.value as FollowState

    override fun onScreenCreated() {
        super.onScreenCreated()
        viewModelScope.launch { ModuleListSuspendAction(this@DocumentListViewModel, 0).run() }
    }
}
