package unnamed;

/**
 * Only two outcomes: ordinal 0 is success and ordinal 1 is failure.
 */
public enum StatusCode {
    /**
     * Indicates successful operation.
     */
    STATUS_SUCCESS,
    /**
     * Indicates a failure during operation.
     */
    STATUS_FAILURE
}
