/*
 * View model for an onboarding web view, with one state flow holding the web view data and a
 * finished flag. The constructor reads the url, the auth url and the auth post data from the saved
 * state. If any of them is missing, it stores null data with the flag already true and logs an
 * error. Otherwise it also reads the optional username and password and builds the data.
 * emitFinish keeps the current data and sets the flag, and loadWebViewData reads the data back
 * from the current state.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import androidx.lifecycle.ViewModel;
import com.fullstory.FS;

import java.util.concurrent.atomic.AtomicBoolean;

public final class WebViewOnboardingViewModel extends ViewModel {
    public final AtomicBoolean emittedFinish;
    public final StateFlowWrapper stateFlow;
    public final UseCaseHandler navigationHandler;
    public final MutableStateFlow webViewState;

    public WebViewOnboardingViewModel(SavedStateHandle savedStateHandle, UseCaseHandler navigationHandler) {
        super();
        this.navigationHandler = navigationHandler;
        // The auth reads are chained inside the condition, so they stop at the first missing
        // value.
        String url = (String) savedStateHandle.get("url");
        String authUrl;
        String authPostData;
        WebViewData data;
        if (url != null
                && (authUrl = (String) savedStateHandle.get("auth_url")) != null
                && (authPostData = (String) savedStateHandle.get("auth_post_data")) != null) {
            // Username and password are optional and may be null inside the data.
            String stringUsername = (String) savedStateHandle.get("auth_username");
            String stringPassword = (String) savedStateHandle.get("auth_password");
            data = new WebViewData(authUrl, authPostData, url, stringUsername, stringPassword);
        } else {
            data = null;
        }
        // The flag is true exactly when data is null, which matches the state that emitFinish
        // produces.
        this.webViewState = StateFlowKt.MutableStateFlow(new ViewState3(data, data == null));
        this.stateFlow = new StateFlowWrapper(this.webViewState, null);
        this.emittedFinish = new AtomicBoolean(false);
        if (data == null) {
            FS.log_e("WebViewOnboardingViewModel", "Missing required nav args; emitting finish");
        }
    }

    /** The web view's data, built from the nav args in the constructor; null when they were missing. */
    public final WebViewData loadWebViewData() {
        return ((ViewState3) this.webViewState.getValue()).getWebViewData();
    }

    /**
     * Marks the onboarding finished: the state the constructor also gives ("emitting finish") when
     * the nav args are missing.
     */
    public final void emitFinish() {
        ViewState3 state = (ViewState3) this.webViewState.getValue();
        // Keeps the current data and sets only the flag, so repeated calls give the same state
        // contents.
        this.webViewState.setValue(new ViewState3(state.getWebViewData(), true));
    }
}
