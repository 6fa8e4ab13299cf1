/*
 * Single Function1 whose behaviour depends on a kind code fixed at construction, with four untyped
 * captured values cast to the types each branch needs. Kind 4 installs a new wait queue on a
 * callback owner and returns a holder wrapping that owner. Kind 9 fills a settings list scope with
 * rows chosen from a set of visible items. Any other kind builds, configures and loads a WebView
 * for a context. The type expected for the input argument also depends on the kind.
 */
package unnamed;


import android.content.Context;
import android.webkit.WebView;
import com.datadog.android.webview.WebViewTracking;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fullstory.FS;
import com.solvirel.app.account.WebViewWithProgressBarKt$WebViewWithProgressBar$2$1$1$1$1;
import unnamed.DatadogInitializer;


import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LambdaDispatcher implements Function1 {
    /**
     * Selects the branch in invoke; the meaning and type of first to fourth follow from it, and a
     * mismatch fails with ClassCastException at the casts.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public LambdaDispatcher(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object input) {
        Boolean trueValue = Boolean.TRUE;
        Unit unit = Unit.INSTANCE;
        String text = "";
        switch (this.kind) {
            case 4:
                CallbackOwner callbackOwner = (CallbackOwner) this.first;
                ActionSource actionSource = (ActionSource) this.second;
                StateSource stateSource = (StateSource) this.third;
                Callback5 callback5 = (Callback5) this.fourth;
                CoroutineResult pendingResult = (CoroutineResult) input;
                // Assigning here replaces any wait queue the owner held before the holder is built
                // around it.
                callbackOwner.waitQueue = new WaitQueue(actionSource, stateSource, callback5);
                return new ViewCallbackHolder(10, callbackOwner);
            case 9:
                Set visibleItems = (Set) this.first;
                List extraItems = (List) this.second;
                Function1 onAction = (Function1) this.third;
                PlayerSettings playerSettings = (PlayerSettings) this.fourth;
                ListContentScope settingsScope = (ListContentScope) input;
                settingsScope.getClass();
                // The checks run in this fixed order, whatever the set's own iteration order, and
                // each row lambda is created with its own distinct key.
                if (visibleItems.contains(SettingsItem.REPORT_ISSUE)) {
                    ListContentScope.item(settingsScope, null, ComposableLambdaKt.composableLambdaInstance(-895811209, true, new SettingsActionRow(onAction, 2)), 3);
                }
                if (visibleItems.contains(SettingsItem.PROGRESS_BAR_SETTING)) {
                    ListContentScope.item(settingsScope, null, ComposableLambdaKt.composableLambdaInstance(1667394286, true, new SettingsRowContent(playerSettings, onAction, 2)), 3);
                }
                if (visibleItems.contains(SettingsItem.TIME_DISPLAY_SETTING)) {
                    ListContentScope.item(settingsScope, null, ComposableLambdaKt.composableLambdaInstance(-196822545, true, new SettingsRowContent(playerSettings, onAction, 0)), 3);
                }
                if (visibleItems.contains(SettingsItem.SKIP_INTERVAL_SETTING)) {
                    ListContentScope.item(settingsScope, null, ComposableLambdaKt.composableLambdaInstance(-2061039376, true, new SettingsRowContent(playerSettings, onAction, 1)), 3);
                }
                // An empty extra list produces no row at all.
                if (!extraItems.isEmpty()) {
                    ListContentScope.item(settingsScope, null, ComposableLambdaKt.composableLambdaInstance(369711089, true, new ListRowContent(7, extraItems, onAction)), 3);
                }
                return unit;
            // Every kind other than 4 and 9 ends up here.
            default:
                String url = (String) this.first;
                MutableValueState progressState = (MutableValueState) this.second;
                Function1 onPageEvent = (Function1) this.third;
                WorkerRequestFlags chromeState = (WorkerRequestFlags) this.fourth;
                Context webContext = (Context) input;
                webContext.getClass();
                WebView webView = new WebView(webContext);
                // JavaScript is switched on before any page loads.
                webView.getSettings().setJavaScriptEnabled(true);
                // Datadog tracking is bound to the first-party host list held by the initializer.
                WebViewTracking.enable(webView, DatadogInitializer.firstPartyHosts);
                // The page client carrying the progress state and page-event callback is set
                // through FS rather than directly on the view.
                FS.setWebViewClient(webView, new WebViewWithProgressBarKt$WebViewWithProgressBar$2$1$1$1$1(progressState, onPageEvent));
                webView.setWebChromeClient(new WebChromeHandler(3, chromeState));
                FS.trackWebView(webView);
                // Loading comes last, so every client and tracker is attached before the first
                // request; the configured view is then returned to the caller.
                webView.loadUrl(url);
                return webView;
        }
    }
}
