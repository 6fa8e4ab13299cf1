/*
 * Parcelable state that appends one boolean, enabled, after the base class's saved state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableFlagState extends c0 {
    public static final Parcelable.Creator<ParcelableFlagState> CREATOR = new hqf(2);
    public boolean enabled;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // Written after the base fields as an int, 1 for true; the Parcel constructor reads it at
        // the same position.
        parcel.writeInt(this.enabled ? 1 : 0);
    }

    public ParcelableFlagState(Parcelable parcelable) {
        super(parcelable);
    }

    public ParcelableFlagState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Any value other than 1 reads as false.
        this.enabled = parcel.readInt() == 1;
    }
}
