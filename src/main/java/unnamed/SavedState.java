/*
 * Saves five int fields into a Parcel after the superclass state and restores them from one.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends BaseParcelState {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator(3);
    public int position;
    public int offset;
    public int count;
    public int total;
    public int flags;

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.position = 0;
        // Fields are read in the same order writeToParcel writes them. Reordering either side
        // alone shifts every value into the wrong field.
        this.position = parcel.readInt();
        this.offset = parcel.readInt();
        this.count = parcel.readInt();
        this.total = parcel.readInt();
        this.flags = parcel.readInt();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // These ints follow the superclass data, so the reading constructor finds them once super
        // has consumed its part.
        parcel.writeInt(this.position);
        parcel.writeInt(this.offset);
        parcel.writeInt(this.count);
        parcel.writeInt(this.total);
        parcel.writeInt(this.flags);
    }
}
