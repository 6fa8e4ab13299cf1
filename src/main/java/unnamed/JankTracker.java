/*
 * Sets up frame-jank tracking for a window. It requires the window's decor view, and ensures the
 * root view carries a ProviderHolder tagged under metricsStateHolder that has a provider. It then
 * picks a frame tracker by API level and posts a start task to the decor view.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

import com.solvirel.app.reader0.R;

public final class JankTracker {
    public final ActivityWindowTracker frameListener;
    public final JankFrameTracker implementation;
    public boolean isTrackingEnabled;
    public final float jankHeuristicMultiplier;

    public JankTracker(Window window, ActivityWindowTracker activityWindowTracker) {
        this.frameListener = activityWindowTracker;
        View peekDecorView = window.peekDecorView();
        if (peekDecorView == null) {
            ErrorReporter.reportError("window.peekDecorView() is null: JankStats can only be created with a Window that has a non-null DecorView");
            // With no decor view there is nothing to observe, so construction ends with a
            // NullPointerException after the error is reported.
            throw null;
        }
        View rootView = peekDecorView.getRootView();
        int tagKey = R.id.metricsStateHolder;
        Object tag = rootView.getTag(tagKey);
        // The holder is made once per root view and reused by later trackers on the same view
        // hierarchy.
        if (tag == null) {
            tag = new ProviderHolder();
            rootView.setTag(tagKey, tag);
        }
        ProviderHolder providerHolder = (ProviderHolder) tag;
        if (providerHolder.provider == null) {
            providerHolder.provider = new MixedServiceHost(19);
        }
        // API 31 and up, 26 to 30, and below 26 each get their own tracker; e.g. API 28 picks
        // FrameMetricsTracker.
        this.implementation = Build.VERSION.SDK_INT >= 31 ? new FrameMetricsTrackerApi31(this, peekDecorView, window) : Build.VERSION.SDK_INT >= 26 ? new FrameMetricsTracker(this, peekDecorView, window) : new JankFrameTracker(this, peekDecorView, window);
        // Posting defers the start until the decor view runs its queued tasks.
        this.implementation.window.getDecorView().post(new TaskRunnable7(true, this.implementation, 2));
        this.isTrackingEnabled = true;
        this.jankHeuristicMultiplier = 2.0f;
    }
}
