package unnamed;

import com.solvirel.api.ApiRequests;
import com.solvirel.app.reader0.BuildConfig;

/**
 * Base of the app's hand-built API requests: a path, the class the answer is parsed into and a
 * cache flag, with parameters added by the factories of the subclasses.
 */
public class ApiRequest3 extends ApiRequests.Request<Object> {

    /** The store the app was distributed through, sent as distribution_channel. */
    public static final String DISTRIBUTION_CHANNEL = BuildConfig.FLAVOR_STORE;

    /**
     * Resumes the user's paused subscription (UpdateSubscriptionActivity's unpause, beside its
     * "payments/renew"); the answer has no body.
     */
    public static final ApiRequest3 unpauseRequest = new ApiRequest3("payments/unpause", Void.class, false);

    @SuppressWarnings("unchecked")
    public ApiRequest3(String path, Class responseClass, boolean cacheable) {
        super(path, responseClass, cacheable);
    }

    /** Finishes the request before it is sent; the parameters are already in place, so it is returned as is. */
    public ApiRequest3 build() {
        return this;
    }
}
