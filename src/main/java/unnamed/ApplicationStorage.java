package unnamed;

import android.app.Application;

/**
 * The application's storage under the component's storage configuration (shared with ApplicationCache
 * through the scoped storageConfigProvider); AppComponent.applicationStorage() builds a new one per call.
 */
public final class ApplicationStorage {
    public final Application application;
    public final StorageConfig storageConfig;

    public ApplicationStorage(Application application, StorageConfig storageConfig) {
        this.application = application;
        this.storageConfig = storageConfig;
    }
}
