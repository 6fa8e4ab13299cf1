/*
 * Dagger factory that builds a PlaybackEngine from three a_2 fields each time get() is called.
 * Because the PlaybackEngine constructor has side effects, such as resetting MANAGE_AUDIO_FOCUS to
 * true, every get() repeats them.
 */
package io.audioengine.mobile.play;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.a.a_2;

public final class PlaybackEngine_Factory implements Factory<PlaybackEngine> {
  private final a_2<SharedPreferences> sharedPreferencesProvider;

  private final a_2<RequestManager> requestManagerProvider;

  private final a_2<RequestBus> requestBusProvider;

  public PlaybackEngine_Factory(
      a_2<SharedPreferences> sharedPreferencesProvider,
      a_2<RequestManager> requestManagerProvider,
      a_2<RequestBus> requestBusProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.requestManagerProvider = requestManagerProvider;
    this.requestBusProvider = requestBusProvider;
  }

  @Override
  public PlaybackEngine get() {
    return new PlaybackEngine(
        sharedPreferencesProvider.get(),
        requestManagerProvider.get(),
        requestBusProvider.get());
  }

  public static Factory<PlaybackEngine> create(
      a_2<SharedPreferences> sharedPreferencesProvider,
      a_2<RequestManager> requestManagerProvider,
      a_2<RequestBus> requestBusProvider) {
    return new PlaybackEngine_Factory(
        sharedPreferencesProvider,
        requestManagerProvider,
        requestBusProvider);
  }

  /**
   * Builds an engine directly, without the fields; requestManager is typed Object and cast, so
   * anything other than a RequestManager throws ClassCastException.
   */
  public static PlaybackEngine newPlaybackEngine(
      SharedPreferences sharedPreferences,
      Object requestManager,
      RequestBus requestBus) {
    return new PlaybackEngine(sharedPreferences, (RequestManager) requestManager, requestBus);
  }
}
