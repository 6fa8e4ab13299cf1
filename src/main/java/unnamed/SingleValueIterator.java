/*
 * Iterator that yields exactly one element and then reports exhaustion. pending starts true and is
 * cleared by the first next call. Kinds 0 and 1 return item itself. Any other kind treats item as
 * a SingleValueHolder and returns its value as it stands when next runs. Kind also selects the
 * message used when remove is rejected.
 */
package unnamed;

import java.util.Iterator;

public final class SingleValueIterator implements Iterator, KotlinIterator {
    public final int kind;
    public final Object item;
    public boolean pending;

    public SingleValueIterator(int kind, Object item) {
        this.kind = kind;
        this.item = item;
        this.pending = true;
    }

    @Override
    public boolean hasNext() {
        // Every kind gives the same answer: true until next has run once.
        switch (kind) {
            case 0:
                return pending;
            case 1:
                return pending;
            default:
                return pending;
        }
    }

    @Override
    public Object next() {
        Object result = null;
        switch (kind) {
            case 0:
                if (pending) {
                    pending = false;
                    result = item;
                } else {
                    // Calling next again after the element was taken goes to the no-such-element
                    // helper.
                    ErrorThrower.throwNoSuchElement();
                }
                break;
            case 1:
                if (pending) {
                    pending = false;
                    result = item;
                } else {
                    ErrorThrower.throwNoSuchElement();
                }
                break;
            default:
                if (pending) {
                    pending = false;
                    // The holder's value is read lazily, so a change made before next is called is
                    // seen.
                    result = ((SingleValueHolder) item).value;
                } else {
                    ErrorThrower.throwNoSuchElement();
                }
                break;
        }
        return result;
    }

    @Override
    public void remove() {
        // Removal is rejected for every kind; only kind 1 throws without a message.
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
