package unnamed

import android.os.Bundle

class FollowScreen(bundle: Bundle): BaseScreen(bundle) {

    /**
     * This runs before the init block below, so the presenter is built before the base
     * dependencies are set.
     */
    private val presenter = PageViewTracker2(this, bundle)

    init {
        // Dependencies required by the base screen
        logger = AppContainer.component.logger.get()
        moduleTypeFilter = AppContainer.component.moduleTypeFilterProvider.get() as ModuleTypeFilter
        viewModelFactory = AppContainer.component.viewModelFactoryProvider.get() as ModelRegistry
    }

    private val useCase =
        CaseToViewContentImpl(
            AppContainer.component.repositoryProvider.get() as Repository,
            AppContainer.component.moduleTypeFilterProvider.get() as ModuleTypeFilter,
            AppContainer.component.logger.get()
        )

    override val header: PageViewHost
        get() = presenter

    override fun getFollowState(): FollowState {
        // Bundle.getInt returns 0 when the key is absent.
        val followId = bundle.getInt("follow_id")
        return FollowState(useCase, followId)
    }

}
