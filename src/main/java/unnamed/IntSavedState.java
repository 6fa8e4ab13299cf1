/*
 * Saves one int alongside a view's state: writeToParcel appends it after the superclass state, and
 * the Parcel constructor reads it back in that order. The Parcelable constructor leaves value at 0
 * until it is set.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class IntSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<IntSavedState> CREATOR = new TypedParcelCreator(14);
    public int value;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.value);
    }

    public IntSavedState(Parcel parcel) {
        super(parcel);
        this.value = parcel.readInt();
    }

    public IntSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
