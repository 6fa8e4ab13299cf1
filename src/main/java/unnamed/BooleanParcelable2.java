/*
 * Parcelable that holds a single boolean flag. Equality and hash depend only on that flag.
 * writeToParcel opens an object header, writes the flag as field 1 and closes the header with the
 * start position that opening returned.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BooleanParcelable2 extends k6 {
    public static final Parcelable.Creator<BooleanParcelable2> CREATOR = new PendingIntentCreator(21);
    public final boolean enabled;

    public BooleanParcelable2(boolean enabled) {
        super(0);
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BooleanParcelable2)) {
            return false;
        }
        if (this.enabled == ((BooleanParcelable2) obj).enabled) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array makes equal flags give equal hashes, in line with equals.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.enabled)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = ParcelWriter2.beginObjectHeader(parcel, 20293);
        ParcelWriter2.writeHeader(parcel, 1, 4);
        // The flag goes out as an int, 1 for true and 0 for false.
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter2.finishObjectHeader(parcel, headerStart);
    }
}
