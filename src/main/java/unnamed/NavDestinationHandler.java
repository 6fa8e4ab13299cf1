package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.app.account.SolvvyWebActivity;
import com.solvirel.app.ui.SolvirelActionBarActivity;
import com.solvirel.navigationia.transformer.IntentNavDestination;
import kotlin.coroutines.Continuation;

public final class NavDestinationHandler implements IntentNavHandler {
    public final BookPageRepository bookPageRepo;
    public final LauncherRegistry launcher;

    public NavDestinationHandler(LauncherRegistry launcher, BookPageRepository bookPageRepo) {
        launcher.getClass();
        this.bookPageRepo = bookPageRepo;
        this.launcher = launcher;
    }

    /**
     * Returns true when the destination was handled and false when no branch matches. BookPage
     * instead returns whatever its coroutine yields.
     */
    @Override
    public final Object navigate(IntentNavDestination destination, FragmentActivity activity, Continuation continuation) {
        boolean isShowContributorList = destination instanceof IntentNavDestination.ShowContributorListDrawer;
        boolean result = true;
        if (isShowContributorList) {
            // Contributor drawer show and hide only act in a SolvirelActionBarActivity. Other
            // activities do nothing, yet still return true.
            SolvirelActionBarActivity solvirelActionBarActivity = activity instanceof SolvirelActionBarActivity ? (SolvirelActionBarActivity) activity : null;
            if (solvirelActionBarActivity != null) {
                kotlinx.coroutines.Dispatchers.getDefault().getClass();
                CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), null, null, new FlowCollectorWrapper(2, 2, null), 3);
            }
        } else if (destination instanceof IntentNavDestination.HideContributorListDrawer) {
            SolvirelActionBarActivity solvirelActionBarActivity2 = activity instanceof SolvirelActionBarActivity ? (SolvirelActionBarActivity) activity : null;
            if (solvirelActionBarActivity2 != null) {
                kotlinx.coroutines.Dispatchers.getDefault().getClass();
                // This task differs from the show branch only in its second argument.
                CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), null, null, new FlowCollectorWrapper(2, 3, null), 3);
            }
        } else if (destination instanceof IntentNavDestination.QuickViewDrawer) {
            IntentNavDestination.QuickViewDrawer drawer = (IntentNavDestination.QuickViewDrawer) destination;
            int documentId = drawer.documentId;
            NamedItem origin = drawer.origin;
            CardLayoutType mode = drawer.mode;
            boolean enabled = drawer.enabled;
            String label = drawer.label;
            String detail = drawer.detail;

            // Origin and mode must be non-null. getClass throws NullPointerException before
            // anything is launched.
            origin.getClass();
            mode.getClass();
            kotlinx.coroutines.Dispatchers.getDefault().getClass();
            // Unlike the contributor drawer, the quick view runs for any FragmentActivity.
            CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), null, null, new ShowQuickViewTask(documentId, origin, mode, enabled, label, detail, activity, null), 3);
        } else if (destination instanceof IntentNavDestination.HideQuickViewDrawer) {
            kotlinx.coroutines.Dispatchers.getDefault().getClass();
            CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), null, null, new FlowCollectorWrapper(2, 7, null), 3);
        } else if (destination instanceof IntentNavDestination.ContactUs) {
            SupportLauncher.openContactUs(activity);
        } else if (destination instanceof IntentNavDestination.Chatbot) {
            Intent intent = new Intent(activity, SolvvyWebActivity.class);
            this.launcher.launch(activity, intent);
        } else {
            if (destination instanceof IntentNavDestination.BookPage) {
                IntentNavDestination.BookPage page = (IntentNavDestination.BookPage) destination;
                BookPageRepository repo = this.bookPageRepo;
                // This is the only branch that suspends. It runs on the repository's dispatcher
                // and returns that result through the continuation.
                return CoroutineLauncher.withContext(repo.dispatcher, new OpenBookPageCoroutine(repo, page, activity, null), continuation);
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
                    builder.userIdToBlock = userIdToBlock.intValue();
                }
                builder.launch(12);
            } else if (destination instanceof IntentNavDestination.UserProfile) {
                Preconditions3.showUserProfile(((IntentNavDestination.UserProfile) destination).userId, activity, null);
            } else {
                // Unmatched destinations return false.
                result = false;
            }
        }
        return result;
    }
}
