/*
 * Hands a receiver and an ArrayPairIterator array straight to BaseInvoker and adds nothing of its
 * own.
 */
package unnamed;

public final class VarargInvoker extends BaseInvoker {
    public VarargInvoker(final Receiver impl, final ArrayPairIterator[] indexer) {
        super(impl, indexer);
    }
}
