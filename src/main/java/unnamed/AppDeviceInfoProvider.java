package unnamed;

import android.app.Application;

/** The device information source of the application, injected into UserManager2 and the API context. */
public final class AppDeviceInfoProvider implements DeviceInfoProvider {
    public final Application application;

    public AppDeviceInfoProvider(Application application) {
        this.application = application;
    }
}
