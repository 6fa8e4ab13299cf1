/*
 * Binder that holds the BoundService it was created with in a final field.
 */
package unnamed;

import android.os.Binder;

public final class ServiceBinder2 extends Binder {
    public final BoundService service;

    public ServiceBinder2(BoundService boundService) {
        this.service = boundService;
    }
}
