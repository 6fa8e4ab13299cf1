/*
 * One WebChromeClient whose behavior in each override is picked by kind, with target holding the
 * object that behavior works on. Kind 0 expects an AuthenticatedWebView, kind 2 a SolvvyWebView
 * and kind 3 a MutableIntState. Kind 0 turns bridge-prefixed console messages into URL callbacks.
 * Kind 2 logs console messages outside external builds and hands file-chooser requests to a
 * SolvvyWebActivity. Kind 3 mirrors page load progress into state. Every case without its own
 * branch falls back to the WebChromeClient default.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.solvirel.app.account.SolvvyWebActivity;
import com.solvirel.app.build.BuildConfig;
import com.solvirel.app.cancel.SolvvyWebView;
import com.solvirel.presentation.account.AuthenticatedWebView;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * The app's web chrome clients; kind selects the one. Kind 1 (the Iterable SDK's in-app message
 * progress, built by no file) is kept out in WebChromeHandlerLibraryCases.java.
 */
public final class WebChromeHandler extends WebChromeClient {
    /**
     * Read by every override. A value without its own case in a method gets the superclass
     * behavior for that method.
     */
    public final int kind;
    /**
     * Each kind casts this to a different type, so a kind paired with the wrong target throws
     * ClassCastException when its callback fires.
     */
    public Object target;

    @Override // android.webkit.WebChromeClient
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        switch (this.kind) {
            case 0: {
                String message = consoleMessage.message();
                // Only messages that begin with the bridge prefix are forwarded; others are
                // swallowed.
                if (StringsKt.startsWith(message, "AndroidJsBridge.send:", false)) {
                    // The text after the prefix is trimmed before use, so "AndroidJsBridge.send:
                    // /home " passes on "/home".
                    String tString = StringsKt.trim(StringsKt.substringAfter(message, "AndroidJsBridge.send:", message)).toString();
                    Function1 onUrlChanged = ((AuthenticatedWebView) this.target).onUrlChanged;
                    // With no listener set, the message is dropped, but true is still returned
                    // below, so kind 0 reports every console message as handled.
                    if (onUrlChanged != null) {
                        onUrlChanged.invoke(tString);
                    }
                }
                return true;
            }
            case 1:
            default:
                return super.onConsoleMessage(consoleMessage);
            case 2:
                // External builds return false, leaving the message to WebView's default handling.
                // Other builds log it and report it handled.
                if (BuildConfig.isExternalBuild()) {
                    return false;
                }
                // The log line reads like "Javascript console message: [LOG, page.js:12] hello",
                // giving level, source, line and text.
                Logger.logVerbose("", "Javascript console message: [" + consoleMessage.messageLevel() + ", " + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + "] " + consoleMessage.message());
                return true;
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView webView, int newProgress) {
        switch (this.kind) {
            case 0:
            case 2:
            default:
                super.onProgressChanged(webView, newProgress);
                return;
            case 3:
                ((androidx.compose.runtime.MutableIntState) this.target).setIntValue(newProgress);
                return;
        }
    }

    @Override // android.webkit.WebChromeClient
    public boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        switch (this.kind) {
            case 0:
            case 1:
            default:
                return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
            case 2:
                CancelWebViewListener cancelWebViewListener = ((SolvvyWebView) this.target).getCancelWebViewListener();
                Intent intent = null;
                // Without a listener, the request is declined and valueCallback is never stored or
                // answered here.
                if (cancelWebViewListener == null) {
                    return false;
                }
                // The listener must be a SolvvyWebActivity, since any other implementation fails
                // this cast.
                SolvvyWebActivity solvvyWebActivity = (SolvvyWebActivity) cancelWebViewListener;
                ValueCallback valueCallback2 = solvvyWebActivity.getFilePathCallback();
                // A callback left pending from an earlier chooser is answered with null first, so
                // that request ends as cancelled before the new callback replaces it.
                if (valueCallback2 != null) {
                    valueCallback2.onReceiveValue(null);
                }
                solvvyWebActivity.setFilePathCallback(valueCallback);
                if (fileChooserParams != null) {
                    intent = fileChooserParams.createIntent();
                }
                // A null fileChooserParams also ends here, returning false after the new callback
                // has already been stored.
                if (intent == null) {
                    return false;
                }
                try {
                    // The chooser starts from the activity with request code 1.
                    solvvyWebActivity.startActivityForResult(intent, 1);
                    return true;
                } catch (ActivityNotFoundException unused) {
                    Logger.logFatalTagged("SolvvyWebViewActivity", "No such activity when starting solvvy file chooser.");
                    return true;
                }
        }
    }

    /**
     * The target is kept as given and only cast when a callback for its kind runs.
     */
    public WebChromeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
