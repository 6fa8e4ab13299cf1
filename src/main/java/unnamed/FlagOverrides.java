/*
 * Parcelable list of flag overrides. Equality and hash come from the list alone, and toString
 * joins each override's own appended text inside "FlagOverrides(...)". writeToParcel writes the
 * list as field 2 inside a header block that is opened before it and closed after it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class FlagOverrides extends AuthenticationExtension {
    public static final Parcelable.Creator<FlagOverrides> CREATOR = new SafeParcelCreator(27);
    public final List overrides;

    /**
     * Keeps the passed list itself, so later changes the caller makes to it show in equals,
     * hashCode, toString and the parcel.
     */
    public FlagOverrides(ArrayList arrayList) {
        super(0);
        this.overrides = arrayList;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlagOverrides)) {
            return false;
        }
        FlagOverrides flagOverrides = (FlagOverrides) obj;
        return this.overrides.equals(flagOverrides.overrides);
    }

    public final int hashCode() {
        return this.overrides.hashCode();
    }

    public final String toString() {
        // z marks the first element, so the separator goes before every element but the first; an
        // empty list gives "FlagOverrides()".
        boolean z = true;
        StringBuilder sb = new StringBuilder("FlagOverrides(");
        for (FlagOverride flagOverride : (List<FlagOverride>) this.overrides) {
            if (!z) {
                sb.append(", ");
            }
            flagOverride.appendTo(sb);
            z = false;
        }
        sb.append(")");
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned by beginHeader must be handed to finishHeader so that the block
        // closes around the list.
        int z = ParcelWriter2.beginHeader(parcel, 20293);
        ParcelWriter2.writeList(parcel, 2, this.overrides);
        ParcelWriter2.finishHeader(parcel, z);
    }
}
