/*
 * Wraps a Message2 as a MessageSource; clone returns duplicate() instead of calling Object.clone.
 */
package unnamed;

public final class CloneableDelegate extends MessageBuilder implements MessageSource {
    @Override
    public final Message2 getDelegate() {
        return this.delegate;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }

    public CloneableDelegate(Message2 message2) {
        super(message2);
    }
}
