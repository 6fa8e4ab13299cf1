/*
 * Runs a progress bar action chosen by mode. Mode 0 fades the bar out, and any other mode hides it
 * through a helper on the payment web view fragment.
 */
package unnamed;

import android.widget.ProgressBar;

import com.solvirel.presentation.account.UpdatePaymentWebViewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProgressBarInvoker implements Function0 {
    public final int mode;
    public final ProgressBar progressBar;

    public ProgressBarInvoker(ProgressBar progressBar, int i) {
        this.mode = i;
        this.progressBar = progressBar;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.mode;
        ProgressBar progressBar = this.progressBar;
        switch (i) {
            case 0:
                ProgressBarFade.fadeOutProgressBar(progressBar);
                return Unit.INSTANCE;
            default:
                // Returns the helper's own result rather than Unit.
                return UpdatePaymentWebViewFragment.hideProgressBar(progressBar);
        }
    }
}
