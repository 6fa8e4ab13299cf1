/*
 * Adapts providesStorageUtils to the Factory interface. Each get() passes the current context to
 * the module and returns a new StorageUtils, rejecting a null result with NullPointerException.
 * The component's DoubleCheck wrapper makes that a single shared instance.
 */
package io.audioengine.mobile.persistence;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.audioengine.mobile.persistence.util.StorageUtils;

public final class PersistenceEngineModule_ProvidesStorageUtilsFactory implements Factory<StorageUtils> {
  private final PersistenceEngineModule module;
  private final Provider<Context> contextProvider;
  
  public PersistenceEngineModule_ProvidesStorageUtilsFactory(PersistenceEngineModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }
  
  @Override
  public StorageUtils get() {  
    // Without the wrapper, two consumers would each receive a separate StorageUtils built from the
    // same context.
    return Preconditions.checkNotNull(
        module.providesStorageUtils(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<StorageUtils> create(PersistenceEngineModule module, Provider<Context> contextProvider) {  
    return new PersistenceEngineModule_ProvidesStorageUtilsFactory(module, contextProvider);
  }
}
