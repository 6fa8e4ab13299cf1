package unnamed;

/**
 * Shows a window of size elements of a backing immutable list, starting at offset, without
 * copying. Reads, array bounds and nested sublists all add offset to the index and go to the
 * backing list.
 */
public final class SubListView2 extends BaseImmutableList {
    public final transient int size;
    public final BaseImmutableList backingList;
    public final transient int offset;

    public SubListView2(BaseImmutableList backingList, int offset, int size) {
        super(0);
        this.backingList = backingList;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object get(int index) {
        // Any index outside 0 to size − 1 throws IndexOutOfBoundsException before the backing list
        // is read.
        com.google.common.base.Preconditions.checkElementIndex(index, this.size);
        // With offset 3, get(1) reads backing index 4.
        return this.backingList.get(index + this.offset);
    }

    @Override
    public final int arrayStart() {
        return this.backingList.arrayStart() + this.offset;
    }

    @Override
    public final int arrayEnd() {
        // The end is computed from the backing list's start, not from arrayStart here. For
        // example, start 0, offset 3 and size 4 give an end of 7.
        return this.backingList.arrayStart() + this.offset + this.size;
    }

    @Override
    public final Object[] backingArray() {
        return this.backingList.backingArray();
    }

    @Override
    public final BaseImmutableList subList(int fromIndex, int toIndex) {
        // Both bounds are checked against this view's size. The resulting range is then shifted
        // into the backing list.
        com.google.common.base.Preconditions.checkPositionIndexes(fromIndex, toIndex, this.size);
        BaseImmutableList backingList = this.backingList;
        int offset = this.offset;
        // Delegating to the backing list keeps views from stacking on views. With offset 3,
        // subList(1, 3) asks the backing list for indices 4 to 6.
        return backingList.subList(fromIndex + offset, toIndex + offset);
    }
}
