/*
 * Binder subclass that only carries the BoundService given to its constructor.
 */
package unnamed;

import android.os.Binder;

public final class ServiceBinder extends Binder {
    public final BoundService service;

    public ServiceBinder(BoundService service) {
        this.service = service;
    }
}
