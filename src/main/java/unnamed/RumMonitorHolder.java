/*
 * Pairs a Datadog RUM monitor with an enabled flag; the flag is volatile, so a write on one thread
 * is seen by reads on others.
 */
package unnamed;

import com.datadog.android.rum.internal.monitor.DatadogRumMonitor;

public final class RumMonitorHolder {
    public volatile boolean enabled;
    public final DatadogRumMonitor monitor;

    public RumMonitorHolder(DatadogRumMonitor monitor) {
        this.monitor = monitor;
    }
}
