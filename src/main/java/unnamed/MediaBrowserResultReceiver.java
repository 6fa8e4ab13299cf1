/*
 * Receives the result of a media browser request and routes it by result code to a browser
 * handler, together with the request's extras. The result data is normalized before any branch
 * sees it.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;

public final class MediaBrowserResultReceiver extends ResultReceiverBridge {
    public final GenericRoleHandler browser;
    public final Bundle extras;

    public MediaBrowserResultReceiver(String str, Bundle bundle, GenericRoleHandler mediaBrowserImpl, Handler handler) {
        super(handler);
        this.extras = bundle;
        this.browser = mediaBrowserImpl;
    }

    @Override
    public final void onReceiveResult(int i, Bundle bundle) {
        Bundle bundleN = BundleUtils.normalize(bundle);
        Bundle bundle2 = this.extras;
        GenericRoleHandler adapter = this.browser;
        // Code -1 hands the extras and data to dispatchResult. Code 0 merges them and dispatches a
        // SessionResult. Code 1 swaps nulls for empty bundles and then does nothing more, and any
        // other code is only logged.
        if (i == -1) {
            adapter.dispatchResult(bundle2, bundleN);
            return;
        }
        if (i != 0) {
            if (i != 1) {
                CtaButtonAction.log("MediaBrowserCompat", "Unknown result code: " + i + " (extras=" + bundle2 + ", resultData=" + bundleN + ")");
                return;
            }
            if (bundle2 == null) {
                bundle2 = Bundle.EMPTY;
            }
            if (bundleN == null) {
                bundleN = Bundle.EMPTY;
            }
            return;
        }
        // Starts from a copy of the extras and adds the result data, so on a key clash the result
        // data's value wins.
        Bundle bundle3 = new Bundle(bundle2);
        bundle3.putAll(bundleN);
        ((Placeholder3) adapter.sessionHandle).dispatch(new SessionResult(0, bundle3));
    }
}
