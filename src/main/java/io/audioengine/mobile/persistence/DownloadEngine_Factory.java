/*
 * Dagger factory that builds a DownloadEngine from four stored dependency sources. create wraps
 * them in a new factory, and each get() calls get() on every source and constructs a fresh
 * DownloadEngine, which in turn creates its own DownloadManager and subscribes it to the request
 * bus.
 */
package io.audioengine.mobile.persistence;

import android.content.Context;

import dagger.internal.Factory;

import io.audioengine.mobile.AudioEngineService;
import io.audioengine.mobile.persistence.util.StorageUtils;

import javax.a.a_2;

public final class DownloadEngine_Factory implements Factory<DownloadEngine> {
  private final a_2<Context> contextProvider;

  private final a_2<AudioEngineService> audioEngineServiceProvider;

  private final a_2<PersistenceEngine> persistenceEngineProvider;

  private final a_2<StorageUtils> storageUtilsProvider;

  public DownloadEngine_Factory(
      a_2<Context> contextProvider,
      a_2<AudioEngineService> audioEngineServiceProvider,
      a_2<PersistenceEngine> persistenceEngineProvider,
      a_2<StorageUtils> storageUtilsProvider) {
    this.contextProvider = contextProvider;
    this.audioEngineServiceProvider = audioEngineServiceProvider;
    this.persistenceEngineProvider = persistenceEngineProvider;
    this.storageUtilsProvider = storageUtilsProvider;
  }

  @Override
  public DownloadEngine get() {
    return new DownloadEngine(
        contextProvider.get(),
        audioEngineServiceProvider.get(),
        persistenceEngineProvider.get(),
        storageUtilsProvider.get());
  }

  public static Factory<DownloadEngine> create(a_2<Context> contextProvider,
      a_2<AudioEngineService> audioEngineServiceProvider,
      a_2<PersistenceEngine> persistenceEngineProvider,
      a_2<StorageUtils> storageUtilsProvider) {
    return new DownloadEngine_Factory(contextProvider, audioEngineServiceProvider, persistenceEngineProvider, storageUtilsProvider);
  }
}
