/*
 * No-argument callback bound to a PaymentWebViewFragment, with its job picked by classId. 0 builds
 * a ViewModelFactory from the fragment's arguments; any other value launches a PaymentFlowAction
 * on the fragment's WebCheckoutViewModel and returns Unit.
 */
package unnamed;

import com.solvirel.presentation.account.PaymentWebViewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PaymentWebViewLambda implements Function0 {
    public final int classId;
    public final PaymentWebViewFragment fragment;

    public PaymentWebViewLambda(PaymentWebViewFragment fragment, int id) {
        this.classId = id;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int classId = this.classId;
        PaymentWebViewFragment fragment = this.fragment;
        switch(classId) {
            case 0:
                // getArguments() is read when invoked, so the factory gets the arguments the
                // fragment holds at that moment.
                return new ViewModelFactory(0, fragment.getArguments());
            default:
                WebCheckoutViewModel webCheckoutViewModel = (WebCheckoutViewModel) fragment.viewModel.getValue();
                CoroutineLauncher2.launch(webCheckoutViewModel, null, null, null, null, null, new PaymentFlowAction(webCheckoutViewModel, null, 1), 31);
                return Unit.INSTANCE;
        }
    }
}
