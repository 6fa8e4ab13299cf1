/*
 * Exposes methods to JavaScript in a SolvvyWebView. Each call logs itself and, when the view has a
 * cancel listener, treats that listener as the SolvvyWebActivity, sets a result code and finishes
 * it. Codes by outcome are doc 2, browse 3, interest 4, cancel 5, stay 6, pause 7, lite 8, extend
 * 9 and contact 10, and the open calls also attach an Intent with the chosen item. The error calls
 * do not finish the activity but post a RunnableTask4 carrying it and a message. With no listener
 * set, only the logging and the side effects of pause and the no-argument error still happen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.solvirel.api.models.Document;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.account.SolvvyWebActivity;
import com.solvirel.app.cancel.SolvvyWebView;
import com.solvirel.app.reader0.R;

public final class SolvvyJsBridge {

    /**
     * The cancel listener is looked up anew on every call, so a listener set or cleared later
     * takes effect at once.
     */
    public final SolvvyWebView webView;

    public SolvvyJsBridge(SolvvyWebView webView) {
        this.webView = webView;
    }
    
    /**
     * Example: openBrowse("a", "b") finishes the activity with code 3 and a ContentType2 named a
     * and titled b.
     */
    @JavascriptInterface
    public void openBrowse(String str, String str2) {
        Logger.logDebugWithTag("SolvvyWebView", "jsBridge: openBrowse " + str + ", " + str2);
        Intent intent = new Intent();
        ContentType2 contentType = new ContentType2();
        contentType.setName(str);
        contentType.setTitle(str2);
        intent.putExtra("content_type", contentType);
        // Each handler reads the listener only after building its Intent, so the Intent is made
        // even when nothing receives it.
        CancelWebViewListener cancelWebViewListener = this.webView.getCancelWebViewListener();
        Activity activity;
        if (cancelWebViewListener != null) {
            // The cast throws ClassCastException if the listener is any other
            // CancelWebViewListener implementation.
            activity = (SolvvyWebActivity) cancelWebViewListener;
            SolvvyWebActivity.Companion registry = SolvvyWebActivity.Companion;
            activity.setResult(3, intent);
            activity.finish();
        }
    }

    @JavascriptInterface
    public void openDoc(int i, String str) {
        Logger.logDebugWithTag("SolvvyWebView", "jsBridge: openDoc " + i + ", " + str);
        Intent intent = new Intent();
        Document document = new Document();
        document.setId(i);
        document.setTitle(str);
        // The id is sent twice, as a plain doc_id extra and inside the Document, so readers of
        // either key get the same value.
        intent.putExtra("doc_id", i);
        intent.putExtra("document", document);
        CancelWebViewListener cancelWebViewListener = this.webView.getCancelWebViewListener();
        Activity activity;
        if (cancelWebViewListener != null) {
            activity = (SolvvyWebActivity) cancelWebViewListener;
            SolvvyWebActivity.Companion registry = SolvvyWebActivity.Companion;
            activity.setResult(2, intent);
            activity.finish();
        }
    }

    @JavascriptInterface
    public void openInterest(int i, String str) {
        Logger.logDebugWithTag("SolvvyWebView", "jsBridge: openInterest " + i + ", " + str);
        Intent intent = new Intent();
        Interest4 interest = new Interest4(i, str);
        // As with openDoc, the id travels both alone and inside the Interest4 object.
        intent.putExtra("interest_id", i);
        intent.putExtra("interest", interest);
        CancelWebViewListener cancelWebViewListener = this.webView.getCancelWebViewListener();
        Activity activity;
        if (cancelWebViewListener != null) {
            activity = (SolvvyWebActivity) cancelWebViewListener;
            SolvvyWebActivity.Companion registry = SolvvyWebActivity.Companion;
            activity.setResult(4, intent);
            activity.finish();
        }
    }
    
    @JavascriptInterface
    public void onResultStay() {
        Logger.logDebugWithTag("SolvvyWebView", "jsBridge: onResultStay");
        CancelWebViewListener cancelWebViewListener = this.webView.getCancelWebViewListener();
        Activity activity;
        if (cancelWebViewListener != null) {
            activity = (SolvvyWebActivity) cancelWebViewListener;
            SolvvyWebActivity.Companion registry = SolvvyWebActivity.Companion;
            // Stay, cancel, extend, contact and lite finish with a code only, with no result
            // Intent.
            activity.setResult(6);
            activity.finish();
        }
    }
    
    @JavascriptInterface
    public void onResultCancel() {
        Logger.logDebugWithTag("SolvvyWebView", "jsBridge: onResultCancel");
        CancelWebViewListener cancelWebViewListener = this.webView.getCancelWebViewListener();
        Activity activity;
        if (cancelWebViewListener != null) {
            activity = (SolvvyWebActivity) cancelWebViewListener;
            SolvvyWebActivity.Companion registry = SolvvyWebActivity.Companion;
            activity.setResult(5);
            activity.finish();
        }
    }

    @JavascriptInterface
    public void onResultPause() {
        Logger.logDebugWithTag("SolvvyWebView", "jsBridge: onResultPause");
        int defaultValue = SolvvyWebView.defaultValue;
        UserManager2 userManager = UserManager2.instance;
        // Before finishing with code 7, the account is refreshed asynchronously, the pmp flag is
        // cleared and an AccountStateChange is queued. These steps run even when no listener is
        // set.
        userManager.refreshAccountInfoAsync();
        userManager.setPmp(false);
        DatabaseWorker.postDatabaseTask(new AccountStateChange(false, true, false), null);
        CancelWebViewListener cancelWebViewListener = this.webView.getCancelWebViewListener();
        Activity activity;
        if (cancelWebViewListener != null) {
            activity = (SolvvyWebActivity) cancelWebViewListener;
            SolvvyWebActivity.Companion registry = SolvvyWebActivity.Companion;
            activity.setResult(7);
            activity.finish();
        }
    }

    @JavascriptInterface
    public void onResultExtend() {
        Logger.logDebugWithTag("SolvvyWebView", "jsBridge: onResultExtend");
        CancelWebViewListener cancelWebViewListener = this.webView.getCancelWebViewListener();
        Activity activity;
        if (cancelWebViewListener != null) {
            activity = (SolvvyWebActivity) cancelWebViewListener;
            SolvvyWebActivity.Companion registry = SolvvyWebActivity.Companion;
            activity.setResult(9);
            activity.finish();
        }
    }

    @JavascriptInterface
    public void onResultContact() {
        Logger.logDebugWithTag("SolvvyWebView", "jsBridge: onResultContact");
        CancelWebViewListener cancelWebViewListener = this.webView.getCancelWebViewListener();
        Activity activity;
        if (cancelWebViewListener != null) {
            activity = (SolvvyWebActivity) cancelWebViewListener;
            SolvvyWebActivity.Companion registry = SolvvyWebActivity.Companion;
            activity.setResult(10);
            activity.finish();
        }
    }

    @JavascriptInterface
    public void onResultLite() {
        Logger.logDebugWithTag("SolvvyWebView", "jsBridge: onResultLite");
        CancelWebViewListener cancelWebViewListener = this.webView.getCancelWebViewListener();
        Activity activity;
        if (cancelWebViewListener != null) {
            activity = (SolvvyWebActivity) cancelWebViewListener;
            SolvvyWebActivity.Companion registry = SolvvyWebActivity.Companion;
            activity.setResult(8);
            activity.finish();
        }
    }

    @JavascriptInterface
    public void onResultError() {
        Logger.logDebugWithTag("SolvvyWebView", "jsBridge: onResultError");
        // The message is the CancellationFailed string resource.
        final String string = SolvirelApp.instance.getString(R.string.CancellationFailed);
        CancelWebViewListener cancelWebViewListener = this.webView.getCancelWebViewListener();
        if (cancelWebViewListener != null) {
            final SolvvyWebActivity solvvyWebActivity = (SolvvyWebActivity) cancelWebViewListener;
            string.getClass();
            // The activity is not finished here. It and the message are handed to a RunnableTask4
            // built with 6 and posted through MainThreadPoster.
            MainThreadPoster.post(new RunnableTask4(6, solvvyWebActivity, string));
        }
        // The toast is shown whether or not a listener exists, so the message always appears.
        StaticToaster.showToast(1, string);
    }

    /**
     * Overload that takes the message from the page. Unlike the no-argument form, it shows no
     * toast.
     */
    @JavascriptInterface
    public void onResultError(final String text) {
        Logger.logDebugWithTag("SolvvyWebView", "jsBridge: onResultError " + text);
        CancelWebViewListener cancelWebViewListener = this.webView.getCancelWebViewListener();
        if (cancelWebViewListener != null) {
            final SolvvyWebActivity solvvyWebActivity = (SolvvyWebActivity) cancelWebViewListener;
            // A null text throws NullPointerException here, before anything is posted.
            text.getClass();
            MainThreadPoster.post(new RunnableTask4(6, solvvyWebActivity, text));
        }
    }
}
