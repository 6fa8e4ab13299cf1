/*
 * One zero-argument function class whose invoke behavior is chosen by caseId, acting on receiver
 * with argument. Cases 1 to 5 build a request from argument with the receiver's request factory
 * and send it through its HTTP client. Cases 6 and 7 resolve a view model factory, case 0 formats
 * a message, and the remaining cases detach a listener. Any exception, checked or not, leaves
 * through the rethrow helper unchanged.
 */
package unnamed;

import androidx.compose.ui.platform.AbstractComposeView;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import com.solvirel.app.discover_modules.top_charts.TopChartsFragment;
import com.solvirel.presentation.document.TableOfContentsFragment;
import com.talsano.surveys.infrastructure.network.URLRequest;
import com.talsano.surveys.infrastructure.network.contacts.BackendTargetingRequestBody;
import com.talsano.surveys.infrastructure.network.contacts.SurveyInteractionsRequestBody;
import com.talsano.surveys.infrastructure.network.contacts.TalsanoContactsApi;
import com.talsano.surveys.infrastructure.network.contacts.UserAttributesRequestBody;
import com.talsano.surveys.infrastructure.network.contacts.UserEventsRequestBody;
import com.talsano.surveys.infrastructure.network.contacts.UserVerificationRequestBody;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class DispatchingLambda extends Lambda implements Function0 {
    /**
     * Selects the branch in invoke, and every value outside 0 to 8 falls to the default branch.
     */
    public final int caseId;
    /**
     * Both objects are cast per case, so their runtime types must match what the chosen caseId
     * expects, or invoke throws ClassCastException.
     */
    public final Object receiver;
    public final Object argument;

    public DispatchingLambda(int i, Object obj, Object argument) {
        // An arity of zero matches Function0.
        super(0);
        this.caseId = i;
        this.receiver = obj;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        try {
            int i = this.caseId;
            Object obj = this.receiver;
            Object argument = this.argument;
            switch (i) {
                case 0:
                    ((SizedCache) obj).getClass();
                    // A null or wrong-typed receiver still fails on the line above, but the
                    // message uses only argument: argument "s1" yields "Failed to track null
                    // error, session s1 has ended".
                    return "Failed to track null error, session " + ((String) argument) + " has ended";
                case 1: {
                    TalsanoContactsApi talsanoContactsApi = (TalsanoContactsApi) obj;
                    BackendTargetingRequestBody backendTargetingRequestBody = (BackendTargetingRequestBody) argument;
                    URLRequest createBackendTargetingRequest = talsanoContactsApi.requestFactory.createBackendTargetingRequest(backendTargetingRequestBody);
                    String loadUrlResponse = talsanoContactsApi.httpClient.loadUrlResponse(createBackendTargetingRequest);
                    // A null body is logged and turned into a null result instead of being passed
                    // to the deserializer.
                    if (loadUrlResponse != null) {
                        return talsanoContactsApi.serializer.deserializeBackendTargetingResult(loadUrlResponse);
                    }
                    ErrorReporter3.log("Failed to check backend targeting: empty API response");
                    return null;
                }
                case 2: {
                    TalsanoContactsApi talsanoContactsApi = (TalsanoContactsApi) obj;
                    SurveyInteractionsRequestBody surveyInteractionsRequestBody = (SurveyInteractionsRequestBody) argument;
                    URLRequest createSurveyInteractionsRequest = talsanoContactsApi.requestFactory.createSurveyInteractionsRequest(surveyInteractionsRequestBody);
                    // Cases 2 to 5 return the raw response string, which may be null, without
                    // parsing or logging it.
                    return talsanoContactsApi.httpClient.loadUrlResponse(createSurveyInteractionsRequest);
                }
                case 3: {
                    TalsanoContactsApi talsanoContactsApi = (TalsanoContactsApi) obj;
                    UserAttributesRequestBody userAttributesRequestBody = (UserAttributesRequestBody) argument;
                    URLRequest createUserAttributesRequest = talsanoContactsApi.requestFactory.createUserAttributesRequest(userAttributesRequestBody);
                    return talsanoContactsApi.httpClient.loadUrlResponse(createUserAttributesRequest);
                }
                case 4: {
                    TalsanoContactsApi talsanoContactsApi = (TalsanoContactsApi) obj;
                    UserEventsRequestBody userEventsRequestBody = (UserEventsRequestBody) argument;
                    URLRequest createUserEventsRequest = talsanoContactsApi.requestFactory.createUserEventsRequest(userEventsRequestBody);
                    return talsanoContactsApi.httpClient.loadUrlResponse(createUserEventsRequest);
                }
                case 5: {
                    TalsanoContactsApi talsanoContactsApi = (TalsanoContactsApi) obj;
                    UserVerificationRequestBody userVerificationRequestBody = (UserVerificationRequestBody) argument;
                    URLRequest createUserVerificationRequest = talsanoContactsApi.requestFactory.createUserVerificationRequest(userVerificationRequestBody);
                    return talsanoContactsApi.httpClient.loadUrlResponse(createUserVerificationRequest);
                }
                case 6: {
                    // The lazy owner is forced here, so it is created on the first invoke rather
                    // than when this lambda is built.
                    ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) argument).getValue();
                    // An owner with no default factory, or with a null one, falls back to the
                    // fragment's own default factory.
                    HasDefaultViewModelProviderFactory factoryOwner = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
                    if (factoryOwner != null) {
                        ViewModelFactory factory = factoryOwner.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    return ((TableOfContentsFragment) obj).getDefaultViewModelProviderFactory();
                }
                case 7: {
                    ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) argument).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
                    if (factoryOwner != null) {
                        ViewModelFactory factory = factoryOwner.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    return ((TopChartsFragment) obj).getDefaultViewModelProviderFactory();
                }
                // Removes argument as an attach-state listener from the view, and returns Unit
                // like the default branch.
                case 8:
                    ((AbstractComposeView) obj).removeOnAttachStateChangeListener((AttachStateListener) argument);
                    return Unit.INSTANCE;
                // Catch-all: any caseId not matched above unregisters argument from the receiver.
                default:
                    ((FlowSource) obj).unregister((LifecycleEventAdapter) argument);
                    return Unit.INSTANCE;
            }
        } catch (Throwable th) {
            // Passes the original throwable through untouched instead of wrapping it.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this unchecked cast a no-op at run time, so checked exceptions escape
        // without a throws clause.
        throw (T) thrown;
    }
}
