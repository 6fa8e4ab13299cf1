/*
 * Wraps a Message2 in MessageHolder. getWrapped exposes it, and clone returns the inherited copy()
 * result instead of using Object.clone.
 */
package unnamed;

public final class CloneableWrapper extends MessageHolder implements WrappedMessageSource {
    @Override
    public final Message2 getWrapped() {
        return this.message;
    }

    @Override
    public final Object clone() {
        return this.copy();
    }

    public CloneableWrapper(Message2 wrapped) {
        super(wrapped);
    }
}
