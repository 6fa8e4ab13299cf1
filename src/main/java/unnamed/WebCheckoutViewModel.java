/*
 * Holds a web checkout screen's launch arguments and its dependencies, and reports the checkout
 * result as an analytics event. The event is sent by launching a suspend lambda bound to this view
 * model with the built parameter map.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import android.os.Bundle;

import java.util.Map;

import kotlin.Pair;
import kotlin.coroutines.CoroutineContext;

public final class WebCheckoutViewModel extends ViewModel {
    public final Bundle arguments;
    /**
     * Created empty here.
     */
    public final MutableLiveData liveData;
    public final StopAlternateSampleCase caseImpl;
    public final AnalyticsEventCase analyticsEventCase;
    public final Logger logger;
    public final CoroutineContext coroutineContext;

    /**
     * All dependencies are pulled from AppContainer.component at construction. arguments may be
     * null, and logWebCheckoutResult checks for that.
     */
    public WebCheckoutViewModel(Bundle arguments) {
        this.arguments = arguments;
        this.liveData = new MutableLiveData();
        AppComponent appComponent = AppContainer.component;
        Logger logger = (Logger) appComponent.loggerProvider.get();
        // The case takes the repository, the error dialog sink and its own logger lookup, separate
        // from the logger field.
        this.caseImpl = new StopAlternateSampleCase((Repository) appComponent.repositoryProvider.get(), (Navigator) appComponent.errorDialogSinkProvider.get(), (Logger) appComponent.loggerProvider.get(), 20);
        this.analyticsEventCase = appComponent.analyticsEventCase();
        this.logger = (Logger) appComponent.loggerProvider.get();
        this.coroutineContext = ResourceUtils.dispatchers(appComponent.dispatchersModule);
    }

    /**
     * Always sends source, success, purchased_plan_type and app_source, adding message only in one
     * case, then launches the event.
     */
    public final void logWebCheckoutResult(int successCode, String message) {
        Pair pair = new Pair("source", "from_web_checkout");
        Pair pair2 = new Pair("success", Integer.valueOf(successCode));
        Bundle args = this.arguments;
        // purchased_plan_type is null when arguments are missing or lack product_handle.
        Map eventParams = kotlin.collections.MapsKt.mutableMapOf(pair, pair2, new Pair("purchased_plan_type", args != null ? args.getString("product_handle") : null), new Pair("app_source", "android"));
        // Message is attached only for code 0; e.g. code 1 with message "x" sends no message key.
        if (successCode == 0 && message != null) {
            eventParams.put("message", message);
        }
        // The lambda receives this view model and the finished map; it is launched only after the
        // map is complete.
        CoroutineLauncher2.launch(this, null, null, null, null, null, new MultiCaseSuspendLambda(this, eventParams, null, 8), 31);
    }
}
