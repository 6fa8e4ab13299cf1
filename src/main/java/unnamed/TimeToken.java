/*
 * Parcelable value holding one long timestamp. Equality and hashing depend only on that timestamp,
 * and writeToParcel writes just that long. CREATOR is a shared creator built with argument 20.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class TimeToken implements Parcelable {
    public static final Parcelable.Creator<TimeToken> CREATOR = new ParcelableCreator(20);
    public final long timestamp;

    public TimeToken(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimeToken)) {
            return false;
        }
        return this.timestamp == ((TimeToken) other).timestamp;
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array, so equal timestamps always give equal hash codes.
        return Arrays.hashCode(new Object[]{Long.valueOf(this.timestamp)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.timestamp);
    }
}
