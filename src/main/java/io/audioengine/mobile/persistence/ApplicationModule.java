/*
 * Supplies the application Context and its default SharedPreferences to the dependency graph, and
 * both come from the single context kept by the constructor.
 */
package io.audioengine.mobile.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {

    private Context mContext;

    public ApplicationModule(Context context) {
        // Keeping the application context rather than the caller's avoids holding an Activity
        // alive for as long as the graph exists.
        mContext = context.getApplicationContext();
    }

    @Provides
    Context provideContext() {
        return mContext;
    }

    @Provides
    SharedPreferences provideSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext);
    }
}
