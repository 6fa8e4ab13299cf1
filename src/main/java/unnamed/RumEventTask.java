/*
 * Runs one RUM raw event through a DatadogRumMonitor as a Callable. Handling the event and reading
 * the monitor's resulting state both happen under the monitor's f lock. No other holder of that
 * lock can change the state between those two steps, and call returns that state.
 */
package unnamed;

import com.datadog.android.rum.internal.domain.scope.RumRawEvent;
import com.datadog.android.rum.internal.monitor.DatadogRumMonitor;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function1;

public final class RumEventTask implements Callable {
    public final mf5 sender;
    public final RumRawEvent event;
    public final DatadogRumMonitor monitor;
    public final Function1 callback;

    public RumEventTask(DatadogRumMonitor monitor, RumRawEvent event, mf5 sender, Function1 callback) {
        this.monitor = monitor;
        this.event = event;
        this.sender = sender;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        DatadogRumMonitor monitor = this.monitor;
        RumRawEvent event = this.event;
        mf5 sender = this.sender;
        Function1 callback = this.callback;
        Object state;
        synchronized (monitor.f) {
            DatadogRumMonitor.y(monitor, event, sender, callback);
            state = monitor.z();
        }
        return state;
    }
}
