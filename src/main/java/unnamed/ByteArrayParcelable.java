/*
 * Carries a byte array through a Parcel. writeToParcel opens an object with beginObject, writes
 * the array as field 2, and then passes the position beginObject returned to endObject to close
 * it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ByteArrayParcelable extends AuthenticationExtension {
    public static final Parcelable.Creator<ByteArrayParcelable> CREATOR = new IndexedParcelCreator(23);
    public final byte[] data;

    public ByteArrayParcelable(byte[] data) {
        super(0);
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = ParcelWriter2.beginObject(parcel, 20293);
        ParcelWriter2.writeBytes(parcel, 2, this.data);
        ParcelWriter2.endObject(parcel, headerPosition);
    }
}
