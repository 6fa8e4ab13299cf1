/*
 * Gives page script in a web view two callable hooks. Checkout success and update success both run
 * the same stored callback with no arguments.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import kotlin.jvm.functions.Function0;

public final class CheckoutJsBridge {
    public final Function0 callback;

    public CheckoutJsBridge(Function0 function0) {
        this.callback = function0;
    }

    @JavascriptInterface
    public final void onCheckoutSuccess() {
        this.callback.invoke();
    }

    @JavascriptInterface
    public final void onUpdateSuccess() {
        this.callback.invoke();
    }
}
