package unnamed;

import kotlinx.coroutines.CoroutineScopeKt;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.app.account.SolvvyWebActivity;
import com.solvirel.navigationia.transformer.IntentNavDestination;
import kotlin.coroutines.Continuation;

public final class IntentNavDestinationHandler implements NavigationHandler2, IntentNavHandler {
    public final LauncherRegistry host;

    // As its builder (EndOfPreviewActivity) gives it: the activity launcher only; the book page opens
    // through OpenBookPageAction (the first commit's BookPageNavigator is in no file).
    public IntentNavDestinationHandler(LauncherRegistry activityStarter) {
        this.host = activityStarter;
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
            CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), null, null, new ShowQuickViewDrawerCoroutine(quickViewDrawer.getDocumentId(), quickViewDrawer.getOrigin(), quickViewDrawer.getMode(), false, quickViewDrawer.getLabel(), quickViewDrawer.getDetail(), fragmentActivity, null), 3);
            return Boolean.TRUE;
        } else if (intentNavDestination instanceof IntentNavDestination.HideQuickViewDrawer) {
            kotlinx.coroutines.Dispatchers.getDefault().getClass();
            CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), null, null, new HideQuickViewDrawerCoroutine(), 3);
            return Boolean.TRUE;
        } else {
            if (intentNavDestination instanceof IntentNavDestination.BookPage) {
                // Launched on a new main-dispatcher scope and not awaited, as the quick view above:
                // OpenBookPageAction reads the document and starts its reader on the main thread.
                OpenBookPageAction openBookPage = new OpenBookPageAction(intentNavDestination, fragmentActivity);
                CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), null, null,
                        (scope, bookPageContinuation) -> openBookPage.execute((Continuation) bookPageContinuation), 3);
                return Boolean.TRUE;
            }
            if (intentNavDestination instanceof IntentNavDestination.ContactUs) {
                SupportLauncher.openContactUs(fragmentActivity);
                return Boolean.TRUE;
            } else if (!(intentNavDestination instanceof IntentNavDestination.Chatbot)) {
                // FALSE tells the caller this destination type was not handled here.
                return Boolean.FALSE;
            } else {
                // Started through host rather than directly on the activity.
                this.host.launch(fragmentActivity, new Intent(fragmentActivity, SolvvyWebActivity.class));
                return Boolean.TRUE;
            }
        }
    }
}
