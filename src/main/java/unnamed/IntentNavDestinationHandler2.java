/*
 * Handles four IntentNavDestination cases against a given activity and returns true for each, or
 * false for any other destination. Showing and hiding the quick-view drawer launch coroutine work
 * on the main dispatcher and return without waiting for it. Contact-us opens through
 * ContactUsLauncher, and the chatbot starts SolvvyWebActivity through the injected
 * ActivityStarter. The continuation parameter is not used.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.app.account.SolvvyWebActivity;
import com.solvirel.navigationia.transformer.IntentNavDestination;
import kotlin.coroutines.Continuation;

public final class IntentNavDestinationHandler2 implements NavigationHandler2 {

    /**
     * Starts the chatbot intent, so how activities are launched can be replaced from outside.
     */
    public final ActivityStarter activityStarter;

    public IntentNavDestinationHandler2(ActivityStarter activityStarter) {
        this.activityStarter = activityStarter;
    }

    @Override
    public final Object navigate(IntentNavDestination intentNavDestination, FragmentActivity fragmentActivity, Continuation continuation) {
        if (intentNavDestination instanceof IntentNavDestination.QuickViewDrawer) {
            IntentNavDestination.QuickViewDrawer quickViewDrawer = (IntentNavDestination.QuickViewDrawer) intentNavDestination;
            DefaultDispatcher defaultDispatcher = CoroutineDispatchers.DEFAULT;
            // The quick-view task takes the destination's document id, origin, mode, label and
            // detail, plus false and the activity; the activity passed here must be the one the
            // drawer belongs to.
            CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(MainDispatcherHolder.MAIN), null, null, new ShowQuickViewTask(quickViewDrawer.documentId, quickViewDrawer.origin, quickViewDrawer.mode, false, quickViewDrawer.label, quickViewDrawer.detail, fragmentActivity, null), 3);
            return true;
        }
        if (intentNavDestination instanceof IntentNavDestination.HideQuickViewDrawer) {
            DefaultDispatcher defaultDispatcher = CoroutineDispatchers.DEFAULT;
            CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(MainDispatcherHolder.MAIN), null, null, new FlowCollectorWrapper(2, 7, null), 3);
            return true;
        }
        if (intentNavDestination instanceof IntentNavDestination.ContactUs) {
            ContactUsLauncher.open(fragmentActivity);
            return true;
        }
        if (intentNavDestination instanceof IntentNavDestination.Chatbot) {
            // The explicit intent targets SolvvyWebActivity inside the app, with no extras.
            Intent intent = new Intent(fragmentActivity, SolvvyWebActivity.class);
            this.activityStarter.start(fragmentActivity, intent);
            return true;
        }
        return false;
    }
}
