/*
 * Dagger factory that yields the a_2 made by DatabaseModule.provideDatabase. Each get() calls
 * get() on sqlBriteProvider and helperProvider and passes both values to the module, so nothing is
 * cached here. A null from the module becomes a NullPointerException carrying the shown message.
 * create wraps the three inputs, and proxyProvideDatabase calls the module directly without the
 * null check.
 */
package io.audioengine.mobile.persistence.db;

import com.squareup.b.a_2;
import com.squareup.b.e_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory<a_2> {
  private final DatabaseModule module;
  
  private final javax.a.a_2<e_2> sqlBriteProvider;
  
  private final javax.a.a_2<DatabaseHelper> helperProvider;
  
  public DatabaseModule_ProvideDatabaseFactory(DatabaseModule module, javax.a.a_2<e_2> sqlBriteProvider, javax.a.a_2<DatabaseHelper> helperProvider) {  
    this.module = module;
    this.sqlBriteProvider = sqlBriteProvider;
    this.helperProvider = helperProvider;
  }

  @Override 
  public a_2 get() {  
    return Preconditions.checkNotNull(
        module.provideDatabase(sqlBriteProvider.get(), helperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<a_2> create(DatabaseModule module, javax.a.a_2<e_2> sqlBriteProvider, javax.a.a_2<DatabaseHelper> helperProvider) {  
    return new DatabaseModule_ProvideDatabaseFactory(module, sqlBriteProvider, helperProvider);
  }

  public static a_2 proxyProvideDatabase(DatabaseModule module, e_2 sqlBrite, DatabaseHelper helper) {
    return module.provideDatabase(sqlBrite, helper);
  }
}
