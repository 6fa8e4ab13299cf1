/*
 * Adapts providesDownloadEngine to the Factory interface. The module and three providers are kept
 * at creation, and each get() reads a context, session provider and log level, passes them to the
 * module and returns the result. If the module returns null, get() throws NullPointerException
 * with the stated message instead of handing null onward.
 */
package io.audioengine.mobile.persistence;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.audioengine.SessionProvider;
import com.norleno.audioengine.config.LogLevel;

public final class PersistenceEngineModule_ProvidesDownloadEngineFactory implements Factory<DownloadEngine> {
  private final PersistenceEngineModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SessionProvider> sessionProvider;
  private final Provider<LogLevel> logLevelProvider;
  
  /**
   * These null checks run only when assertions are enabled.
   */
  public PersistenceEngineModule_ProvidesDownloadEngineFactory(PersistenceEngineModule module, Provider<Context> contextProvider, Provider<SessionProvider> sessionProvider, Provider<LogLevel> logLevelProvider) {  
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
  public DownloadEngine get() {  
    // No caching happens here, so each get() builds a new DownloadEngine unless a DoubleCheck
    // wrapper is placed around this factory.
    return Preconditions.checkNotNull(
        module.providesDownloadEngine(contextProvider.get(), sessionProvider.get(), logLevelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  /**
   * The static factory method simply forwards to the constructor.
   */
  public static Factory<DownloadEngine> create(PersistenceEngineModule module, Provider<Context> contextProvider, Provider<SessionProvider> sessionProvider, Provider<LogLevel> logLevelProvider) {  
    return new PersistenceEngineModule_ProvidesDownloadEngineFactory(module, contextProvider, sessionProvider, logLevelProvider);
  }
}
