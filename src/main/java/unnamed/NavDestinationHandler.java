/*
 * Turns a navigation destination into an action on the given activity and reports whether it was
 * recognised. Drawer shows and hides and the book page each launch a coroutine on a fresh
 * main-dispatcher scope and return without waiting for it. Contact and chatbot start their screens
 * directly. Account flows are configured on an AuthFlowBuilder and launched, and user profiles
 * open their page. Any other destination leaves the activity untouched and yields false, while
 * every recognised one yields true.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.app.account.SolvvyWebActivity;
import com.solvirel.app.ui.SolvirelActionBarActivity;
import com.solvirel.navigationia.transformer.IntentNavDestination;
import kotlin.coroutines.Continuation;

public final class NavDestinationHandler implements IntentNavHandler {
    public final LauncherRegistry launcher;

    // The book page opens through OpenBookPageAction (the first commit's BookPageRepository and its
    // OpenBookPageCoroutine are in no file), so only the launcher is passed.
    public NavDestinationHandler(LauncherRegistry launcher) {
        // A null launcher throws NullPointerException here.
        launcher.getClass();
        this.launcher = launcher;
    }

    @Override
    public final Object navigate(IntentNavDestination destination, FragmentActivity activity, Continuation continuation) {
        boolean isShowContributorList = destination instanceof IntentNavDestination.ShowContributorListDrawer;
        // result stays true for each handled branch; only the final else sets it false.
        boolean result = true;
        if (isShowContributorList) {
            // Contributor drawer show and hide only act in a SolvirelActionBarActivity. Other
            // activities do nothing, yet still return true.
            SolvirelActionBarActivity solvirelActionBarActivity = activity instanceof SolvirelActionBarActivity ? (SolvirelActionBarActivity) activity : null;
            if (solvirelActionBarActivity != null) {
                kotlinx.coroutines.Dispatchers.getDefault().getClass();
                // Each call creates a new scope that is not stored, so navigate keeps no handle to
                // the launched task. The show task gets the destination.
                CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), null, null, new FlowCollectorWrapper(solvirelActionBarActivity, destination, 2), 3);
            }
        } else if (destination instanceof IntentNavDestination.HideContributorListDrawer) {
            SolvirelActionBarActivity solvirelActionBarActivity2 = activity instanceof SolvirelActionBarActivity ? (SolvirelActionBarActivity) activity : null;
            if (solvirelActionBarActivity2 != null) {
                kotlinx.coroutines.Dispatchers.getDefault().getClass();
                // This task differs from the show branch only in its kind (and needs no destination).
                CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), null, null, new FlowCollectorWrapper(solvirelActionBarActivity2, null, 3), 3);
            }
        } else if (destination instanceof IntentNavDestination.QuickViewDrawer) {
            IntentNavDestination.QuickViewDrawer drawer = (IntentNavDestination.QuickViewDrawer) destination;
            int documentId = drawer.getDocumentId();
            NamedItem origin = drawer.getOrigin();
            CardLayoutType mode = drawer.getMode();
            boolean enabled = drawer.getEnabled();
            String label = drawer.getLabel();
            String detail = drawer.getDetail();

            // origin and mode are null-checked before launch, so a bad destination throws here and
            // not inside the coroutine.
            origin.getClass();
            mode.getClass();
            kotlinx.coroutines.Dispatchers.getDefault().getClass();
            // label and detail are passed on without a null check, together with the activity.
            CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), null, null, new ShowQuickViewDrawerCoroutine(documentId, origin, mode, enabled, label, detail, activity, null), 3);
        } else if (destination instanceof IntentNavDestination.HideQuickViewDrawer) {
            kotlinx.coroutines.Dispatchers.getDefault().getClass();
            // Hiding needs neither the activity nor any field of the destination.
            CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), null, null, new HideQuickViewDrawerCoroutine(), 3);
        } else if (destination instanceof IntentNavDestination.ContactUs) {
            SupportLauncher.openContactUs(activity);
        } else if (destination instanceof IntentNavDestination.Chatbot) {
            Intent intent = new Intent(activity, SolvvyWebActivity.class);
            // Chatbot is the only branch that starts its screen through the injected launcher.
            this.launcher.launch(activity, intent);
        } else {
            if (destination instanceof IntentNavDestination.BookPage) {
                IntentNavDestination.BookPage page = (IntentNavDestination.BookPage) destination;
                // Launched on a new main-dispatcher scope and not awaited, as the drawers above:
                // OpenBookPageAction reads the document and starts its reader on the main thread.
                OpenBookPageAction openBookPage = new OpenBookPageAction(page, activity);
                CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), null, null,
                        (scope, bookPageContinuation) -> openBookPage.execute((Continuation) bookPageContinuation), 3);
                // Returns at once, before the page opens, so true means only that the destination
                // was handled.
                return Boolean.TRUE;
            }
            if (destination instanceof IntentNavDestination.AccountFlow) {
                IntentNavDestination.AccountFlow flow = (IntentNavDestination.AccountFlow) destination;
                AuthFlowBuilder builder = new AuthFlowBuilder(activity, flow.getSource());
                builder.setInitialPage(flow.getFlowEntryPage());
                builder.setAction(flow.getFlowAction());
                Boolean offerSubscription = flow.getOfferSubscription();
                // A missing offerSubscription means true. The referring doc and blocked user only
                // override builder defaults when given.
                // No subscription offer is the builder's login flow.
                builder.setLoginFlow(!(offerSubscription != null ? offerSubscription.booleanValue() : true));
                Integer referringDocId = flow.getReferringDocId();
                if (referringDocId != null) {
                    builder.setDocumentId(referringDocId);
                }
                Number userIdToBlock = flow.getUserIdToBlock();
                if (userIdToBlock != null) {
                    // intValue narrows any non-int Number; a Long keeps only its low 32 bits.
                    builder.userIdToBlock = userIdToBlock.intValue();
                }
                // launch runs only after every builder setting above is applied.
                builder.launch(12);
            } else if (destination instanceof IntentNavDestination.UserProfile) {
                com.solvirel.app.profilepage.ProfilePageActivity.start(activity, ((IntentNavDestination.UserProfile) destination).getUserId());
            } else {
                result = false;
            }
        }
        return result;
    }
}
