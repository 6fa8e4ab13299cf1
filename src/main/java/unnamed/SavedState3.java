/*
 * Saved view state that appends one nullable string after the superclass state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState3 extends androidx.customview.view.AbsSavedState {
    public static final Parcelable.Creator<SavedState3> CREATOR = new ParcelableCreators(7);
    public String value;

    public SavedState3(Parcelable parcelable) {
        super(parcelable);
    }

    /**
     * Superclass state is written first, then the string; the Parcel constructor reads them back
     * in the same order.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.value);
    }

    /**
     * Reads the superclass state before the string, matching writeToParcel.
     */
    public SavedState3(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.value = parcel.readString();
    }
}
