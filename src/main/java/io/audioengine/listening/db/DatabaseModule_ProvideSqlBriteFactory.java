/*
 * Adapts DatabaseModule.provideSqlBrite to Dagger's Factory interface. get takes no inputs and
 * turns a null result into a NullPointerException, while proxyProvideSqlBrite calls the module
 * without that check.
 */
package io.audioengine.listening.db;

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

  public static e_2 proxyProvideSqlBrite(DatabaseModule instance) {
    return instance.provideSqlBrite();
  }
}
