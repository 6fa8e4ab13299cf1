/*
 * Steps a cursor through the inclusive range from start to end, one value per next call.
 */
package unnamed;

public abstract class LongRangeIterator implements Stepper {
    public final long start;

    public final long end;

    public long current;

    public LongRangeIterator(long start, long end) {
        this.start = start;
        this.end = end;
        // The cursor starts one below start so that the first next lands on start; the range 5 to
        // 7 yields true at 5, 6 and 7, then false.
        this.current = start - 1;
    }

    public final void checkInRange() {
        if (current < start || current > end) {
            ErrorThrower.throwNoSuchElement();
        }
    }

    @Override
    final public boolean next() {
        current += 1;
        if (current > end) {
            return false;
        }
        return true;
    }
}
