/*
 * Adapts DatabaseModule.provideSQLiteOpenHelper to Dagger's Factory interface. It resolves the
 * Context from its provider on each get and turns a null helper into a NullPointerException.
 * create builds the instance the component wires in, and proxyProvideSQLiteOpenHelper calls the
 * module directly, skipping the null check.
 */
package io.audioengine.listening.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.a.a_2;

public final class DatabaseModule_ProvideSQLiteOpenHelperFactory
    implements Factory<SQLiteOpenHelper> {
  private final DatabaseModule module;

  private final a_2<Context> contextProvider;

  public DatabaseModule_ProvideSQLiteOpenHelperFactory(
      DatabaseModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SQLiteOpenHelper get() {
    // In DaggerDatabaseComponent the context comes from provideContextProvider, so the helper is
    // built from whatever Context the DatabaseModule was constructed with.
    return Preconditions.checkNotNull(
        module.provideSQLiteOpenHelper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SQLiteOpenHelper> create(
      DatabaseModule module, a_2<Context> contextProvider) {
    return new DatabaseModule_ProvideSQLiteOpenHelperFactory(module, contextProvider);
  }

  public static SQLiteOpenHelper proxyProvideSQLiteOpenHelper(
      DatabaseModule instance, Context context) {
    return instance.provideSQLiteOpenHelper(context);
  }
}
