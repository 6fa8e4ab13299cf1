package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The view model of a publication's issue list module (ModuleViewFactory view type 20, built by
 * SwitchingFunction1 case 18): the module's host [moduleHost] and the screen's [layout] class
 * ("NARROW", "MEDIUM" or "WIDE"), which decides how many issues the grid shows. The row observes
 * [issuesState] and lays the issues out two per column (UiActionLambda case 8).
 */
class PublicationIssueListViewModel(
    @JvmField val moduleHost: PageViewHost,
    @JvmField val layout: String,
) : ViewModel() {
    /**
     * The issue list module the row shows, set by the code that binds it; its "view all" tap
     * (ClickDispatcher 3, ViewModelJob 0) opens it through [moduleHost]. Null while unbound.
     */
    var module: ModuleEntity? = null

    /** The issues the row shows, in order. */
    @JvmField
    val issuesState = MutableLiveData<List<IssueItem>>()
}
