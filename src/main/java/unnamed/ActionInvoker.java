package unnamed;

import com.solvirel.presentation.account.paynow.PayNowBottomSheetFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound one-argument function reference (the compiled form of {@code receiver::name}): the
 * Kotlin reference's arity, receiver, owner, name, signature and flags, and the kind that picks which
 * call invoke makes. Kind 12 is the pay-now sheet's view events (TrialPaywallPresenter.onAction, which
 * the sheet names handleViewEvent), kind 13 its effects (PayNowBottomSheetFragment.handleNavigation).
 */
public final class ActionInvoker extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    public ActionInvoker(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 12:
                ((TrialPaywallPresenter) this.receiver).onAction((ModalAction) argument);
                return Unit.INSTANCE;
            case 13:
                ((PayNowBottomSheetFragment) this.receiver).handleNavigation(argument);
                return Unit.INSTANCE;
            default:
                ErrorReporter.unreachable();
                return Unit.INSTANCE;
        }
    }
}
