/*
 * Dagger factory that builds a new ContentEngine on every get(), pulling the service and Gson from
 * their providers at that moment rather than at construction.
 */
package io.audioengine.mobile;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.a.a_2;

public final class ContentEngine_Factory implements Factory<ContentEngine> {
  private final a_2<AudioEngineService> audioEngineServiceProvider;

  private final a_2<Gson> gsonProvider;

  public ContentEngine_Factory(
      a_2<AudioEngineService> audioEngineServiceProvider, a_2<Gson> gsonProvider) {
    this.audioEngineServiceProvider = audioEngineServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ContentEngine get() {
    return new ContentEngine(audioEngineServiceProvider.get(), gsonProvider.get());
  }

  /**
   * Static entry point used in place of the constructor. It only wraps the two providers.
   */
  public static Factory<ContentEngine> create(
      a_2<AudioEngineService> audioEngineServiceProvider, a_2<Gson> gsonProvider) {
    return new ContentEngine_Factory(audioEngineServiceProvider, gsonProvider);
  }
}
