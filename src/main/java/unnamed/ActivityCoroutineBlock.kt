package unnamed

import com.solvirel.app.account.SolvvyWebActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The support page's cancel-flow and payment-details links for a Google Play subscriber
 * (SolvvyWebJsBridge, kind 28): such a subscription is managed in the Play Store, so its
 * subscriptions page for this app is opened.
 */
class ActivityCoroutineBlock(
    val activity: SolvvyWebActivity,
    val completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SolvvyWebActivity.openExternalLink(
            activity,
            "https://play.google.com/store/account/subscriptions?package=" + activity.packageName
        )
    }
}
