/*
 * Supplies the database bindings from one held Context. These are the context itself, the
 * DatabaseHelper from getInstance as both its own type and SQLiteOpenHelper, and a database object
 * built by passing that helper to the object from provideSqlBrite.
 */
package io.audioengine.listening.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.squareup.b.a_2;
import com.squareup.b.e_2;

import dagger.Provides;

@dagger.Module
public class DatabaseModule {

    private Context mContext;

    public DatabaseModule(Context context) {
        this.mContext = context;
    }

    @Provides
    Context provideContext() {
        return mContext;
    }

    @Provides
    DatabaseHelper provideDatabaseHelper(Context context) {
        return DatabaseHelper.getInstance(context);
    }

    @Provides
    SQLiteOpenHelper provideSQLiteOpenHelper(Context context) {
        return DatabaseHelper.getInstance(context);
    }

    @Provides
    e_2 provideSqlBrite() {
        return e_2.a();
    }

    @Provides
    a_2 provideDatabase(e_2 sqlBrite, SQLiteOpenHelper sqLiteOpenHelper) {
        return sqlBrite.a(sqLiteOpenHelper, rx.g.a_2.c());
    }

}
