package unnamed

import android.os.Bundle

/**
 * View model of the promo drawer (PromoDrawerFragment), built from the fragment's arguments
 * (ViewModelFactory kind 0). Its page is the promo drawer CaseToViewPromoDrawerImpl
 * (ViewPromoDrawerUseCase) loads; the fragment reports how the drawer was dismissed
 * (PromoDismissReason) through MultiCaseSuspendLambda variant 15.
 */
class PromoDrawerHost(bundle: Bundle) : BaseScreen(bundle) {

    private val presenter = PageViewTracker2(this, bundle)

    /** CaseToViewPromoDrawerImpl. */
    private val useCase: ViewPromoDrawerUseCase

    init {
        val component = AppContainer.component
        val repository = component.repositoryProvider.get() as Repository
        logger = component.loggerProvider.get() as Logger
        moduleTypeFilter = ModuleTypeFilter(repository, component.navigatorProvider.get() as Navigator)
        useCase = ViewPromoDrawerUseCase(
            repository,
            component.multiCallbackHolder(),
            component.analyticsTracker(),
            moduleTypeFilter,
            logger
        )
    }

    override val header: PageViewHost
        get() = presenter

    /** The drawer takes no request: the case loads the current promo drawer. */
    override fun getFollowState(): FollowState = FollowState(useCase, Unit)
}
