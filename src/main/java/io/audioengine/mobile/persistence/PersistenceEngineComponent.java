/*
 * Declares a dependency graph built from six modules. It exposes the application context, the
 * default preferences and the BriteDatabase, and it fills the injectable fields of DownloadEngine
 * and PersistenceEngine objects that were created elsewhere.
 */
package io.audioengine.mobile.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.squareup.sqlbrite.BriteDatabase;

import dagger.Component;

import io.audioengine.CoreEngineModule;
import io.audioengine.NetworkModule;
import io.audioengine.ParsingModule;
import io.audioengine.mobile.persistence.db.DatabaseModule;

@Component(modules = {
        ParsingModule.class,
        NetworkModule.class,
        CoreEngineModule.class,
        ApplicationModule.class,
        DatabaseModule.class,
        PersistenceEngineModule.class
})
public interface PersistenceEngineComponent {

    Context context();

    SharedPreferences sharedPreferences();

    BriteDatabase briteDatabase();

    // Fills the fields of an existing object rather than constructing one, so the caller must
    // invoke it before using those fields.
    void inject(DownloadEngine downloadEngine);

    void inject(PersistenceEngine persistenceEngine);

}
