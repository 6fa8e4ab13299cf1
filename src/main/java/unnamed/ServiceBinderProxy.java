/*
 * Binder proxy typed as ServiceInterface; this class adds no state of its own.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy extends BinderProxy3 implements ServiceInterface {
    public ServiceBinderProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
