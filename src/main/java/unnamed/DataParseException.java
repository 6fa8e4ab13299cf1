package unnamed;

/**
 * A parsing failure; the two-argument form keeps the underlying cause.
 */
public class DataParseException extends DataException {
    public DataParseException(String msg) {
        super(msg);
    }

    public DataParseException(String msg, Throwable t) {
        super(msg, t);
    }
}
