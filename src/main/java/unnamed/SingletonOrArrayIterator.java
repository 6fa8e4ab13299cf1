/*
 * List iterator over either an array or a single element, chosen by constructor. The array form
 * sets mode 0 and returns elements by index; the single form sets mode 1 and returns the same
 * object at its one position. The cursor and size come from the base class.
 */
package unnamed;

public final class SingletonOrArrayIterator extends IndexedListIterator {
    /**
     * 0 for array mode, 1 for single-element mode; fixed for the instance's lifetime.
     */
    public final int value;
    public final Object source;

    public SingletonOrArrayIterator(int startIndex, int size, Object[] elements) {
        super(startIndex, size);
        this.value = 0;
        this.source = elements;
    }

    @Override // java.util.ListIterator
    public final Object next() {
        switch (this.value) {
            case 0:
                if (!hasNext()) {
                    // Running past the end goes to ErrorThrower instead of reading the array.
                    ErrorThrower.throwNoSuchElement();
                    return null;
                }
                Object[] elements = (Object[]) this.source;
                // Returns the element at the cursor and then advances; previous decrements first,
                // so next followed by previous returns the same element.
                int i = this.index;
                this.index = i + 1;
                return elements[i];
            default:
                if (!hasNext()) {
                    ErrorThrower.throwNoSuchElement();
                    return null;
                }
                // Single mode only moves the cursor; the one element is returned at every step.
                this.index++;
                return this.source;
        }
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        switch (this.value) {
            case 0:
                if (!hasPrevious()) {
                    ErrorThrower.throwNoSuchElement();
                    return null;
                }
                Object[] elements = (Object[]) this.source;
                int i = this.index - 1;
                this.index = i;
                return elements[i];
            default:
                if (!hasPrevious()) {
                    ErrorThrower.throwNoSuchElement();
                    return null;
                }
                this.index--;
                return this.source;
        }
    }

    public SingletonOrArrayIterator(int startIndex, Object element) {
        // Size is 1, so a start of 0 puts the cursor before the element and 1 after it.
        super(startIndex, 1);
        this.value = 1;
        this.source = element;
    }
}
