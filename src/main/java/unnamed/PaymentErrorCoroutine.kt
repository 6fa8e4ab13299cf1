/*
 * Suspending block chosen by id: id 0 sends Unit to the view model's signal channel, and any other
 * id sends a payment-webview-error message and then a back-navigation to the navigation channel.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class PaymentErrorCoroutine(
    val viewModel: CancelPaymentViewModel,
    val id: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (id) {
            0 -> sendEvent(viewModel.signalEvents, Unit)
            else -> {
                val navigationEvents = viewModel.navigationEvents
                sendEvent(
                    navigationEvents,
                    NavigationDestinations.EphemeralMessage(PaymentEvent.SHOW_PAYMENT_WEBVIEW_ERROR)
                )
                // Sent second, so the error message is queued before the screen goes back.
                sendEvent(navigationEvents, NavigationDestinations.ReturnBackInHistory)
            }
        }
    }

    /** Suspends until the screen takes [value] from the helper's channel (FeatureHelper kind 14). */
    @Suppress("UNCHECKED_CAST")
    private suspend fun sendEvent(events: FeatureHelper, value: Any?) = (events.primary as Channel<Any?>).send(value)
}
