/*
 * Wraps a BundleCallback together with a flow source and a callback mode, and hands each delivered
 * bundle and string straight to the wrapped callback.
 */
package unnamed;

import android.os.Bundle;

public final class ForwardingBundleCallback implements BundleCallback {
    public final FlowSource sessionStore;
    public final BundleCallback callbackToForWardTo;
    public final CallbackMode callbackMode;

    public ForwardingBundleCallback(FlowSource flowSource, BundleCallback bundleCallback, CallbackMode callbackMode) {
        this.sessionStore = flowSource;
        this.callbackToForWardTo = bundleCallback;
        this.callbackMode = callbackMode;
    }

    @Override
    public final void deliver(Bundle bundle, String str) {
        // The bundle and string are passed on unchanged, and delivery happens on the caller's
        // thread.
        this.callbackToForWardTo.deliver(bundle, str);
    }
}
