/*
 * Carries a label and a nested Parcelable across a Parcel. The constructor reads in the same order
 * that writeToParcel writes, string first. It resolves the payload's class through the application
 * instance's class loader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableWrapper implements Parcelable {
    public final String label;
    public final Parcelable payload;

    public ParcelableWrapper(Parcel parcel) {
        label = parcel.readString();
        payload = (Parcelable) parcel.readParcelable(com.solvirel.app.SolvirelApp.instance.getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 1;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeParcelable(payload, flags);
    }

    public static final Parcelable.Creator<ParcelableWrapper> CREATOR = new ParcelableCreator(14);
}
