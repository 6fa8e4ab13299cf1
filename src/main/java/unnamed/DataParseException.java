/*
 * Api exception for data that failed to parse, with or without a cause.
 */
package unnamed;

public class DataParseException extends ApiException {
    public DataParseException(String msg) {
        super(msg, null, null);
    }

    public DataParseException(String msg, Throwable t) {
        super(msg, t, null);
    }
}
