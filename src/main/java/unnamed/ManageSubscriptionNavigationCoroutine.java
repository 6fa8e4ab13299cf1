/*
 * Coroutine body that shows the manage-subscription screen inside the main menu's drawer. It
 * builds a ManageSubscriptionFragment whose arguments carry the destination's view state, sets a
 * listener on the drawer, then replaces the drawer's content container with the fragment in one
 * transaction. A runnable built over the drawer is registered to run once that transaction
 * commits. The body has no suspension point, so each start runs straight through and returns Unit.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solvirel.app.MainMenuActivity;
import com.solvirel.navigationia.transformer.IntentNavDestination;
import com.solvirel.presentation.account.ManageSubscriptionFragment;

import component.drawer.Drawer;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

public final class ManageSubscriptionNavigationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainMenuActivity activity;
    public final IntentNavDestination destination;
    public final FragmentActivity fragmentActivity;

    public ManageSubscriptionNavigationCoroutine(MainMenuActivity mainMenuActivity, IntentNavDestination intentNavDestination, FragmentActivity fragmentActivity, Continuation continuation) {
        // Arity 2 matches Function2: a coroutine scope plus the completion continuation.
        super(2, continuation);
        this.activity = mainMenuActivity;
        this.destination = intentNavDestination;
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance bound to the same activity, destination and host.
        return new ManageSubscriptionNavigationCoroutine(this.activity, this.destination, this.fragmentActivity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ManageSubscriptionNavigationCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState3 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the start value before any UI work begins.
        ResultKt.throwOnFailure(obj);
        MainMenuActivity mainMenuActivity = this.activity;
        // findViewById returns null when the layout has no such view; then no listener is set and
        // nothing is shown.
        Drawer drawer = (Drawer) mainMenuActivity.findViewById(com.solvirel.app.reader0.R.id.mainDrawer);
        Fragment manageSubscriptionFragment = new ManageSubscriptionFragment();
        Bundle bundle = new Bundle();
        // The cast requires destination to be a ShowManageSubscription, and any other subtype
        // throws ClassCastException here before anything is shown. The view state goes in under
        // the "view_state" key, so it must be Serializable.
        bundle.putSerializable("view_state", ((IntentNavDestination.ShowManageSubscription) this.destination).getViewState());
        manageSubscriptionFragment.setArguments(bundle);
        if (drawer != null) {
            drawer.setListener(new FileInfo(drawer));
        }
        if (drawer != null) {
            View contentContainer = drawer.getContentContainer();
            // The fragment is placed by the container's view id. Without a container, the fragment
            // is built but never attached.
            if (contentContainer != null) {
                // fragmentActivity must be a MainMenuActivity at runtime, or this cast throws.
                androidx.fragment.app.FragmentTransaction transaction = ((MainMenuActivity) this.fragmentActivity).getSupportFragmentManager().beginTransaction();
                transaction.replace(contentContainer.getId(), manageSubscriptionFragment, null);
                // Registers a runnable to be run once the transaction has been committed (the
                // library's runOnCommit, whose body stood inlined here: it also forbids adding the
                // transaction to the back stack), then commits it.
                DispatchRunnable5 runnable = new DispatchRunnable5(22, drawer);
                // Registration must happen before commit(), because a committed transaction cannot
                // be changed. commit() itself is asynchronous, so the fragment appears on a later
                // main-thread pass.
                transaction.runOnCommit(runnable);
                transaction.commit();
            }
        }
        return Unit.INSTANCE;
    }
}
