package unnamed

import androidx.lifecycle.ViewModel
import com.solvirel.domain.entities.NavigationDestinations

/**
 * The view model behind the home promo banner's button (PromoSubscriptionModuleHandler, one per
 * fragment): it opens the screen that matches the account's promo state through the app's
 * navigator. SubscriptionActionJob picks the call in this model's scope.
 */
class PromoSubscriptionViewModel : ViewModel() {
    val navigator: Navigator = AppContainer.component.navigatorProvider.get() as Navigator

    /** GENERIC_UPSELL, RESUBSCRIBE and the other upsell states: the subscribe modal of the account flow, from home. */
    suspend fun subscribe() {
        navigator.navigate(NavigationDestinations.AccountFlow(AppScreen.HOME, null, AccountFlowPage.SUBSCRIBE_MODAL))
    }

    /** SUBSCRIPTION_PAUSED: the unpause screen. */
    suspend fun unpause() {
        navigator.navigate(NavigationDestinations.UnpauseSubscription)
    }

    /** RENEW: the renew screen. */
    suspend fun renew() {
        navigator.navigate(NavigationDestinations.RenewSubscription)
    }
}
