/*
 * Holds a set of ints backed by a SparseBooleanArray and converts it to and from a Bundle under
 * FIELD_KEY. fromBundle reads an integer list and marks each value as present. toBundle writes
 * back only the keys, so every stored key reads as true. equals and hashCode compare the wrapped
 * set.
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseBooleanArray;

import java.util.ArrayList;

public final class IntSetBundle {
    public static final IntSetBundle EMPTY;
    /**
     * Integer.toString(0, 36) yields the key "0".
     */
    public static final String FIELD_KEY = Integer.toString(0, 36);
    public final SparseBooleanSet set;

    static {
        SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
        StateChecks.checkState(!false);
        EMPTY = new IntSetBundle(new SparseBooleanSet(sparseBooleanArray));
        String platform = PlatformInfo.description;
    }

    public IntSetBundle(SparseBooleanSet sparseBooleanSet) {
        this.set = sparseBooleanSet;
    }

    public static IntSetBundle fromBundle(Bundle bundle) {
        ArrayList integerArrayList = bundle.getIntegerArrayList(FIELD_KEY);
        if (integerArrayList == null) {
            // A missing list returns the shared EMPTY instance, while an empty list builds a new
            // empty one.
            return EMPTY;
        }
        SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
        for (int i = 0; i < integerArrayList.size(); i++) {
            int intValue = ((Integer) integerArrayList.get(i)).intValue();
            StateChecks.checkState(!false);
            // A value that is already present is not added twice, so [3, 1, 3] gives the set {1,
            // 3}.
            sparseBooleanArray.append(intValue, true);
        }
        StateChecks.checkState(!false);
        return new IntSetBundle(new SparseBooleanSet(sparseBooleanArray));
    }

    public final boolean contains(int i) {
        return this.set.flags.get(i);
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < this.set.flags.size(); i++) {
            arrayList.add(Integer.valueOf(this.set.keyAt(i)));
        }
        bundle.putIntegerArrayList(FIELD_KEY, arrayList);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntSetBundle)) {
            return false;
        }
        return this.set.equals(((IntSetBundle) obj).set);
    }

    @Override
    public final int hashCode() {
        return this.set.flags.hashCode();
    }
}
