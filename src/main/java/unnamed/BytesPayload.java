/*
 * Parcelable value holding a flag, a byte array and a label. A true flag makes data and label
 * required at construction. Equality compares array contents, and writeToParcel emits each field
 * under its own numbered header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;

public final class BytesPayload extends AuthenticationExtension {
    public static final Parcelable.Creator<BytesPayload> CREATOR = new PendingIntentCreator(8);
    public final boolean flag;
    public final byte[] data;
    public final String label;

    public BytesPayload(boolean flag, byte[] data, String label) {
        super(0);
        if (flag) {
            LayoutResult.checkNotNull(data);
            LayoutResult.checkNotNull(label);
        }

        this.flag = flag;
        this.data = data;
        this.label = label;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof BytesPayload) {
            BytesPayload payload = (BytesPayload)other;
            return this.flag == payload.flag && Arrays.equals(this.data, payload.data) && Objects.equals(this.label, payload.label);
        } else {
            return false;
        }
    }

    /**
     * The array is hashed by content with Arrays.hashCode, so equal payloads held in distinct
     * arrays hash alike, matching equals.
     */
    @Override
    public final int hashCode() {
        return Objects.hash(this.flag, this.label) * 31 + Arrays.hashCode(this.data);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field 1 holds the flag as int 1 or 0, then fields 2 and 3 follow. The header opened here
        // is finished only after all three fields are written.
        int header = ParcelWriter2.beginObjectHeader(parcel, 20293);
        ParcelWriter2.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.flag ? 1 : 0);
        ParcelWriter2.writeByteArray(parcel, 2, this.data);
        ParcelWriter2.writeString(parcel, 3, this.label);
        ParcelWriter2.finishObjectHeader(parcel, header);
    }
}
