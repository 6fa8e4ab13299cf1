package unnamed

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The hero issue screen: the issue at "issue_id" with its articles, under the "title" the
 * destination passes. Messages for the user (shown as toasts) arrive on uiState.
 */
class HeroIssueViewModel(bundle: Bundle) : BaseScreen(bundle) {

    private val presenter = PageViewTracker2(this, bundle)

    /** Messages the fragment shows as toasts. */
    val uiState = MutableLiveData<String>()

    private val useCase: CaseToViewContentImpl2

    init {
        val component = AppContainer.component
        val repository = component.repositoryProvider.get() as Repository
        logger = component.loggerProvider.get() as Logger
        moduleTypeFilter = ModuleTypeFilter(repository, component.navigatorProvider.get() as Navigator)
        useCase = CaseToViewContentImpl2(repository, logger)
        title.value = bundle.getString("title")
    }

    override val header: PageViewHost
        get() = presenter

    /** Bundle.getInt gives 0 when "issue_id" is absent. */
    override fun getFollowState(): FollowState = FollowState(useCase, bundle.getInt("issue_id"))

    /** The page loads once the base screen is set up: the module screens' shared loader (kind 0). */
    override fun onScreenCreated() {
        super.onScreenCreated()
        viewModelScope.launch { ModuleListSuspendAction(this@HeroIssueViewModel, 0).run() }
    }
}
