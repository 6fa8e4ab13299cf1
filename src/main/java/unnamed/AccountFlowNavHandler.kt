package unnamed

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.solvirel.app.account.AccountFlowActivity
import com.solvirel.navigationia.transformer.IntentNavDestination

/**
 * The source of AccountFlowActivity's navigation graph (FrameNavConfig lists Home, AccountFlow and
 * BookPage for it): an account flow page opens in the activity's own frame; Home ends the flow
 * with RESULT_OK, so the home screen under it shows; a book page opens through the app's launcher
 * and ends the flow the same way.
 */
class AccountFlowNavHandler : IntentNavHandler {

    override suspend fun navigate(destination: IntentNavDestination, activity: FragmentActivity): Boolean {
        val flow = activity as? AccountFlowActivity ?: return false
        return when (destination) {
            is IntentNavDestination.AccountFlow -> {
                flow.navigateToPage(destination.flowEntryPage)
                true
            }
            is IntentNavDestination.Home -> {
                flow.setResult(Activity.RESULT_OK)
                flow.finish()
                true
            }
            is IntentNavDestination.BookPage -> {
                val opened = AppContainer.component.navigationDestinationLauncher().navigate(destination, activity)
                if (opened) {
                    flow.setResult(Activity.RESULT_OK)
                    flow.finish()
                }
                opened
            }
            else -> false
        }
    }
}
