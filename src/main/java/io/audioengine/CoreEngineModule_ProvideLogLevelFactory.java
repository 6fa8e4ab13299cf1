/*
 * Wraps CoreEngineModule.provideLogLevel as a provider for the component.
 */
package io.audioengine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norleno.audioengine.config.LogLevel;

public final class CoreEngineModule_ProvideLogLevelFactory implements Factory<LogLevel> {
  private final CoreEngineModule module;

  public CoreEngineModule_ProvideLogLevelFactory(CoreEngineModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LogLevel get() {  
    // CoreEngineModule does not reject a null log level when it is constructed; the null fails
    // here with NullPointerException the first time the level is requested.
    return Preconditions.checkNotNull(
        module.provideLogLevel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogLevel> create(CoreEngineModule module) {  
    return new CoreEngineModule_ProvideLogLevelFactory(module);
  }
}
