/*
 * Parcelable status made of a SupportState parsed from a string and an optional description. The
 * constructor turns parse failures into IllegalArgumentException. Equality and hashing use both
 * fields, and the parcel stores the state as its string value under field id 2, with the
 * description under id 3.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class SupportStatus extends SafeParcelBase {
    public static final Parcelable.Creator<SupportStatus> CREATOR = new ParcelCreator(8);
    public final SupportState status;
    public final String description;

    static {
        new SupportStatus("supported", null);
        new SupportStatus("not-supported", null);
    }

    public SupportStatus(String str, String str2) {
        super(0);
        LayoutResult.checkNotNull(str);
        try {
            this.status = SupportState.fromString(str);
            this.description = str2;
        } catch (UnsupportedStateException e) {
            // Turns the checked parse exception into an unchecked one and keeps the cause, so an
            // unknown state string fails at construction.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SupportStatus)) {
            return false;
        }
        SupportStatus supportStatus = (SupportStatus) obj;
        return SemanticsUtils.equal(this.status, supportStatus.status) && SemanticsUtils.equal(this.description, supportStatus.description);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, with a null description allowed.
        return Arrays.hashCode(new Object[]{this.status, this.description});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header value returned by begin must be passed to finish after all fields are
        // written.
        int header = ParcelWriter2.begin(parcel, 20293);
        // The state is written as its string value, so reading it back must parse that string
        // again.
        ParcelWriter2.writeString(parcel, 2, this.status.value);
        ParcelWriter2.writeString(parcel, 3, this.description);
        ParcelWriter2.finish(parcel, header);
    }
}
