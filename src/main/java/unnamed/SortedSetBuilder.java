/*
 * Collects items through ArrayBuilder. build2 sorts them with the given comparator, removes
 * duplicates and wraps the result in a uvd.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;

public final class SortedSetBuilder extends ArrayBuilder {
    public final Comparator comparator;

    public SortedSetBuilder(Comparator comparator) {
        super(4);
        // A null comparator throws NullPointerException here.
        comparator.getClass();
        this.comparator = comparator;
    }

    @Override
    public final SetBuilder add(Object obj) {
        super.addItem(obj);
        return this;
    }

    @Override
    public final ArrayBuilder addItem(Object obj) {
        super.addItem(obj);
        return this;
    }

    public final uvd build2() {
        uvd immutableSortedSet;
        Object[] objArr = this.contents;
        int i = this.size;
        Comparator comparator = this.comparator;
        int i2;
        if (i == 0) {
            i2 = BuilderDefaults.INITIAL_CAPACITY;
            // For an empty builder, the natural-order comparator reuses uvd.EMPTY, while any other
            // comparator gets a new empty set that keeps it.
            if (vsb.NATURAL != comparator) {
                immutableSortedSet = new uvd(ImmutableObjectArrayList.EMPTY, comparator);
            } else {
                immutableSortedSet = uvd.EMPTY;
            }
        } else {
            i2 = BuilderDefaults.INITIAL_CAPACITY;
            AnnotationQueryHelper.checkElements(i, objArr);
            Arrays.sort(objArr, 0, i, comparator);
            // Drop neighbours that compare equal after sorting
            int i3 = 1;
            // i3 is the next free slot. Sorted [1, 2, 3, 3] keeps three items, and the trailing
            // slot is nulled below.
            for (int i4 = 1; i4 < i; i4++) {
                Object obj = objArr[i4];
                if (comparator.compare(obj, objArr[i3 - 1]) != 0) {
                    objArr[i3] = obj;
                    i3++;
                }
            }
            Arrays.fill(objArr, i3, i, (Object) null);
            // The array is trimmed to its exact length only when under half of it is in use, for
            // example 3 items in 8 slots.
            if (i3 < objArr.length / 2) {
                objArr = Arrays.copyOf(objArr, i3);
            }
            immutableSortedSet = new uvd(ControllerInfoList.wrap(i3, objArr), comparator);
        }
        this.size = immutableSortedSet.elements.size();
        forceCopy = true;
        return immutableSortedSet;
    }

    @Override
    public final ImmutableCollectionBase build() {
        throw null;
    }
}
