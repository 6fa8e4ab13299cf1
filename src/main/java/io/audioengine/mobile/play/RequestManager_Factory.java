/*
 * Creates RequestManager instances for Dagger. Each get call reads the four provider fields and
 * passes their values to the constructor, while newRequestManager takes the values directly and
 * skips the providers.
 */
package io.audioengine.mobile.play;

import android.content.Context;

import dagger.internal.Factory;

import io.audioengine.mobile.AudioEngineService;
import io.audioengine.mobile.persistence.PersistenceEngine;

import javax.a.a_2;

public final class RequestManager_Factory implements Factory<RequestManager> {
  private final a_2<Context> contextProvider;
  private final a_2<AudioEngineService> audioEngineServiceProvider;
  private final a_2<PersistenceEngine> persistenceEngineProvider;
  private final a_2<FindawayMediaPlayer> findawayMediaPlayerProvider;

  public RequestManager_Factory(a_2<Context> contextProvider,
      a_2<AudioEngineService> audioEngineServiceProvider,
      a_2<PersistenceEngine> persistenceEngineProvider,
      a_2<FindawayMediaPlayer> findawayMediaPlayerProvider) {
    this.contextProvider = contextProvider;
    this.audioEngineServiceProvider = audioEngineServiceProvider;
    this.persistenceEngineProvider = persistenceEngineProvider;
    this.findawayMediaPlayerProvider = findawayMediaPlayerProvider;
  }

  /**
   * Reads all four provider fields on every call and passes their values in Context,
   * AudioEngineService, PersistenceEngine, FindawayMediaPlayer order, so each call builds a new
   * RequestManager.
   */
  @Override public RequestManager get() {
    return new RequestManager(
        contextProvider.get(),
        audioEngineServiceProvider.get(),
        persistenceEngineProvider.get(),
        findawayMediaPlayerProvider.get());
  }

  /**
   * Only stores the providers. Nothing is read from them until get is called on the returned
   * factory.
   */
  public static Factory<RequestManager> create(a_2<Context> contextProvider,
      a_2<AudioEngineService> audioEngineServiceProvider,
      a_2<PersistenceEngine> persistenceEngineProvider,
      a_2<FindawayMediaPlayer> findawayMediaPlayerProvider) {
    return new RequestManager_Factory(contextProvider, audioEngineServiceProvider, persistenceEngineProvider, findawayMediaPlayerProvider);
  }

  /** Proxies {@link RequestManager#RequestManager(Context, AudioEngineService, PersistenceEngine, FindawayMediaPlayer)}. */
  public static RequestManager newRequestManager(Context context,
      AudioEngineService audioEngineService, PersistenceEngine persistenceEngine,
      FindawayMediaPlayer findawayMediaPlayer) {
    return new RequestManager(context, audioEngineService, persistenceEngine, findawayMediaPlayer);
  }
}
