package unnamed

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class FollowScreen(bundle: Bundle): BaseScreen(bundle) {

    /**
     * This runs before the init block below, so the presenter is built before the base
     * dependencies are set.
     */
    private val presenter = PageViewTracker2(this, bundle)

    /** The component's view-model registry, set with the base dependencies below. */
    lateinit var viewModelFactory: ModelRegistry

    init {
        // Dependencies required by the base screen
        logger = AppContainer.component.logger.get()
        moduleTypeFilter = AppContainer.component.moduleTypeFilterProvider.get() as ModuleTypeFilter
        viewModelFactory = AppContainer.component.viewModelFactoryProvider.get() as ModelRegistry
    }

    private val useCase =
        CaseToViewContentImpl(
            AppContainer.component.repositoryProvider.get() as Repository,
            AppContainer.component.multiCallbackHolder(),
            AppContainer.component.logger.get(),
            // The followed item's id is the request: its issues are loaded (case 1).
            1
        )

    override val header: PageViewHost
        get() = presenter

    /** The page loads once the base screen is set up: the module screens' shared loader (kind 0). */
    override fun onScreenCreated() {
        super.onScreenCreated()
        viewModelScope.launch { ModuleListSuspendAction(this@FollowScreen, 0).run() }
    }

    override fun getFollowState(): FollowState {
        // Bundle.getInt returns 0 when the key is absent.
        val followId = bundle.getInt("follow_id")
        return FollowState(useCase, followId)
    }

}
