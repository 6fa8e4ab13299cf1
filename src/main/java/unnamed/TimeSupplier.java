/*
 * Zero-argument lambda whose mode number picks between two clock readings for a SessionStore: mode
 * 0 returns a TimeSnapshot, and any other mode returns System.nanoTime().
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class TimeSupplier extends kotlin.jvm.internal.Lambda implements Function0 {
    public final int mFlags;
    public final SessionStore mValue;

    public TimeSupplier(SessionStore sessionInfo, int i) {
        super(0);
        this.mFlags = i;
        this.mValue = sessionInfo;
    }

    @Override
    public final Object invoke() {
        int i = this.mFlags;
        SessionStore sessionInfo = this.mValue;
        switch (i) {
            case 0:
                long expiryNanos = sessionInfo.getExpiryNanos();
                // Converts the nanosecond distance to expiry into milliseconds and adds it to
                // wall-clock time; an expiry 5,000,000,000 ns from now gives currentTimeMillis() +
                // 5000.
                return new TimeSnapshot(System.currentTimeMillis() + ((expiryNanos - System.nanoTime()) / 1000000L), expiryNanos);
            default:
                // The clock source is only null-checked; the reading comes from System.nanoTime().
                sessionInfo.getClockSource().getClass();
                return Long.valueOf(System.nanoTime());
        }
    }
}
