/*
 * Iterator over at most one value held in nextValue; a private sentinel object marks that value as
 * consumed.
 */
package unnamed;

public final class SentinelIterator extends FilterIteratorBase {

    public static final Object EMPTY_SENTINEL = new Object();

    public Object nextValue;

    @Override
    public final boolean hasNext() {
        // A fresh instance holds null, not the sentinel, so it yields null once unless a value is
        // stored first.
        return this.nextValue != EMPTY_SENTINEL;
    }

    @Override
    public final Object next() {
        Object obj = this.nextValue;
        Object obj2 = EMPTY_SENTINEL;
        if (obj != obj2) {
            this.nextValue = obj2;
            return obj;
        }
        ErrorThrower.throwNoSuchElement();
        return null;
    }

    public SentinelIterator(int i) {
        super(i);
    }
}
