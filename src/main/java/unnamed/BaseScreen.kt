package unnamed

import android.os.Bundle
import androidx.lifecycle.MutableLiveData

/**
 * Base of the view models behind a module list screen (ModuleListFragment). A subclass sets
 * logger and moduleTypeFilter from the app component in its init, and supplies the page-view host
 * that module rows report to and the follow state that loads the page.
 */
abstract class BaseScreen(val bundle: Bundle) : PageViewModel() {

    lateinit var logger: Logger

    lateinit var moduleTypeFilter: ModuleTypeFilter

    /**
     * The page's analytics tracker, which the end-of-reading view models set from the app
     * component beside logger and moduleTypeFilter (ScreenViewModel3, ReaderViewModel2).
     */
    lateinit var dataSource: AnalyticsTracker5

    /** Load state of the page, observed by the fragment and its subclasses. */
    @JvmField
    val loadState = MutableLiveData<ScreenLoadState>()

    /** Modules currently shown, in order; the fragment's list follows this. */
    val modules = MutableLiveData<List<ModuleEntity>>()

    /** Title and subtitle the fragment puts on the activity's toolbar. */
    val title = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()

    /** Developer option: when true, each module's box and type are drawn over the list. */
    val showModuleTypes = MutableLiveData<Boolean>()

    /** The host module rows report page views, openings and refreshes to. */
    abstract override val header: PageViewHost

    /** The follow state that loads this screen's page. */
    abstract fun getFollowState(): FollowState

    /** Built on first read, then the same instance for the life of the view model. */
    val followStateLazy: Lazy<FollowState> = lazy { getFollowState() }

    /** The page last shown; subclasses may merge pages before passing it here. Its items are the modules listed. */
    open var currentModules: NameProvider? = null
        set(page) {
            field = page
            @Suppress("UNCHECKED_CAST")
            modules.value = (page?.items as List<ModuleEntity>?).orEmpty()
        }

    /** Called once the fragment's view exists; subclasses start loading after calling super. */
    open fun onScreenCreated() {
        loadState.value = ScreenLoadState.LOADING
    }

    /** Called each time the fragment starts. */
    open fun onStart() {
    }

    /** Columns of a grid row; one unless the screen lays its modules out as a grid. */
    open fun getGridMaxSpan(): Int = 1

    /** Loads the page again, as on first creation. */
    fun reload() {
        onScreenCreated()
    }

    /** The type of the module at index, or null past the end of the list. */
    fun getModuleType(index: Int): String? = modules.value?.getOrNull(index)?.type?.toString()
}
