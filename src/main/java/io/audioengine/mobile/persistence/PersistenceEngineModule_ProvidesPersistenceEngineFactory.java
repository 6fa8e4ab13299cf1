/*
 * Adapts providesPersistenceEngine to the Factory interface. Each get() reads the context, session
 * provider and log level from their providers, calls the module, and throws NullPointerException
 * if the module returns null. DaggerPersistenceEngineComponent wraps this factory in DoubleCheck,
 * so inside that component the module method runs once and every consumer shares its
 * PersistenceEngine.
 */
package io.audioengine.mobile.persistence;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.audioengine.SessionProvider;
import com.norleno.audioengine.config.LogLevel;

public final class PersistenceEngineModule_ProvidesPersistenceEngineFactory implements Factory<PersistenceEngine> {
  private final PersistenceEngineModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<LogLevel> logLevelProvider;
  
  /**
   * These argument checks apply only with assertions enabled.
   */
  public PersistenceEngineModule_ProvidesPersistenceEngineFactory(PersistenceEngineModule module, Provider<Context> contextProvider, Provider<SessionProvider> sessionProvider, Provider<LogLevel> logLevelProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert logLevelProvider != null;
    this.logLevelProvider = logLevelProvider;
  }
  
  @Override
  public PersistenceEngine get() {  
    // The three providers are read on every call, and this class keeps no state beyond the
    // references given at creation.
    return Preconditions.checkNotNull(
        module.providesPersistenceEngine(contextProvider.get(), sessionProvider.get(), logLevelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<PersistenceEngine> create(PersistenceEngineModule module, Provider<Context> contextProvider, Provider<SessionProvider> sessionProvider, Provider<LogLevel> logLevelProvider) {  
    return new PersistenceEngineModule_ProvidesPersistenceEngineFactory(module, contextProvider, sessionProvider, logLevelProvider);
  }
}
