// Stand-in for the ActiveAndroid ORM (not served here): a small working ORM over the platform's
// SQLite. This class holds the database (opened on first use, in the running application's data
// directory) and the transaction calls.
package com.activeandroid;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The models' database and its transactions. */
public final class ActiveAndroid {
    private static final String DATABASE_NAME = "models.db";
    private static SQLiteOpenHelper helper;

    private ActiveAndroid() {
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }

    /** The database, opened on first use; tables are made by {@link TableInfo} as models need them. */
    static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(currentApplication(), DATABASE_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    // Nothing in the app hands the ORM a Context, so it takes the running process's Application.
    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Application) {
                return (Application) app;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application to open the database in", e);
        }
        throw new IllegalStateException("no application to open the database in");
    }
}
