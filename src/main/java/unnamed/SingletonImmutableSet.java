/*
 * Immutable set of exactly one non-null element. Size, hashing, membership, iteration, copying and
 * text all come from that element.
 */
package unnamed;

public final class SingletonImmutableSet extends ImmutableSetBase {
    public final transient Object element;

    public SingletonImmutableSet(Object element) {
        // A null element throws NullPointerException here, so later calls on element never meet
        // null.
        element.getClass();
        this.element = element;
    }

    @Override
    public final ControllerInfoList asList() {
        return ControllerInfoList.of(this.element);
    }

    @Override
    public final boolean contains(Object obj) {
        // Membership uses the element's equals, so contains(null) is false.
        return this.element.equals(obj);
    }

    @Override
    public final int copyInto(int offset, Object[] destination) {
        // Writes the element at offset and returns the next free index, offset + 1.
        destination[offset] = this.element;
        return offset + 1;
    }

    @Override
    public final int hashCode() {
        // This equals the sum of the members' hashes that Set requires, since there is only one
        // member.
        return this.element.hashCode();
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final ReadOnlyIterator iterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        return "[" + this.element.toString() + "]";
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}
