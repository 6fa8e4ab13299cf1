/*
 * Presents an int array as a random-access indexed source without copying it, so later writes to
 * the array show through. Elements are boxed on get, and only Integer arguments can match in
 * contains, indexOf and lastIndexOf.
 */
package unnamed;

import java.util.RandomAccess;

public final class IntArrayList2 extends IndexedSource implements RandomAccess {

    public final int[] values;

    @Override
    public final int getSize() {
        return values.length;
    }

    @Override
    public final boolean contains(Object obj) {
        // Any non-Integer argument returns false, so Long 5 is not found even when 5 is stored.
        if (!(obj instanceof Integer)) {
            return false;
        }
        int intValue = ((Number) obj).intValue();
        return bb0.r(this.values, intValue);
    }

    @Override
    public final Object get(int i) {
        // An index outside 0 to length-1 throws ArrayIndexOutOfBoundsException.
        return Integer.valueOf(values[i]);
    }

    @Override
    public final boolean isEmpty() {
        return values.length == 0;
    }

    public IntArrayList2(int[] iArr) {
        super(0);
        this.values = iArr;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int intValue = ((Number) obj).intValue();
        int[] iArrValues = this.values;
        int length = iArrValues.length;
        for (int i = 0; i < length; i++) {
            if (intValue == iArrValues[i]) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        // Scans from the end: for values {4, 7, 4}, lastIndexOf(4) returns 2 while indexOf(4)
        // returns 0, and a missing value returns -1.
        int i = -1;
        if (obj instanceof Integer) {
            int intValue = ((Number) obj).intValue();
            int[] iArrValues = this.values;
            int length = iArrValues.length;
            while (true) {
                length--;
                if (length < 0) {
                    break;
                }
                if (intValue == iArrValues[length]) {
                    i = length;
                    break;
                }
            }
        }
        return i;
    }
}
