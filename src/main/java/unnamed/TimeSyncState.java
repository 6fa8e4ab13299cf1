/*
 * Holds a position target and speed settings for keeping playback in sync. The value
 * -9223372036854775807 marks a time field as not set. updateTarget resolves the effective target:
 * it is unset when pendingTarget is unset; otherwise an explicit targetPosition wins, or else
 * pendingTarget clamped to minAllowed and maxAllowed. A changed target resets the last check, sync
 * and update times. Speed starts at 1.0 with bounds 0.97 and 1.03, which updateTarget leaves
 * alone.
 */
package unnamed;

public final class TimeSyncState {
    public long currentTarget;
    public final long endUs;
    public long lastCheck;
    public long lastSync;
    public long lastTarget;
    public long lastUpdate;
    public long maxAllowed;
    public float maxSpeed;
    public long minAllowed;
    public float minSpeed;
    public long pendingTarget;
    public float speed;
    public final long startUs;
    public long targetPosition;

    public TimeSyncState(long startUs, long endUs) {
        this.startUs = startUs;
        this.endUs = endUs;
        this.pendingTarget = -9223372036854775807L;
        this.targetPosition = -9223372036854775807L;
        this.minAllowed = -9223372036854775807L;
        this.maxAllowed = -9223372036854775807L;
        this.minSpeed = 0.97f;
        this.maxSpeed = 1.03f;
        this.speed = 1.0f;
        this.lastUpdate = -9223372036854775807L;
        this.currentTarget = -9223372036854775807L;
        this.lastTarget = -9223372036854775807L;
        this.lastCheck = -9223372036854775807L;
        this.lastSync = -9223372036854775807L;
    }

    public final void updateTarget() {
        long target = this.pendingTarget;
        long resolved = -9223372036854775807L;
        // An unset pendingTarget leaves the result unset even when targetPosition is set.
        if (target != -9223372036854775807L) {
            resolved = this.targetPosition;
            if (resolved == -9223372036854775807L) {
                // clamp the pending target into [minAllowed, maxAllowed] where those are set
                long min = this.minAllowed;
                if (min != -9223372036854775807L && target < min) {
                    target = min;
                }
                long max = this.maxAllowed;
                if (max == -9223372036854775807L || target <= max) {
                    resolved = target;
                } else {
                    resolved = max;
                }
            }
        }
        // Only a real change resets the timing fields, so repeated calls with the same inputs keep
        // them.
        if (this.currentTarget != resolved) {
            this.currentTarget = resolved;
            this.lastTarget = resolved;
            this.lastCheck = -9223372036854775807L;
            this.lastSync = -9223372036854775807L;
            this.lastUpdate = -9223372036854775807L;
        }
    }
}
