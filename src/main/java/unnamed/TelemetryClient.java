/*
 * Client for the Google Play services client telemetry service. It names the service descriptor
 * and start action, turns the bound IBinder into an interface, reports the telemetry feature set,
 * and passes the configured api string as a service parameter.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class TelemetryClient extends RemoteServiceClient {
    public final TelemetryOptions options;

    public TelemetryClient(Context context, Looper looper, CodecInfo settings, TelemetryOptions options, ClientContext primaryContext, ClientContext secondaryContext) {
        super(context, looper, 270, settings, primaryContext, secondaryContext, 0);
        this.options = options;
    }

    @Override
    public final IInterface asInterface(IBinder binder) {
        // A null binder means there is no connection, so there is no interface either.
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // Reuses the local interface when it already has the expected type; otherwise it wraps the
        // remote binder under the same descriptor.
        return localInterface instanceof BillingClientHolder ? (BillingClientHolder) localInterface : new BillingClientHolder(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }

    @Override
    public final FeatureInfo[] getApiFeatures() {
        return FeatureSets.TELEMETRY;
    }

    @Override
    public final Bundle getServiceParams() {
        TelemetryOptions options = this.options;
        // getClass throws NullPointerException if options is null.
        options.getClass();
        Bundle bundle = new Bundle();
        String api = options.api;
        // The api key is left out when it is null, which gives an empty bundle.
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }

    @Override
    public final int getMinApkVersion() {
        // Reported as the lowest Play services APK version this client accepts.
        return 203400000;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean requiresGmsCore() {
        return true;
    }
}
