/*
 * Parcelable pair of a rank and a timestamp, ordered by rank alone. The parcel constructor reads
 * rank and then timestamp, the same order writeToParcel writes them, so the two must change
 * together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class RankedTimestamp implements Parcelable, Comparable {
    public static final Parcelable.Creator<RankedTimestamp> CREATOR = new PlainParcelCreator(5);
    public final int rank;
    public final long timestamp;

    public RankedTimestamp(int rank, long timestamp) {
        this.rank = rank;
        this.timestamp = timestamp;
    }

    @Override
    public final int compareTo(Object obj) {
        RankedTimestamp other = (RankedTimestamp) obj;
        // Only rank is compared, so entries with equal ranks and different timestamps compare as
        // 0.
        return this.rank - other.rank;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.rank);
        parcel.writeLong(this.timestamp);
    }

    public RankedTimestamp(Parcel parcel) {
        this.rank = parcel.readInt();
        this.timestamp = parcel.readLong();
    }
}
