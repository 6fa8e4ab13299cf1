/*
 * An immutable hash set. elements holds the members in order for iteration, copying and the list
 * view, while table is an open-addressed hash table that contains probes linearly. The hash code
 * is stored rather than computed, and EMPTY uses one zero-length array for both arrays.
 */
package unnamed;

public final class RegularImmutableSet extends ImmutableSetBase {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final RegularImmutableSet EMPTY = new RegularImmutableSet(0, 0, 0, EMPTY_ARRAY, EMPTY_ARRAY);

    public final transient Object[] elements;
    public final transient int hashCodeValue;
    public final transient Object[] table;
    public final transient int tableMask;
    public final transient int size;

    public RegularImmutableSet(int hash, int mask, int size, Object[] elements, Object[] table) {
        this.elements = elements;
        this.hashCodeValue = hash;
        this.table = table;
        this.tableMask = mask;
        this.size = size;
    }

    @Override
    public final boolean contains(Object target) {
        // Null is never a member, and an empty table answers false without hashing.
        if ((target == null) || (this.table.length == 0)) {
            return false;
        }
        // The loop ends only at a null slot or an equal element, so the table needs at least one
        // empty slot. With tableMask 7 and a smeared hash of 13, probing starts at slot 5, moves
        // to 6 and 7, then wraps to 0.
        int i = GuavaHash.smearedHash(target);
        while (true) {
            i &= this.tableMask;
            Object matchValue = this.table[i];
            if (matchValue == null) {
                return false;
            }
            if (matchValue.equals(target)) {
                return true;
            }
            i++;
        }
    }

    @Override
    public final int copyIntoArray(int offset, Object[] dst) {
        Object[] objArr = this.elements;
        int i = this.size;
        // Copies the first size elements into dst at offset and returns the next free index, so
        // offset 2 and size 3 give 5.
        System.arraycopy(objArr, 0, dst, offset, i);
        return offset + i;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int hashCode() {
        return this.hashCodeValue;
    }

    @Override
    public final int internalArrayEnd() {
        return this.size;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final FilterIteratorBase iterator() {
        return asList().listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final ControllerInfoList createAsList() {
        return ControllerInfoList.asImmutableList(this.size, this.elements);
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}
