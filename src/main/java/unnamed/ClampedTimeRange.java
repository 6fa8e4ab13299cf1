/*
 * Steps through a range of long positions and converts the current position to a start time and an
 * end time through the supplied converter.
 */
package unnamed;

public final class ClampedTimeRange extends LongRangeIterator {
    public final TimeConverter timeSource;

    public ClampedTimeRange(TimeConverter timeSource, long start, long end) {
        super(start, end);
        this.timeSource = timeSource;
    }

    @Override
    public final long getStart() {
        // Checks the current position with the base class before converting it.
        checkInRange();
        return this.timeSource.convertStart(this.current);
    }

    @Override
    public final long getEnd() {
        checkInRange();
        return this.timeSource.convertEnd(this.current);
    }
}
