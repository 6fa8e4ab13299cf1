/*
 * Holds one boolean flag as a parcelable extension value. Equality and hashing use only that flag,
 * and the flag is written to a parcel as a single int field inside an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BooleanParcelable extends AuthenticationExtension {
    public static final Parcelable.Creator<BooleanParcelable> CREATOR = new SafeParcelCreator(12);
    public final boolean enabled;

    public BooleanParcelable(boolean enabled) {
        super(0);
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BooleanParcelable)) {
            return false;
        }
        return this.enabled == ((BooleanParcelable) obj).enabled;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.enabled)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position goes to finishObjectHeader below, which closes the object
        // opened here; field 1 is written between the two calls.
        int headerStart = ParcelWriter2.beginObjectHeader(parcel, 20293);
        ParcelWriter2.writeHeader(parcel, 1, 4);
        // True is stored as 1 and false as 0.
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter2.finishObjectHeader(parcel, headerStart);
    }
}
