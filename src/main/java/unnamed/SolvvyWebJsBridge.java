/*
 * Receives workflow actions from a web page's JavaScript and turns them into dialogs, coroutines
 * or links in SolvvyWebActivity. The two subscription actions behave the same way: without a
 * Google Play subscription they show a dialog with the cancel-subscription text, and with one they
 * launch a coroutine block in the activity's lifecycle scope. The link actions open fixed external
 * pages, and any unrecognised action is logged and otherwise ignored.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentManager;

import com.fullstory.FS;
import com.solvirel.app.account.SolvvyWebActivity;
import com.solvirel.app.reader0.R;

public final class SolvvyWebJsBridge {
    public final SolvvyWebActivity activity;

    public SolvvyWebJsBridge(SolvvyWebActivity solvvyWebActivity) {
        this.activity = solvvyWebActivity;
    }

    /**
     * The annotation exposes this method to JavaScript in a WebView that has this object
     * registered.
     */
    @JavascriptInterface
    public final void handleWorkflowAction(String action) {
        // A null action throws here, before any logging or matching.
        action.getClass();
        FS.log_d("SolvvyWebViewActivity", "action: " + action);
        switch (action) {
            case "cancel_flow_app":
                SolvvyWebActivity solvvyWebActivity = this.activity;
                // The dialog is shown through the activity's fragment manager under the tag
                // SolvvyWebViewActivity.
                if (!UserManager2.instance.isGooglePlaySubscriber()) {
                    FragmentManager supportFragmentManager = solvvyWebActivity.getSupportFragmentManager();
                    DialogBuilder multiRoleHolder2 = new DialogBuilder(24);
                    multiRoleHolder2.setMessageId(R.string.manage_subscription_cancel_dialog_body);
                    multiRoleHolder2.show2(supportFragmentManager, "SolvvyWebViewActivity");
                } else {
                    // The lifecycle scope cancels this block when the activity is destroyed.
                    CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(solvvyWebActivity), null, null, new ActivityCoroutineBlock(solvvyWebActivity, null, 28), 3);
                }
                break;
            case "payment_details_link_solvirel":
                SolvvyWebActivity solvvyWebActivity2 = this.activity;
                if (!UserManager2.instance.isGooglePlaySubscriber()) {
                    FragmentManager supportFragmentManager2 = solvvyWebActivity2.getSupportFragmentManager();
                    DialogBuilder multiRoleHolder22 = new DialogBuilder(24);
                    multiRoleHolder22.setMessageId(R.string.manage_subscription_cancel_dialog_body);
                    multiRoleHolder22.show2(supportFragmentManager2, "SolvvyWebViewActivity");
                } else {
                    CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(solvvyWebActivity2), null, null, new ActivityCoroutineBlock(solvvyWebActivity2, null, 28), 3);
                }
                break;
            case "refund_link_fortumo":
                // Both of these actions open the same page.
                SolvvyWebActivity.openExternalLink(this.activity, "https://s.fortumo.com/");
                break;
            case "cancel_link_fortumo":
                SolvvyWebActivity.openExternalLink(this.activity, "https://s.fortumo.com/");
                break;
            case "refund_link_apple":
                SolvvyWebActivity.openExternalLink(this.activity, "https://reportaproblem.apple.com");
                break;
        }
    }
}
