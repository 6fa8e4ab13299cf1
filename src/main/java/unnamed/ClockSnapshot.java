/*
 * Holds a pair of time readings in microseconds: wall-clock time and elapsed realtime. The
 * monotonic reading measures intervals, and the wall clock records when the snapshot was taken.
 * The object is Parcelable and writes the wall clock first, then the monotonic value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public final class ClockSnapshot implements Parcelable
    {
    public static final Parcelable.Creator<ClockSnapshot> CREATOR = new TypedParcelCreator(13);
    public long wallClockMicros;
    public long monotonicMicros;

    public ClockSnapshot()
        {
        // The no-argument constructor captures the current time, so new ClockSnapshot() means now.
        this(wallClockNowMicros(), elapsedRealtimeMicros());
        }

    public ClockSnapshot(long wallClock, long monotonic)
        {
        wallClockMicros = wallClock;
        monotonicMicros = monotonic;
        }

    public static long elapsedRealtimeMicros()
        {
        // Integer division truncates any sub-microsecond remainder. This clock keeps counting
        // through deep sleep and does not move when the wall clock is changed.
        return SystemClock.elapsedRealtimeNanos() / 1000;
        }

    public static long wallClockNowMicros()
        {
        return TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        }

    public final long elapsedMicros()
        {
        // Example: this snapshot at 5,000,000 µs and now at 7,500,000 µs gives 2,500,000 µs.
        ClockSnapshot currentSnapshot = new ClockSnapshot();
        return currentSnapshot.monotonicMicros - monotonicMicros;
        }

    public final long elapsedMicrosSince(ClockSnapshot snapshot)
        {
        // Positive when the argument was taken after this snapshot. Only the monotonic fields are
        // compared.
        return snapshot.monotonicMicros - monotonicMicros;
        }

    public final void refresh()
        {
        wallClockMicros = wallClockNowMicros();
        monotonicMicros = elapsedRealtimeMicros();
        }

    @Override
    public final int describeContents()
        {
        return 0;
        }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
        {
        dest.writeLong(wallClockMicros);
        dest.writeLong(monotonicMicros);
        }
    }
