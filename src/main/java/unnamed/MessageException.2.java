package unnamed;

/**
 * Adds nothing; the message passes unchanged to MessageExceptionBase.
 */
public final class MessageException extends MessageExceptionBase {
    public MessageException(String str) {
        super(str);
    }
}
