// Stand-in (stubs/) for the Firebase measurement SDK's internals, which play-services-measurement serves only under
// obfuscated names: a plain in-process version that lets the app's copied lifecycle code
// (ActivityLifecycleListener, BackgroundTask, CrashReporter, ExecutorWrapper) run. Written from those callers.
// This class: the measurement service as a bound connection sees it (user property queries).
package unnamed;

import android.os.RemoteException;

import java.util.List;

public interface MeasurementService {
    /** app: the app's record (ParcelableRecord2). */
    List<UserPropertyValue> getUserProperties(String origin, String prefix, boolean includeInternal, Object app) throws RemoteException;

    List<UserPropertyValue> queryUserProperties(String appId, String origin, String prefix, boolean includeInternal) throws RemoteException;
}
