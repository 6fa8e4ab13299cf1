package unnamed;

/**
 * Final subtype of JsonParseException; each constructor forwards message and cause unchanged.
 */
public final class ExtractionException extends com.google.gson.JsonParseException {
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
