/*
 * No-argument function bound to an UpdatePaymentWebViewFragment, whose mode picks the result; mode
 * 0 returns provideViewModelFactory for that fragment.
 */
package unnamed;

import com.solvirel.presentation.account.UpdatePaymentWebViewFragment;

import kotlin.jvm.functions.Function0;

public final class PaymentWebViewCallback implements Function0 {
    public final int mode;
    public final UpdatePaymentWebViewFragment fragment;

    public PaymentWebViewCallback(UpdatePaymentWebViewFragment paymentWebViewFragment, int i) {
        this.mode = i;
        this.fragment = paymentWebViewFragment;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        UpdatePaymentWebViewFragment paymentWebViewFragment = fragment;
        switch (mode) {
            case 0:
                return UpdatePaymentWebViewFragment.provideViewModelFactory(paymentWebViewFragment);
            // Every mode other than 0, negative values included, returns provideArguments for the
            // fragment.
            default:
                return UpdatePaymentWebViewFragment.provideArguments(paymentWebViewFragment);
        }
    }
}
