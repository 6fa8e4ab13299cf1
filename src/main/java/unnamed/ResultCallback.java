package unnamed;

/**
 * What an API call with a callback answers to (ApiCall.enqueue / execute(callback)): the parsed
 * result, or why the call failed. Called on the main thread.
 */
public abstract class ResultCallback {
    public abstract void onSuccess(Object result);

    public abstract void onFailure(FailureInformation info);
}
