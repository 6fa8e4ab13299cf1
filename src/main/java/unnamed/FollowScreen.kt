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
        logger = appComponent.logger.get()
        moduleTypeFilter = appComponent.moduleTypeFilter.get()
        viewModelFactory = appComponent.viewModelFactory()
    }

    private val useCase =
        CaseToViewContentImpl(
            appComponent.repositoryProvider.get() as Repository,
            appComponent.moduleTypeFilter.get(),
            appComponent.logger.get()
        )

    override val header: PageViewHost
        get() = presenter

    override fun getFollowState(): FollowState {
        // Bundle.getInt returns 0 when the key is absent.
        val followId = bundle.getInt("follow_id")
        return FollowState(useCase, followId)
    }

}
