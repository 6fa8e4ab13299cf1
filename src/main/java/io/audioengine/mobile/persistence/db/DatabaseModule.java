/*
 * Supplies the injected database objects: the shared DatabaseHelper, a new e_2 on every call, and
 * the a_2 that sqlBrite.a builds from that helper and rx.g.a_2.c().
 */
package io.audioengine.mobile.persistence.db;

import android.content.Context;

import com.squareup.b.a_2;
import com.squareup.b.e_2;

import dagger.Provides;

@dagger.Module
public class DatabaseModule {

    @Provides DatabaseHelper provideDatabaseHelper(Context context) {
        return DatabaseHelper.getInstance(context);
    }

    @Provides e_2 provideSqlBrite() {
        return new e_2.a_2().a();
    }

    @Provides a_2 provideDatabase(e_2 sqlBrite, DatabaseHelper helper) {
        return sqlBrite.a(helper, rx.g.a_2.c());
    }

}
