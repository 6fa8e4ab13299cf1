/*
 * Adds or removes a single platform back callback on an OnBackInvokedDispatcher as this handle is
 * enabled or disabled.
 */
package unnamed;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class PredictiveBackCallback extends InputHandle {
    public final OnBackInvokedCallback backCallback;
    public final OnBackInvokedDispatcher dispatcher;
    public boolean isRegistered;
    public final int priority;

    public PredictiveBackCallback(OnBackInvokedDispatcher dispatcher, int priority) {
        this.dispatcher = dispatcher;
        this.priority = priority;
        // API level 33 gets an IndexedLambda built with 3 and this handle; every other level gets
        // a BackCallbackImpl.
        this.backCallback = Build.VERSION.SDK_INT == 33 ? new IndexedLambda(3, this) : new BackCallbackImpl(this);
    }

    @Override
    public final void onStateChanged(boolean enabled) {
        // isRegistered keeps register and unregister calls paired, so a repeated enable or disable
        // does nothing.
        if (enabled && !isRegistered) {
            dispatcher.registerOnBackInvokedCallback(priority, backCallback);
            isRegistered = true;
        } else if (!enabled && isRegistered) {
            dispatcher.unregisterOnBackInvokedCallback(backCallback);
            isRegistered = false;
        }
    }
}
