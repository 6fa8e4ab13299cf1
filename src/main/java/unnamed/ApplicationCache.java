package unnamed;

import android.app.Application;

/**
 * The application's cache under the component's storage configuration (the same one ApplicationStorage
 * gets); AppComponent.applicationCache() builds a new one per call.
 */
public final class ApplicationCache {
    public final Application application;
    public final StorageConfig storageConfig;

    public ApplicationCache(Application application, StorageConfig storageConfig) {
        this.application = application;
        this.storageConfig = storageConfig;
    }
}
