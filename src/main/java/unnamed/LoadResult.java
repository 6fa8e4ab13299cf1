package unnamed;

/**
 * Outcome of one upload of a batch: whether the batch should be sent again, the HTTP status code
 * (UNKNOWN_CODE when there was no response) and the error that ended the request, if any.
 * Subclasses name the kind of outcome.
 */
public abstract class LoadResult {
    public static final int UNKNOWN_CODE = -1;

    public final boolean retryable;
    public final int statusCode;
    public final Throwable error;

    public LoadResult() {
        this(false, UNKNOWN_CODE, null, 0b110);
    }

    /**
     * defaults is the bit mask of the arguments left out by the caller: bit 0 retryable (false),
     * bit 1 statusCode (UNKNOWN_CODE), bit 2 error (null).
     */
    public LoadResult(boolean retryable, int statusCode, Throwable error, int defaults) {
        this.retryable = (defaults & 1) == 0 && retryable;
        this.statusCode = (defaults & 2) != 0 ? UNKNOWN_CODE : statusCode;
        this.error = (defaults & 4) != 0 ? null : error;
    }
}
