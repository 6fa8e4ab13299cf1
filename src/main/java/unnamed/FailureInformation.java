package unnamed;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FailureInformation {
    public final Exception exception;
    public final int errorCode;
    public final ApiStatus data;
    public final Map headers;
    public final int reason;
    public final String statusLine;
    public final String endpoint;
    private final Throwable cause;

    /** Set once the failure has been shown or reported, so later handlers don't report it again. */
    private boolean handled;

    public FailureInformation(int reason, Exception exception, int errorCode, String statusLine, ApiStatus data, Map headers, String endpoint) {
        this.reason = reason;
        this.exception = exception;
        this.errorCode = errorCode;
        this.statusLine = statusLine;
        this.data = data;
        this.headers = headers;
        this.endpoint = endpoint;
        this.cause = exception;
    }

    /**
     * The API client's form: the HTTP status (0 when no response came back, which is a connection
     * error), the server's or the transport's message, and the exception behind it, if any.
     */
    public FailureInformation(int statusCode, String message, Throwable cause) {
        this(statusCode, message, cause, null);
    }

    /** The same, with the server's status (its error body's code and message) when the answer carried one. */
    public FailureInformation(int statusCode, String message, Throwable cause, ApiStatus data) {
        this.reason = statusCode == 0 ? 1 : 3;
        this.exception = cause instanceof Exception ? (Exception) cause : null;
        this.errorCode = statusCode;
        this.statusLine = message;
        this.data = data;
        this.headers = null;
        this.endpoint = "";
        this.cause = cause;
    }

    public final int getStatusCode() {
        return this.errorCode;
    }

    public final String getMessage() {
        return this.statusLine;
    }

    public final Throwable getCause() {
        return this.cause;
    }

    public final boolean isHandled() {
        return this.handled;
    }

    public final void setHandled(boolean handled) {
        this.handled = handled;
    }

    /** No response came back (the transport failed), so the same request may succeed later. */
    public final boolean isNetworkError() {
        return this.errorCode == 0;
    }

    /** A 4xx answer: the server refused the request as sent. */
    public final boolean isClientError() {
        return this.errorCode >= 400 && this.errorCode < 500;
    }

    /** A 5xx answer: the server failed to handle the request. */
    public final boolean isServerError() {
        return this.errorCode >= 500 && this.errorCode < 600;
    }

    /**
     * Reasons 1 to 4 have names. Any other value, including 0, is reported as UNKNOWN.
     */
    public static String reasonName(int reason) {
        return switch (reason) {
            case 1 -> "CONNECTION_ERROR";
            case 2 -> "JSON_PARSE_FAILED";
            case 3 -> "SERVER_RETURNED_ERROR";
            case 4 -> "INVALID_DATA";
            default -> "UNKNOWN";
        };
    }

    /**
     * Returns 1 for any 5xx code or connection failure, 2 for 429 and 3 otherwise. For example,
     * 503 gives 1 and 404 gives 3.
     */
    public final int getRetryType() {
        int errorCode = this.errorCode;

        // A connection error gives 1 whatever errorCode holds.
        if ((errorCode >= 500 && errorCode < 600) || isConnectionError()) {
            return 1;
        }

        return errorCode == 429 ? 2 : 3;
    }

    public final boolean isConnectionError() {
        return this.reason == 1;
    }

    @Override
    public final String toString() {
        final String regex = "^https?:\\/\\/[^/]*([^?#]+).*$";

        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(endpoint);
        if (matcher.find()) {
            return "FailureInformation [endpoint=" + matcher.group(1) + ", reason=" + reasonName(this.reason) + ", exception=" + this.exception + ", errorCode=" + this.errorCode + ", statusLine=" + this.statusLine + ", data=" + this.data + "]";
        } else {
            return "FailureInformation [endpoint=UNKNOWN, reason=" + reasonName(this.reason) + ", exception=" + this.exception + ", errorCode=" + this.errorCode + ", statusLine=" + this.statusLine + ", data=" + this.data + "]";
        }
    }
}
