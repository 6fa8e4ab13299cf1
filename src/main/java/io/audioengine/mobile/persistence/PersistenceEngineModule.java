/*
 * Creates StorageUtils, PersistenceEngine and DownloadEngine from the application context, session
 * provider and log level. Each method builds a new object on every call, so any sharing comes from
 * caching in the component that uses the module.
 */
package io.audioengine.mobile.persistence;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import io.audioengine.SessionProvider;
import com.norleno.audioengine.config.LogLevel;
import io.audioengine.mobile.persistence.util.StorageUtils;

@Module
public class PersistenceEngineModule{

    @Provides
    StorageUtils providesStorageUtils(Context context) {
        return new StorageUtils(context);
    }

    @Provides
    PersistenceEngine providesPersistenceEngine(Context context, SessionProvider sessionProvider, LogLevel logLevel) {
        return new PersistenceEngine(context, sessionProvider, logLevel);
    }

    @Provides
    DownloadEngine providesDownloadEngine(Context context, SessionProvider sessionProvider, LogLevel logLevel) {
        return new DownloadEngine(context, sessionProvider, logLevel);
    }

}
