/*
 * Builds FindawayMediaPlayer instances for Dagger by pulling each of the seven constructor
 * dependencies from its own a_2 field when the player is built. The constructor only stores those
 * fields, so no dependency is obtained until get() runs, and each get() call produces a separate
 * player.
 */
package io.audioengine.mobile.play;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.PowerManager;

import dagger.internal.Factory;

import io.audioengine.mobile.SessionProvider;

import javax.a.a_2;

public final class FindawayMediaPlayer_Factory implements Factory<FindawayMediaPlayer> {
  /**
   * All seven fields are final and set once in the constructor; get() reads them in the same order
   * as the FindawayMediaPlayer constructor's parameters, so that order must be kept when a
   * dependency is added or moved.
   */
  private final a_2<Context> contextProvider;

  private final a_2<SharedPreferences> sharedPreferencesProvider;

  private final a_2<SessionProvider> sessionProvider;

  private final a_2<AudioManager> audioManagerProvider;

  private final a_2<PowerManager> powerManagerProvider;

  private final a_2<PlayerEventBus> eventBusProvider;

  private final a_2<PlayerStateBus> stateBusProvider;

  public FindawayMediaPlayer_Factory(
      a_2<Context> contextProvider,
      a_2<SharedPreferences> sharedPreferencesProvider,
      a_2<SessionProvider> sessionProvider,
      a_2<AudioManager> audioManagerProvider,
      a_2<PowerManager> powerManagerProvider,
      a_2<PlayerEventBus> eventBusProvider,
      a_2<PlayerStateBus> stateBusProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sessionProvider = sessionProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.powerManagerProvider = powerManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.stateBusProvider = stateBusProvider;
  }

  @Override
  public FindawayMediaPlayer get() {
    // Java evaluates the arguments left to right, so the fields' get() calls run in this order; if
    // one of them throws, the later ones are not called and no player is built.
    return new FindawayMediaPlayer(
        contextProvider.get(),
        sharedPreferencesProvider.get(),
        sessionProvider.get(),
        audioManagerProvider.get(),
        powerManagerProvider.get(),
        eventBusProvider.get(),
        stateBusProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor, returning the factory typed as
   * Factory<FindawayMediaPlayer>.
   */
  public static Factory<FindawayMediaPlayer> create(
      a_2<Context> contextProvider,
      a_2<SharedPreferences> sharedPreferencesProvider,
      a_2<SessionProvider> sessionProvider,
      a_2<AudioManager> audioManagerProvider,
      a_2<PowerManager> powerManagerProvider,
      a_2<PlayerEventBus> eventBusProvider,
      a_2<PlayerStateBus> stateBusProvider) {
    return new FindawayMediaPlayer_Factory(
        contextProvider,
        sharedPreferencesProvider,
        sessionProvider,
        audioManagerProvider,
        powerManagerProvider,
        eventBusProvider,
        stateBusProvider);
  }
}
