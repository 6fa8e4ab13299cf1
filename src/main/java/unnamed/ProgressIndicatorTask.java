/*
 * Runnable that either shows or hides a BaseProgressIndicator, chosen by mode: 0 shows it and any
 * other value hides it. Because it is a Runnable, it can be posted to run later. Both paths write
 * the indicator's field A.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.material.progressindicator.BaseProgressIndicator;

public final class ProgressIndicatorTask implements Runnable {
    public final int mode;
    public final BaseProgressIndicator indicator;

    public ProgressIndicatorTask(BaseProgressIndicator baseProgressIndicator, int i) {
        this.mode = i;
        this.indicator = baseProgressIndicator;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                BaseProgressIndicator baseProgressIndicator = this.indicator;
                int i = BaseProgressIndicator.R;
                // A is set to the current uptime only when w is positive; otherwise it keeps its
                // earlier value.
                if (baseProgressIndicator.w > 0) {
                    baseProgressIndicator.A = SystemClock.uptimeMillis();
                }
                // 0 is View.VISIBLE.
                baseProgressIndicator.setVisibility(0);
                return;
            default:
                BaseProgressIndicator baseProgressIndicator2 = this.indicator;
                int i2 = BaseProgressIndicator.R;
                ((IndicatorDrawable) baseProgressIndicator2.getCurrentDrawable()).setVisible(false, false, true);
                if ((baseProgressIndicator2.getProgressDrawable() == null || !baseProgressIndicator2.getProgressDrawable().isVisible()) && (baseProgressIndicator2.getIndeterminateDrawable() == null || !baseProgressIndicator2.getIndeterminateDrawable().isVisible())) {
                    baseProgressIndicator2.setVisibility(4);
                }
                // A is reset to -1 on every hide, even when a visible drawable keeps the view
                // shown.
                baseProgressIndicator2.A = -1L;
                return;
        }
    }
}
