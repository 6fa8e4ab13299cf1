/*
 * Client for the Google Play services notification telemetry service. It supplies the service
 * descriptor, the start action and 253600000 as its minimum APK version. It turns a bound IBinder
 * into a NotificationTelemetryProxy and passes every constructor argument through to yd8.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class NotificationTelemetryClient extends yd8 {
    @Override
    public final IInterface b(IBinder iBinder) {
        // A null binder gives null. A local interface that is already a NotificationTelemetryProxy
        // is reused, and anything else is wrapped in a new proxy for the same descriptor.
        if (iBinder != null) {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientNotificationTelemetryService");
            return queryLocalInterface instanceof NotificationTelemetryProxy ? (NotificationTelemetryProxy) queryLocalInterface : new NotificationTelemetryProxy(iBinder, "com.google.android.gms.common.internal.service.IClientNotificationTelemetryService", 0);
        }
        return null;
    }

    @Override
    public final uk7[] getApiFeatures() {
        return lp1.v;
    }

    @Override
    public final int getMinApkVersion() {
        return 253600000;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientNotificationTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.notification.service.START";
    }

    @Override
    public final boolean o() {
        return true;
    }

    public NotificationTelemetryClient(Context context, Looper looper, int i, CodecInfo codecInfo, ee8 connectionCallbacks, UpdateListener updateListener, int i2) {
        super(context, looper, i, codecInfo, connectionCallbacks, updateListener, i2);
    }
}
