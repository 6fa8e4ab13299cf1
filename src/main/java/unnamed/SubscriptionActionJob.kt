package unnamed

import androidx.lifecycle.ViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The promo banner button's job (ClickActionListener kind 19), run in the banner's
 * PromoSubscriptionViewModel scope for a logged-in user: [kind] 1 (GENERIC_UPSELL and RESUBSCRIBE)
 * and 3 (every other promo state) open the subscribe modal, 2 (SUBSCRIPTION_PAUSED) the unpause
 * screen and 0 (RENEW) the renew screen. [completion] is the caller's slot for a parent
 * continuation; the callers pass null.
 */
class SubscriptionActionJob(
    val viewModel: ViewModel,
    val completion: Continuation<Any?>?,
    val kind: Int = 1,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val promo = viewModel as PromoSubscriptionViewModel
        when (kind) {
            0 -> promo.renew()
            2 -> promo.unpause()
            else -> promo.subscribe()
        }
    }
}
