/*
 * Holds a clock and a table of ConfigValue2 settings keyed by priority. computeDelay turns these
 * into a retry delay for a given priority, target time and attempt number.
 */
package unnamed;

import java.util.HashMap;

public final class SchedulerConfig {
    public final com.google.android.datatransport.runtime.time.Clock clock;

    public final HashMap values;

    public SchedulerConfig(final com.google.android.datatransport.runtime.time.Clock clock, final HashMap values) {
        super();
        this.clock = clock;
        this.values = values;
    }

    /**
     * The delay is delta times 3 to the power of attempt minus 1, scaled by a factor of at least
     * 1. It is then raised to at least the time left until n and capped at maxAllowedDelay.
     * priority must be a key in values.
     */
    public final long computeDelay(final com.google.android.datatransport.Priority priority, final long n, final int n2) {
        final long diff;
        diff = n - this.clock.getTime();
        final ConfigValue2 configValue2;
        configValue2 = (ConfigValue2)this.values.get(priority);
        final long delta;
        delta = configValue2.delta;
        final int n3;
        n3 = n2 - 1;
        long base;
        if (delta > 1L) {
            base = delta;
        }
        else {
            base = 2L;
        }
        final double maxBackoff;
        // On the first attempt n3 is 0, so the log is of 0, the factor clamps to 1 and the delay
        // is delta. With delta 1000 and attempt 2, the factor is log 10000 over log 1000, about
        // 1.33, which gives about 4000.
        maxBackoff = Math.max(1.0, Math.log(10000.0) / Math.log(base * n3));
        return Math.min(Math.max((long)(Math.pow(3.0, n3) * delta * maxBackoff), diff), configValue2.maxAllowedDelay);
    }

    @Override
    public final boolean equals(Object o) {
        boolean eq;
        if (o == this) {
            eq = true;
        }
        else if (o instanceof SchedulerConfig) {
            final SchedulerConfig schedulerConfig = (SchedulerConfig) o;
            eq = (this.clock.equals(schedulerConfig.clock) && this.values.equals(schedulerConfig.values));
        }
        else {
            eq = false;
        }
        return eq;
    }

    @Override
    public final int hashCode() {
        return (0xF4243 ^ this.clock.hashCode()) * 1000003 ^ this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }

}
