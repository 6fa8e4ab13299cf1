/*
 * Parcelable wrapper around a list of items that compares like a set and is written to a parcel as
 * a single list field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public final class ItemListParcelable extends AuthenticationExtension {
    public static final Parcelable.Creator<ItemListParcelable> CREATOR = new ModelCreator2(12);
    public final List items;

    public ItemListParcelable(ArrayList arrayList) {
        super(0);
        LayoutResult.checkNotNull(arrayList);
        this.items = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ItemListParcelable)) {
            return false;
        }
        List list = ((ItemListParcelable) obj).items;
        List list2 = this.items;
        // Mutual containment ignores order and duplicate counts, so [a, a, b] equals [b, a].
        return list2.containsAll(list) && list.containsAll(list2);
    }

    @Override
    public final int hashCode() {
        // Hashing a HashSet of the items gives equal objects, such as the two lists above, the
        // same hash.
        return Arrays.hashCode(new Object[]{new HashSet(this.items)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = ParcelWriter2.beginHeader(parcel, 20293);
        // Stores the list as field 1 inside the header begun above, which finishHeader then
        // closes.
        ParcelWriter2.writeList(parcel, 1, this.items);
        ParcelWriter2.finishHeader(parcel, headerStart);
    }
}
