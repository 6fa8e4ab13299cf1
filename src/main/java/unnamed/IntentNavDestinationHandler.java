package unnamed;

import kotlinx.coroutines.CoroutineScopeKt;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.app.account.SolvvyWebActivity;
import com.solvirel.navigationia.transformer.IntentNavDestination;
import kotlin.coroutines.Continuation;

public final class IntentNavDestinationHandler implements NavigationHandler2, IntentNavHandler {
    public final ActivityStarter host;
    public final BookPageNavigator navigator;

    public IntentNavDestinationHandler(ActivityStarter activityStarter, BookPageNavigator bookPageNavigator) {
        this.host = activityStarter;
        this.navigator = bookPageNavigator;
    }

    // Returns true when the destination was handled here.
    @Override
    public final Object navigate(IntentNavDestination intentNavDestination, FragmentActivity fragmentActivity, Continuation continuation) {
        if (intentNavDestination instanceof IntentNavDestination.QuickViewDrawer) {
            IntentNavDestination.QuickViewDrawer quickViewDrawer = (IntentNavDestination.QuickViewDrawer) intentNavDestination;
            // Forces a null check on defaultMode before launching.
            kotlinx.coroutines.Dispatchers.getDefault().getClass();
            // Launched on a newly created main-dispatcher scope, not awaited, so TRUE is returned
            // before the drawer appears.
            CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), null, null, new ShowQuickViewDrawerCoroutine(quickViewDrawer.documentId, quickViewDrawer.origin, quickViewDrawer.mode, false, quickViewDrawer.label, quickViewDrawer.detail, fragmentActivity, null), 3);
            return Boolean.TRUE;
        } else if (intentNavDestination instanceof IntentNavDestination.HideQuickViewDrawer) {
            kotlinx.coroutines.Dispatchers.getDefault().getClass();
            CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), null, null, new FlowCollectorWrapper(2, 7, null), 3);
            return Boolean.TRUE;
        } else {
            if (intentNavDestination instanceof IntentNavDestination.BookPage) {
                BookPageNavigator bookPageNavigator = this.navigator;
                // This is the only branch that suspends. Its result comes from the book-page
                // coroutine, not a fixed TRUE.
                return CoroutineLauncher.withContext(bookPageNavigator.dispatcher, new OpenBookPageCoroutine(bookPageNavigator, (IntentNavDestination.BookPage) intentNavDestination, fragmentActivity, null), continuation);
            }
            if (intentNavDestination instanceof IntentNavDestination.ContactUs) {
                SupportLauncher.openContactUs(fragmentActivity);
                return Boolean.TRUE;
            } else if (!(intentNavDestination instanceof IntentNavDestination.Chatbot)) {
                // FALSE tells the caller this destination type was not handled here.
                return Boolean.FALSE;
            } else {
                // Started through host rather than directly on the activity.
                this.host.start(fragmentActivity, new Intent(fragmentActivity, SolvvyWebActivity.class));
                return Boolean.TRUE;
            }
        }
    }
}
