package unnamed

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.domain.entities.NavigationDestinations

/**
 * CaseToNavigatePromoDrawer (HomeViewModel): opens the promo drawer (PromoDrawerFragment, whose
 * CaseToViewPromoDrawerImpl loads its page) when there is a home campaign to show: always with the
 * FakePromoDrawer flag on (the drawer then shows its local test module), otherwise when the
 * campaign/home answer (ApiRequests.CampaignHome) has modules. A failed call throws [ApiException],
 * which [BaseUseCase] logs and answers with NOT_SHOWN.
 */
class NavigatePromoDrawerCase(
    private val repository: Repository,
    private val navigator: Navigator,
    logger: Logger,
) : BaseUseCase(logger) {

    override val useCaseName: String = "CaseToNavigatePromoDrawer"

    override val fallbackResult: Any? = PromoDrawerResult.NOT_SHOWN

    override suspend fun handleRequest(request: Any?): Any? {
        if (!repository.isFeatureEnabled(FeatureFlag2.FakePromoDrawer)) {
            val result = ApiClient.get(ApiRequests.CampaignHome.create()).execute()
            if (!result.isSuccess) {
                throw ApiException(result.failure)
            }
            if (result.data?.discoverModules.isNullOrEmpty()) {
                return PromoDrawerResult.NOT_SHOWN
            }
        }
        return if (navigator.navigate(NavigationDestinations.PromoDrawer)) {
            PromoDrawerResult.SHOWN
        } else {
            PromoDrawerResult.NOT_SHOWN
        }
    }
}
