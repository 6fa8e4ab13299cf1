/*
 * Wraps CoreEngineModule.provideSessionProvider as a provider; the network client and both engine
 * factories read from it.
 */
package io.audioengine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreEngineModule_ProvideSessionProviderFactory implements Factory<SessionProvider> {
  private final CoreEngineModule module;

  public CoreEngineModule_ProvideSessionProviderFactory(CoreEngineModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SessionProvider get() {  
    // A null session provider passed to CoreEngineModule fails here with NullPointerException when
    // it is first requested, not when the module is constructed.
    return Preconditions.checkNotNull(
        module.provideSessionProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionProvider> create(CoreEngineModule module) {  
    return new CoreEngineModule_ProvideSessionProviderFactory(module);
  }
}
