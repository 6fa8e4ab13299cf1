/*
 * Base for components that count themselves as registered when constructed. initialize runs
 * doInitialize once and, on a false result, marks the component initialized and increments the
 * shared initialized counter.
 */
package unnamed;

public abstract class InitializableHandler extends PlayerBase {
    public boolean initialized;

    public InitializableHandler(AppMeasurementImpl appMeasurementImpl) {
        super(appMeasurementImpl);
        ((AppMeasurementImpl) this.state).registeredComponentCount++;
    }

    public final void checkInitialized() {
        if (this.initialized) {
            return;
        }
        ErrorReporter.reportException("Not initialized");
    }

    public abstract boolean doInitialize();

    public final void initialize() {
        if (!this.initialized) {
            // A true result leaves initialized false and the counter unchanged, so a later
            // initialize call runs doInitialize again.
            if (!doInitialize()) {
                ((AppMeasurementImpl) this.state).initializedComponentCount.incrementAndGet();
                this.initialized = true;
                return;
            }
            return;
        }
        ErrorReporter.reportException("Can't initialize twice");
    }
}
