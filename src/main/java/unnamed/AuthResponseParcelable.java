/*
 * Carries an auth response, an extras bundle, feature entries and an int version across a Parcel.
 * writeToParcel writes each field under its own numbered tag, 1 to 4, inside one enclosing header.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class AuthResponseParcelable extends SafeParcelableBase {

    public static final Parcelable.Creator<AuthResponseParcelable> CREATOR;
    public Bundle extras;
    public FeatureEntry[] features;
    public int version;
    public AuthResponse response;

    static {
        int i = 29;
        CREATOR = new ParcelCreatorFactory(i);
    }

    public AuthResponseParcelable() {
        super(0);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int i3 = 20293;
        // The position returned here is handed to endHeader at the end, so every field write must
        // happen between the two calls.
        int beginHeader = ParcelWriter2.beginHeader(parcel, i3);
        ParcelWriter2.writeBundle(1, this.extras, parcel);
        ParcelWriter2.writeTypedArray(parcel, 2, this.features, flags);
        int version = this.version;
        // The int field needs an explicit header with tag 3 and a size of 4 bytes before its raw
        // value; the other fields use helpers that take their tag directly.
        ParcelWriter2.writeHeader(parcel, 3, 4);
        parcel.writeInt(version);
        ParcelWriter2.writeParcelable(parcel, 4, this.response, flags);
        ParcelWriter2.endHeader(parcel, beginHeader);
    }
}
