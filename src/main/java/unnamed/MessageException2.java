/*
 * An exception that carries only a message, which it hands straight to MessageExceptionBase.
 */
package unnamed;

public final class MessageException2 extends MessageExceptionBase {
    public MessageException2(String str) {
        super(str);
    }
}
