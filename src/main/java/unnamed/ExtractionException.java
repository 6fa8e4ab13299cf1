package unnamed;

/**
 * Final subtype of BaseWrapperException; each constructor forwards message and cause unchanged.
 */
public final class ExtractionException extends BaseWrapperException {
    public ExtractionException(String message) {
        super(message);
    }

    public ExtractionException(String message, Throwable cause) {
        super(message, cause);
    }

    public ExtractionException(Throwable cause) {
        super(cause);
    }
}
