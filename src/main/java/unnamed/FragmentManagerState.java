/*
 * Parcelable snapshot of fragment manager state: string lists of tags, an array of back stack
 * entries, an index, a tag and typed lists of saved states. writeToParcel writes these fields in a
 * fixed order, and any reader of the parcel has to read them back in exactly that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class FragmentManagerState implements Parcelable {
    public ArrayList activeTags;
    public ArrayList addedTags;
    public androidx.fragment.app.b[] backStackStates;
    public int selectedIndex;
    public String pendingTag;
    public ArrayList retainedTags;
    public ArrayList savedStates;
    public ArrayList retainedStates;

    @Override
    public final int describeContents() {
        // The contents declare no special objects such as file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.activeTags);
        dest.writeStringList(this.addedTags);
        // The flags are forwarded to each back stack entry's own writeToParcel.
        dest.writeTypedArray(this.backStackStates, flags);
        dest.writeInt(this.selectedIndex);
        dest.writeString(this.pendingTag);
        dest.writeStringList(this.retainedTags);
        dest.writeTypedList(this.savedStates);
        dest.writeTypedList(this.retainedStates);
    }

    public static final Parcelable.Creator<FragmentManagerState> CREATOR = new ParcelableCreator(11);
}
