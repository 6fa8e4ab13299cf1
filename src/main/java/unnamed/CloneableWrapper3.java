/*
 * Wrapper around a Message2 whose clone returns copyWrapper() instead of a field-by-field
 * Object.clone.
 */
package unnamed;

public final class CloneableWrapper3 extends AbstractWrapper implements CloneableDelegate {
    @Override
    public final Message2 getDelegate() {
        return this.delegate;
    }

    @Override
    public final Object clone() {
        return copyWrapper();
    }

    public CloneableWrapper3(Message2 delegate) {
        super(delegate);
    }
}
