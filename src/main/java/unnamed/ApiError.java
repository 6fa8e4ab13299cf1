/*
 * Exception type carrying a message, a cause and a FailureInfo; EMPTY is one shared instance with
 * all three null.
 */
package unnamed;

import com.solvirel.api.FailureInfo;

public final class ApiError extends ApiException {

    public static final ApiError EMPTY = new ApiError(null, null, null);

    public ApiError(String message, Throwable cause, FailureInfo error) {
        super(message, cause, error);
    }

}
