/*
 * Adapts DatabaseModule.provideDatabase to Dagger's Factory interface. get pulls one value from
 * each injected provider, calls the module and rejects a null result. create is what the component
 * uses for wiring, while proxyProvideDatabase calls the module directly without the null check.
 */
package io.audioengine.listening.db;

import android.database.sqlite.SQLiteOpenHelper;

import com.squareup.b.a_2;
import com.squareup.b.e_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory<a_2> {
  private final DatabaseModule module;

  private final javax.a.a_2<e_2> sqlBriteProvider;

  private final javax.a.a_2<SQLiteOpenHelper> helperProvider;

  public DatabaseModule_ProvideDatabaseFactory(
      DatabaseModule module,
      javax.a.a_2<e_2> sqlBriteProvider,
      javax.a.a_2<SQLiteOpenHelper> helperProvider) {
    this.module = module;
    this.sqlBriteProvider = sqlBriteProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public a_2 get() {
    // The SqlBrite provider is read before the helper provider. In DaggerDatabaseComponent both
    // are DoubleCheck-cached, so repeated calls reuse the same inputs. A null from the module
    // becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideDatabase(sqlBriteProvider.get(), helperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<a_2> create(
      DatabaseModule module,
      javax.a.a_2<e_2> sqlBriteProvider,
      javax.a.a_2<SQLiteOpenHelper> helperProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(module, sqlBriteProvider, helperProvider);
  }

  public static a_2 proxyProvideDatabase(
      DatabaseModule instance, e_2 sqlBrite, SQLiteOpenHelper sqLiteOpenHelper) {
    return instance.provideDatabase(sqlBrite, sqLiteOpenHelper);
  }
}
