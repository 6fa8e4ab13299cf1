/*
 * Parcelable wrapper around one long. It is compared and hashed by that value and written as field
 * 1 inside an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class LongValue extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LongValue> CREATOR = new PendingIntentCreator(19);
    public final long value;

    public LongValue(long value) {
        super(0);
        // Boxing and then unboxing leaves the value unchanged.
        this.value = Long.valueOf(value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof LongValue)) {
            return false;
        }
        return this.value == ((LongValue) obj).value;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode of a one-element array is 31 plus the Long hash, e.g. value 5 hashes to
        // 36.
        return Arrays.hashCode(new Object[]{Long.valueOf(this.value)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned header position must reach finishObjectHeader after all fields are written.
        int headerPosition = ParcelWriter2.beginObjectHeader(parcel, 20293);
        ParcelWriter2.writeHeader(parcel, 1, 8);
        parcel.writeLong(this.value);
        ParcelWriter2.finishObjectHeader(parcel, headerPosition);
    }
}
