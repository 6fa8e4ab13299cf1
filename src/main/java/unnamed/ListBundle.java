/*
 * Parcelable pair of lists, a string list and a typed list of androidx.fragment.app.b elements,
 * written and read back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ListBundle implements Parcelable {
    public static final Parcelable.Creator<ListBundle> CREATOR = new go6(9);
    public final ArrayList names;
    public final ArrayList items;

    public ListBundle(ArrayList names, ArrayList parcelables) {
        this.names = names;
        this.items = parcelables;
    }

    public ListBundle(Parcel parcel) {
        this.names = parcel.createStringArrayList();
        // Must stay second and use the CREATOR matching what writeTypedList wrote, or reading gets
        // out of step with writeToParcel.
        this.items = parcel.createTypedArrayList(androidx.fragment.app.b.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.names);
        dest.writeTypedList(this.items);
    }
}
