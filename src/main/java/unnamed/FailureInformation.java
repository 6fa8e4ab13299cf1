package unnamed;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FailureInformation {
    public final Exception exception;
    public final int errorCode;
    public final ApiStatus data;
    public final Map headers;
    public final int reason;
    public final String statusLine;
    public final String endpoint;

    public FailureInformation(int reason, Exception exception, int errorCode, String statusLine, ApiStatus data, Map headers, String endpoint) {
        this.reason = reason;
        this.exception = exception;
        this.errorCode = errorCode;
        this.statusLine = statusLine;
        this.data = data;
        this.headers = headers;
        this.endpoint = endpoint;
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
