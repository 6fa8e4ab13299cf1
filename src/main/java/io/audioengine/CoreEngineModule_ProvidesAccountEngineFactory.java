/*
 * Builds an AccountEngine on demand by reading the session provider and log level from their
 * providers and passing both to CoreEngineModule.providesAccountEngine.
 */
package io.audioengine;

import b.a.a_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norleno.audioengine.config.LogLevel;

public final class CoreEngineModule_ProvidesAccountEngineFactory implements Factory<AccountEngine> {
  private final CoreEngineModule module;
  private final a_2<SessionProvider> sessionProvider;
  private final a_2<LogLevel> logLevelProvider;

  public CoreEngineModule_ProvidesAccountEngineFactory(
      CoreEngineModule module,
      a_2<SessionProvider> sessionProvider,
      a_2<LogLevel> logLevelProvider) {
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert logLevelProvider != null;
    this.logLevelProvider = logLevelProvider;
  }

  @Override
  public AccountEngine get() {  
    // Both providers are read on every get. The component wraps this factory in DoubleCheck, so
    // only the first call reaches the module and builds an engine, and that engine then constructs
    // its own component.
    return Preconditions.checkNotNull(
        module.providesAccountEngine(sessionProvider.get(), logLevelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountEngine> create(
      CoreEngineModule module,
      a_2<SessionProvider> sessionProvider,
      a_2<LogLevel> logLevelProvider) {  
    return new CoreEngineModule_ProvidesAccountEngineFactory(module, sessionProvider, logLevelProvider);
  }
}
