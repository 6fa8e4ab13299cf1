package unnamed;

/**
 * Retry decisions on a failed request's retry type (FailureInformation.getRetryType: 1 for a
 * server error or no connection, 2 for too many requests, 3 for anything else).
 */
public final class StringUtils3 {
    private StringUtils3() {
    }

    /** A server error, a connection failure or a throttled request may succeed when tried again. */
    public static boolean isRetryable(int retryType) {
        return retryType == 1 || retryType == 2;
    }
}
