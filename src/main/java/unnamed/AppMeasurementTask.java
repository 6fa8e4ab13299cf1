/*
 * Wraps one of three calls to the measurement client as a guarded task. Each constructor fixes a
 * type code and stores its arguments. execute later reads the service's client and sends those
 * arguments to the matching client method. For the result-receiver variant, onSkipped clears the
 * receiver's callback.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class AppMeasurementTask extends GuardedTask {
    /**
     * Set only by the constructor: 0 clears a conditional user property, 1 fetches conditional
     * user properties, 2 sets the current screen.
     */
    public final int type;
    /**
     * Its runtime class depends on type: Bundle for 0, BundleResultReceiver for 1, ActivityRecord
     * for 2. The casts in execute and onSkipped rely on this pairing.
     */
    public final Object payload;
    public final MeasurementSdk service;
    /**
     * Holds the origin for types 0 and 1 and the screen class for type 2.
     */
    public final String wallClockStart;
    public final String name;

    public AppMeasurementTask(MeasurementSdk service, String origin, String name, Bundle payload) {
        super(service, true);
        this.type = 0;
        this.wallClockStart = origin;
        this.name = name;
        this.payload = payload;
        Objects.requireNonNull(service);
        this.service = service;
    }

    public AppMeasurementTask(MeasurementSdk service, String origin, String name, BundleResultReceiver payload) {
        super(service, true);
        this.type = 1;
        this.wallClockStart = origin;
        this.name = name;
        this.payload = payload;
        Objects.requireNonNull(service);
        this.service = service;
    }

    public AppMeasurementTask(MeasurementSdk service, ActivityRecord activity, String screenClass, String screenName) {
        super(service, true);
        this.type = 2;
        this.payload = activity;
        this.wallClockStart = screenClass;
        this.name = screenName;
        Objects.requireNonNull(service);
        this.service = service;
    }

    @Override // unnamed.GuardedTask
    public final void execute() {
        // Any type other than 0 or 1 falls into default, so type 2 is handled there.
        switch (this.type) {
            case 0:
                MeasurementService client = this.service.client;
                // The client is read when the task runs, not when it is built, and passes through
                // checkNotNull before use.
                LifecycleOwnerScopeKt.checkNotNull(client);
                client.clearConditionalUserProperty(this.wallClockStart, this.name, (Bundle) this.payload);
                return;
            case 1:
                MeasurementService client2 = this.service.client;
                LifecycleOwnerScopeKt.checkNotNull(client2);
                client2.getConditionalUserProperties(this.wallClockStart, this.name, (BundleResultReceiver) this.payload);
                return;
            default:
                MeasurementService client3 = this.service.client;
                LifecycleOwnerScopeKt.checkNotNull(client3);
                // Only the screen call also passes the timestamp inherited from GuardedTask.
                client3.setCurrentScreenByScionActivityInfo((ActivityRecord) this.payload, this.wallClockStart, this.name, this.timestamp);
                return;
        }
    }

    @Override // unnamed.GuardedTask
    public void onSkipped() {
        switch (this.type) {
            // Only type 1 holds a receiver, so only it has a callback to clear with null; the
            // other types do nothing.
            case 1:
                ((BundleResultReceiver) this.payload).setCallback(null);
                return;
            default:
                return;
        }
    }
}
