package unnamed;

public final class ApiError extends ExceptionBase {

    /**
     * Shared instance with a null message, cause and error info.
     */
    public static final ApiError EMPTY = new ApiError(null, null, null);

    public ApiError(String str, Throwable th, ErrorInfo3 errorInfo3) {
        super(str, th, errorInfo3);
    }

}
