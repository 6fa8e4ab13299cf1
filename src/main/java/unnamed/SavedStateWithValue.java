/*
 * View saved state that adds one int value to the state saved by the superclass.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class SavedStateWithValue extends View.BaseSavedState {
    public static final Creator<SavedStateWithValue> CREATOR = new SavedStateCreator(16);
    public int value;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // The int goes after the superclass data; the parcel constructor reads the superclass
        // state first and then this int, so the two orders must stay matched.
        parcel.writeInt(this.value);
    }

    public SavedStateWithValue(Parcel parcel) {
        super(parcel);
        this.value = parcel.readInt();
    }

    public SavedStateWithValue(Parcelable parcelable) {
        super(parcelable);
    }
}
