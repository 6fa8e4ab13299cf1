/*
 * Message wrapper: getMessage returns the inherited message and clone delegates to copy.
 */
package unnamed;

public final class TrackedSource extends MessageBase implements Copyable {
    @Override
    public final Message2 getMessage() {
        return this.message;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public TrackedSource(Message2 message) {
        super(message);
    }
}
