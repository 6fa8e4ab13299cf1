/*
 * Parcelable time range with a sample count, written in a tagged-field format. Each value follows
 * a header that gives its field number and byte size, and all of them sit inside one enclosing
 * header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimeRangeParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TimeRangeParcel> CREATOR;
    public final long endTimeUs;
    public final int sampleCount;
    public final long startTimeUs;

    public TimeRangeParcel(long startTimeUs, long endTimeUs, int sampleCount) {
        super(0);
        this.startTimeUs = startTimeUs;
        this.sampleCount = sampleCount;
        this.endTimeUs = endTimeUs;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int headerStart = ParcelHeaders.begin(out, 20293);
        // Field numbers follow the written order, not the constructor's: 1 is the start (8 bytes),
        // 2 the count (4 bytes) and 3 the end (8 bytes).
        ParcelHeaders.writeHeader(out, 1, 8);
        out.writeLong(this.startTimeUs);
        ParcelHeaders.writeHeader(out, 2, 4);
        out.writeInt(this.sampleCount);
        ParcelHeaders.writeHeader(out, 3, 8);
        out.writeLong(this.endTimeUs);
        ParcelHeaders.finish(out, headerStart);
    }

    static {
        CREATOR = new PendingIntentCreator(22);
    }
}
