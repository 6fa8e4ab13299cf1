/*
 * Saved view state that adds one Bundle after its parent's parcel data.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleSavedState extends ParcelSavedState {
    public static final Parcelable.Creator<BundleSavedState> CREATOR = new SavedStateCreator(5);

    public Bundle state;

    public BundleSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // When no class loader is given, this class's own loader is used so the Bundle can still
        // be read.
        if (classLoader == null) {
            classLoader = BundleSavedState.class.getClassLoader();
        }
        this.state = parcel.readBundle(classLoader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Parent data is written first because the parcel constructor reads it first.
        super.writeToParcel(parcel, i);
        parcel.writeBundle(this.state);
    }

    public BundleSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
