/*
 * Dagger factory for DatabaseModule.provideSqlBrite. get() calls the module every time, so no
 * instance is cached here, and it turns a null result into a NullPointerException with the shown
 * message. proxyProvideSqlBrite skips that check.
 */
package io.audioengine.mobile.persistence.db;

import com.squareup.b.e_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideSqlBriteFactory implements Factory<e_2> {
  private final DatabaseModule module;
  
  public DatabaseModule_ProvideSqlBriteFactory(DatabaseModule module) {  
    this.module = module;
  }

  @Override 
  public e_2 get() {  
    return Preconditions.checkNotNull(
        module.provideSqlBrite(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<e_2> create(DatabaseModule module) {  
    return new DatabaseModule_ProvideSqlBriteFactory(module);
  }

  public static e_2 proxyProvideSqlBrite(DatabaseModule module) {
    return module.provideSqlBrite();
  }
}
