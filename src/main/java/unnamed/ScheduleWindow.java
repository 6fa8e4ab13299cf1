/*
 * Immutable value holding a start and end time, an enabled flag and a ScheduleHint. The
 * constructor takes start, end, flag and hint in that order.
 */
package unnamed;

public final class ScheduleWindow {
    public final boolean isEnabled;
    public final long startTime;
    public final ScheduleHint hint;
    public final long endTime;

    public ScheduleWindow(long j, long j2, boolean z, ScheduleHint scheduleHint) {
        this.startTime = j;
        this.endTime = j2;
        this.isEnabled = z;
        this.hint = scheduleHint;
    }
}
