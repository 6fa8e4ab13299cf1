/*
 * MessageBuilder that exposes its message through MessageAccessor and implements clone() as
 * copyBuilder().
 */
package unnamed;

public final class SpanCloneable extends MessageBuilder implements MessageAccessor {
    public SpanCloneable(Message2 message2) {
        super(message2);
    }

    @Override
    public final Message2 getMessage() {
        return this.message;
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }
}
