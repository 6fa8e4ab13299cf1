/*
 * A failure filter that treats no exception as recoverable. It accepts only responses with code 3,
 * 4 or 5, handing the body to callback.d before returning true. Any other code returns false
 * without calling the callback.
 */
package unnamed;

public final class ResponseCodeRetryHandler implements FailureFilter {

    public final okg callback;

    public ResponseCodeRetryHandler(okg callback) {
        this.callback = callback;
    }

    @Override
    public boolean isRecoverable(Exception exception) {
        return false;
    }

    @Override
    public boolean accepts(ResponseStatus response) {
        boolean shouldRetry = false;
        switch (response.code) {
            case 3:
            case 4:
            case 5:
                callback.d(response.body);
                shouldRetry = true;
                break;
        }
        return shouldRetry;
    }
}
