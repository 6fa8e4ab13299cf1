/*
 * Final BinderProxy3 that forwards binder, name and value unchanged.
 */
package unnamed;

import android.os.IBinder;

public final class IpcBinderWrapper extends BinderProxy3 {
    public IpcBinderWrapper(IBinder binder, String name, int value) {
        super(binder, name, value);
    }
}
