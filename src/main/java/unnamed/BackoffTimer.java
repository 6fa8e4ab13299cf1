/*
 * Computes the next retry deadline as the current time plus an exponentially growing delay, capped
 * at a maximum read from measurement flags.
 */
package unnamed;

public final class BackoffTimer {
    public final TimeSource sourceTimeDelegate;
    public int attempt;
    public long nextDeadline;

    public BackoffTimer(TimeSource sourceTimeDelegate) {
        this.sourceTimeDelegate = sourceTimeDelegate;
        this.attempt = 1;
        this.nextDeadline = computeDeadline();
    }

    public final long computeDeadline() {
        TimeSource sourceTimeDelegate = this.sourceTimeDelegate;
        NullChecks.checkNotNull(sourceTimeDelegate);
        long minDuration = (Long) MeasurementFlags.initialDelay.get(null);
        long maxDuration = (Long) MeasurementFlags.maxDelay.get(null);
        // Double the delay for each further attempt, capped at the maximum
        for (int i = 1; i < this.attempt; i++) {
            minDuration += minDuration;
            if (minDuration >= maxDuration) {
                break;
            }
        }
        sourceTimeDelegate.getClock().getClass();
        return System.currentTimeMillis() + Math.min(minDuration, maxDuration);
    }
}
