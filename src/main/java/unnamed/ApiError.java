package unnamed;

import com.solvirel.api.FailureInfo;

public final class ApiError extends ApiException {

    /**
     * Shared instance with a null message, cause and error info.
     */
    public static final ApiError EMPTY = new ApiError(null, null, null);

    public ApiError(String str, Throwable th, FailureInfo errorInfo3) {
        super(str, th, errorInfo3);
    }

}
