/*
 * Saved state that carries a Bundle beside the superclass state. The parcel constructor reads the
 * bundle right after the superclass fields, which is the order writeToParcel writes them, so the
 * two must change together.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleSavedState2 extends ParcelableSavedState {

    public static final Parcelable.Creator<BundleSavedState2> CREATOR = new SavedStateCreator(6);
    public Bundle bundle;

    public BundleSavedState2(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        this.bundle = parcel.readBundle(loader);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeBundle(this.bundle);
    }

    public BundleSavedState2(Parcelable parcelable) {
        super(parcelable);
    }
}
