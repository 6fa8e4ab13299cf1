/*
 * Tracks one-time setup: construction bumps the owner's createdCount, and initialize runs
 * onInitialize once, counting it and setting the flag checkInitialized demands.
 */
package unnamed;

public abstract class InitializableComponent extends ForwardingHandler {
    public boolean initialized;

    public InitializableComponent(AppMeasurementImpl appMeasurementImpl) {
        super(appMeasurementImpl);
        ((AppMeasurementImpl) this.target).createdCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            ErrorReporter.reportIllegalState("Not initialized");
        }
    }

    public final void initialize() {
        if (!this.initialized) {
            // A true return skips counting and the flag, so a later initialize call runs the hook
            // again.
            if (!onInitialize()) {
                ((AppMeasurementImpl) this.target).initializedCount.incrementAndGet();
                this.initialized = true;
            }
            return;
        }
        ErrorReporter.reportIllegalState("Can't initialize twice");
    }

    public abstract boolean onInitialize();
}
