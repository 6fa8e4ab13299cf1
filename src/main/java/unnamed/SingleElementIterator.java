/*
 * Iterator over exactly one element: the first next returns it and sets consumed, after which
 * hasNext is false and a further next goes to ErrorThrower.throwNoSuchElement.
 */
package unnamed;

public final class SingleElementIterator extends FilterIteratorBase {
    public final Object element;
    public boolean consumed;

    public SingleElementIterator(Object obj) {
        super(2);
        this.element = obj;
    }

    public final boolean hasNext() {
        return !this.consumed;
    }

    public final Object next() {
        if (this.consumed) {
            ErrorThrower.throwNoSuchElement();
            return null;
        }
        this.consumed = true;
        return this.element;
    }
}
