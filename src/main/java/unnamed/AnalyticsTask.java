/*
 * Queues one of two analytics service calls as a guarded task: kind 0 reads user properties and
 * hands them to a receiver, and kind 1 logs a named event with a bundle. The constructor chosen
 * fixes the kind, and payload holds the receiver or the bundle to match. execute and onSkipped
 * both cast payload according to kind.
 */
package unnamed;

import android.os.Bundle;

public final class AnalyticsTask extends GuardedTask {
    public final int kind;
    public final AnalyticsServiceHost host;
    public final String origin;
    public final String name;
    public final Object payload;
    public final boolean flag;

    public AnalyticsTask(AnalyticsServiceHost host, String origin, String name, boolean flag, BundleReceiver receiver) {
        this.kind = 0;
        this.host = host;
        super(host, true);
        this.origin = origin;
        this.name = name;
        this.payload = receiver;
        this.flag = flag;
    }

    public AnalyticsTask(AnalyticsServiceHost host, String origin, String name, Bundle bundle, boolean flag) {
        this.kind = 1;
        this.host = host;
        super(host, true);
        this.origin = origin;
        this.name = name;
        this.payload = bundle;
        this.flag = flag;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0: {
                AnalyticsService service = this.host.service;
                LayoutResult.ensureNotNull(service);
                service.getUserProperties(this.origin, this.name, this.flag, ((BundleReceiver)this.payload));
                return;
            }
            default: {
                // The start times stored by the base task are passed through with the event.
                long wallClockStart = this.wallClockStart;
                long startElapsed = this.startElapsed;
                AnalyticsService service = this.host.service;
                LayoutResult.ensureNotNull(service);
                service.logEventWithElapsedTime(this.origin, this.name, ((Bundle)this.payload), this.flag, true, wallClockStart, startElapsed);
                return;
            }
        }
    }

    @Override
    public void onSkipped() {
        switch (this.kind) {
            // A skipped kind-0 task still answers its receiver, with null; a skipped event log has
            // nobody to reply to.
            case 0:
                ((BundleReceiver)this.payload).deliver(null);
                return;
            default:
                return;
        }
    }
}
