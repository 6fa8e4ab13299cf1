/*
 * Runs one request on the owning ServiceBinder's engine when called: it prepares the engine, then
 * returns the result of processing the stored bundle and record. Both switch branches do the same
 * steps, so mode has no effect on the result.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class ServiceCallTask implements Callable {
    public final Bundle args;
    public final ServiceBinder owner;
    public final int mode;
    public final ParcelableRecord2 record;

    public ServiceCallTask(ServiceBinder binder, ParcelableRecord2 parcelableRecord2, Bundle bundle, int i) {
        this.mode = i;
        this.record = parcelableRecord2;
        this.args = bundle;
        this.owner = binder;
    }

    @Override
    public final Object call() {
        int i = this.mode;
        Bundle bundle = this.args;
        ParcelableRecord2 parcelableRecord2 = this.record;
        ServiceBinder binder = this.owner;
        switch (i) {
            case 0:
                // prepare runs before every process call, so each task prepares the engine for
                // itself.
                binder.engine.prepare();
                return binder.engine.process(bundle, parcelableRecord2);
            default:
                binder.engine.prepare();
                return binder.engine.process(bundle, parcelableRecord2);
        }
    }
}
