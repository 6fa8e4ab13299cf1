/*
 * Mutable deadline on the System.nanoTime clock, with an expired flag. remainingNanos gives 0 once
 * the deadline is expired or past; otherwise it gives the time left, for example 2,000,000 ns when
 * the deadline is 2 ms ahead.
 */
package unnamed;

public final class Deadline
{
    public static final Deadline NONE;
    public long deadlineNanos;
    public boolean expired;
    
    static {
        NONE = new Deadline(-9223372036854775807L, false);
    }
    
    public Deadline() {
    }
    
    public Deadline(final long deadlineNanos, final boolean expired) {
        this.deadlineNanos = deadlineNanos;
        this.expired = expired;
    }
    
    public long remainingNanos() {
        if (this.expired) {
            return 0L;
        }
        return Math.max(0L, this.deadlineNanos - System.nanoTime());
    }
}
