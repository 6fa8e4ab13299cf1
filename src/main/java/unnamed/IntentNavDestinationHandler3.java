/*
 * Handles four navigation destinations for a FragmentActivity. It shows or hides a quick view
 * drawer by launching coroutines on the main dispatcher, opens the contact screen, or starts a web
 * activity for the chatbot through the navigator. handle never suspends: the continuation goes
 * unused and a Boolean comes back at once.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.app.account.SolvvyWebActivity;
import com.solvirel.navigationia.transformer.IntentNavDestination;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IntentNavDestinationHandler3 implements IntentNavHandler {
    /**
     * Used only for the Chatbot destination, to start the web activity intent.
     */
    public final ActivityNavigator navigator;

    public IntentNavDestinationHandler3(ActivityNavigator navigator) {
        navigator.getClass();
        this.navigator = navigator;
    }

    @Override
    public final Object handle(IntentNavDestination destination, FragmentActivity activity, ContinuationImpl continuation) {
        Intent intent;
        boolean booleanValue = destination instanceof IntentNavDestination.QuickViewDrawer;
        boolean handled = true;
        if (booleanValue) {
            IntentNavDestination.QuickViewDrawer quickViewDrawer = (IntentNavDestination.QuickViewDrawer) destination;
            int documentId = quickViewDrawer.documentId;
            NamedItem origin = quickViewDrawer.origin;
            CardLayoutType mode = quickViewDrawer.mode;
            boolean missed = quickViewDrawer.enabled;
            String label = quickViewDrawer.label;
            String detail = quickViewDrawer.detail;
            // origin and mode are null-checked here, so a missing value fails before any coroutine
            // is launched.
            origin.getClass();
            mode.getClass();
            kotlinx.coroutines.Dispatchers.getDefault().getClass();
            // A new scope on the main dispatcher is created on each call. The drawer task receives
            // every field of the destination plus the activity.
            CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), null, null, new QuickViewDrawerTask(documentId, origin, mode, missed, label, detail, activity, null), 3);
        } else if (destination instanceof IntentNavDestination.HideQuickViewDrawer) {
            kotlinx.coroutines.Dispatchers.getDefault().getClass();
            // Hiding launches a FlowCollectorWrapper task in a fresh main-dispatcher scope, and no
            // activity is passed to it.
            CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), null, null, new FlowCollectorWrapper(2, 7, null), 3);
        } else if (destination instanceof IntentNavDestination.ContactUs) {
            ContactUsLauncher.open(activity);
        } else if (destination instanceof IntentNavDestination.Chatbot) {
            intent = new Intent(activity, SolvvyWebActivity.class);
            this.navigator.start(activity, intent);
        } else {
            // Any other destination is left unhandled and false is returned.
            handled = false;
        }
        return handled;
    }
}
