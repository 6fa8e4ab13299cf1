/*
 * Wraps a Message2 that is handed to CloneableBase and exposes it as the delegate; clone returns
 * whatever copyDelegate produces.
 */
package unnamed;

public final class CloneableWrapper2 extends CloneableBase implements DelegateHolder {

    @Override
    public final Object clone() {
        return copyDelegate();
    }

    public CloneableWrapper2(Message2 message2) {
        super(message2);
    }

    @Override
    public final Message2 getDelegate() {
        return this.delegate;
    }
}
