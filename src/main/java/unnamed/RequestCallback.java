package unnamed;

import com.solvirel.api.ApiCallback;
import com.solvirel.api.FailureInfo;

/**
 * Base of the app's switch-style API callbacks (TaskCallback): an enqueued request's answer
 * (ApiClient.Call.enqueue, on the main thread) goes to deliverResult, its failure to dispatch.
 */
public abstract class RequestCallback extends ApiCallback<Object> {

    /** The request failed; failure carries the HTTP status, the server's status and the cause. */
    public abstract void dispatch(FailureInformation failure);

    /** The request succeeded; result is its parsed answer (null for an answer without a body). */
    public abstract void deliverResult(Object result);

    @Override
    public final void onSuccess(Object response) {
        deliverResult(response);
    }

    @Override
    public final void onFailure(FailureInfo failureInfo) {
        dispatch(failureInfo);
    }
}
