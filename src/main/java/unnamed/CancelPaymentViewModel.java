/*
 * Runs a cancel-subscription web view screen through one entry point, handleAction. LoadPageAction
 * turns the saved arguments into WebViewData and writes it into stateHolder.state, whose flow is
 * exposed as authState. Done, page-error and close actions each launch a coroutine on this view
 * model instead. Until a LoadPageAction finds all its arguments, the state holds
 * WebViewAuthState(null).
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;
import unnamed.PageLoadEvent.LoadPageAction;
import unnamed.PageLoadEvent.DoneAction;
import unnamed.PageLoadEvent.CloseAction;

public final class CancelPaymentViewModel extends ViewModel {
    /**
     * The initial null data stays in place for as long as the saved arguments are incomplete.
     */
    public final ObfuscatedHolder stateHolder = new ObfuscatedHolder(new WebViewAuthState(null));
    public final StateFlowWrapper authState;
    public final SavedStateHandle savedStateHandle;
    public final FeatureHelper eventChannel = new FeatureHelper(14);
    /** One-off signals to the screen (Unit: the page is closed), sent by PaymentErrorCoroutine 0. */
    public final FeatureHelper signalEvents = new FeatureHelper(14);
    /** Destinations for the screen to navigate to, in order (the error message, then back). */
    public final FeatureHelper navigationEvents = new FeatureHelper(14);
    public final NavigationCase paymentGateway;
    public final UseCaseHandler tracker;
    public final Logger logger;

    public CancelPaymentViewModel(SavedStateHandle modelScope, NavigationCase paymentGateway, UseCaseHandler tracker, Logger logger) {
        this.savedStateHandle = modelScope;
        this.paymentGateway = paymentGateway;
        this.tracker = tracker;
        this.logger = logger;
        // authState is obtained from stateHolder within the view model's scope; handleAction
        // writes to stateHolder.state, never to authState directly.
        this.authState = this.stateHolder.load(ViewModelScopes.getViewModelScope(this));
    }

    public final void handleAction(final PageLoadEvent action) {
        WebViewData webViewData;
        if (action.equals(LoadPageAction.INSTANCE)) {
            final SavedStateHandle modelScope = this.savedStateHandle;
            String str = (String) modelScope.get("auth_url");
            String postData;
            String pageUrl;
            // The three required keys are read in order, and the check stops at the first missing
            // one; username and password may be null. E.g. auth_url and auth_post_data present but
            // no page_url gives null webViewData.
            if (str != null && (postData = (String) modelScope.get("auth_post_data")) != null && (pageUrl = (String) modelScope.get("page_url")) != null) {
                webViewData = new WebViewData(str, postData, pageUrl, (String) modelScope.get("auth_username"), (String) modelScope.get("auth_password"));
            } else {
                webViewData = null;
            }
            if (webViewData == null) {
                ((Logger) this.logger).logError(null, "CancellPaymentWebViewFragmentViewModel", "Cancel-subscription webview launched without auth args");
                // Without usable arguments it launches PaymentErrorCoroutine with kind 1 and
                // returns, leaving the state unchanged.
                CoroutineLauncher2.launch(this, null, null, null, null, null, new PaymentErrorCoroutine(this, 1), 31);
                return;
            }
            MutableStateFlow fontListConsumer = this.stateHolder.state;
            Object value;
            // The compare-and-set loop retries if another writer changed the value between the
            // read and the write. The old value is ignored, so the new state always replaces it.
            do {
                value = fontListConsumer.getValue();
            } while (!fontListConsumer.compareAndSet(value, new WebViewAuthState(webViewData)));
            return;
        }
        if (action.equals(DoneAction.INSTANCE)) {
            CoroutineLauncher2.launch(this, null, null, null, null, null, new SuspendStateMachine8(this, null, 12), 31);
            return;
        }
        if (action instanceof PageLoadError) {
            PageLoadError pageLoadError = (PageLoadError) action;
            // The failed load's PageLoadError is handed to the launched coroutine together with
            // this view model.
            CoroutineLauncher2.launch(this, null, null, null, null, null, new SuspendLambdaSwitch(pageLoadError, this, null, 9), 31);
        } else if (!action.equals(CloseAction.INSTANCE)) {
            // Any PageLoadEvent not matched by the four cases above lands here.
            ErrorReporter.unreachable();
        } else {
            CoroutineLauncher2.launch(this, null, null, null, null, null, new PaymentErrorCoroutine(this, 0), 31);
        }
    }
}
