/*
 * Builds the pay-now bottom sheet content as composer callbacks bound to one fragment. Variant 0
 * places a remembered variant 1 instance inside the sheet surface. Variant 1 collects the view
 * model's state and action flow and passes them to the pay-now screen. It also passes remembered
 * references to the view model's event handler and the fragment's navigation handler. Both
 * variants jump to the group end when the composer allows skipping.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.solvirel.presentation.account.paynow.PayNowBottomSheetFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;

public final class PayNowSheetContent implements Function2 {
    public final int variant;
    public final PayNowBottomSheetFragment fragment;

    public PayNowSheetContent(PayNowBottomSheetFragment payNowBottomSheetFragment, int i) {
        this.variant = i;
        this.fragment = payNowBottomSheetFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // variant 0 wraps the variant 1 content in the sheet surface
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // With flags 2, (2 & 3) != 2 is false and the low bit is 0, so the composer may
                // skip this body.
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Remembering under a fixed key reuses the variant 1 callback across
                    // recompositions instead of creating a new one each time.
                    SheetSurface.wrap(false, (Function2) ComposableLambdaKt.rememberComposableLambda(-255981297, true, new PayNowSheetContent(this.fragment, 1), composer, 54), composer, 48, 1);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (!composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    composer2.skipToGroupEnd();
                } else {
                    PayNowBottomSheetFragment payNowBottomSheetFragment = this.fragment;
                    // Reading the collected state's value here makes this body recompose when the
                    // view model's state flow emits.
                    PayNowState payNowState = (PayNowState) SnapshotStateKt.collectAsState((StateFlow) payNowBottomSheetFragment.getViewModel().stateFlow, null, composer2, 0, 1).getValue();
                    Flow actionQueue = (Flow) payNowBottomSheetFragment.getViewModel().actionQueue.getFlow();
                    TrialPaywallPresenter viewModel2 = payNowBottomSheetFragment.getViewModel();
                    // The handler reference is rebuilt only when the view model instance changes
                    // or the slot is still empty. Otherwise the stored reference is reused, so the
                    // screen sees a stable callback.
                    boolean changed = composer2.changedInstance(viewModel2);
                    Object remembered = composer2.rememberedValue();
                    Object composeEmpty = Composer.Companion.getEmpty();
                    if (changed || remembered == composeEmpty) {
                        remembered = new ActionInvoker(1, viewModel2, TrialPaywallPresenter.class, "handleViewEvent", "handleViewEvent(Lcom/solvirel/presentationia/account/paynow/PayNowBottomSheetContract$ViewEvent;)V", 0, 12);
                        composer2.updateRememberedValue(remembered);
                    }
                    Function1 function1 = (Function1) ((FunctionReference) remembered);
                    // Remembered slots are read by position, so this navigation slot must keep its
                    // place after the event-handler slot. Swapping them would hand back the wrong
                    // stored value.
                    boolean changed2 = composer2.changedInstance(payNowBottomSheetFragment);
                    Object remembered2 = composer2.rememberedValue();
                    if (changed2 || remembered2 == composeEmpty) {
                        remembered2 = new ActionInvoker(1, payNowBottomSheetFragment, PayNowBottomSheetFragment.class, "handleNavigation", "handleNavigation(Lcom/solvirel/presentationia/account/paynow/PayNowBottomSheetContract$SideEffect$Navigation;)V", 0, 13);
                        composer2.updateRememberedValue(remembered2);
                    }
                    // Passes the state, the action flow and both handler references to the screen,
                    // with null as the first argument.
                    ComposeAppUtils.payNowScreen(null, payNowState, actionQueue, function1, (Function1) ((FunctionReference) remembered2), composer2, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
