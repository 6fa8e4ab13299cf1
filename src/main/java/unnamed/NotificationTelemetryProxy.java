/*
 * Binder proxy that passes its binder, descriptor string and int to BinderProxy3.
 */
package unnamed;

import android.os.IBinder;

public final class NotificationTelemetryProxy extends BinderProxy3 {
    public NotificationTelemetryProxy(IBinder binder, String str, int i) {
        super(binder, str, i);
    }
}
