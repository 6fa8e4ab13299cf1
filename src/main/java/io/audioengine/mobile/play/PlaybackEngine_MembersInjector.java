/*
 * Fills five fields of a PlaybackEngine, covering preferences, the network service, the
 * persistence engine, the media player and the event bus, from providers handed in at creation.
 * injectMembers sets all five in a fixed order after a null check, while each static inject method
 * sets one field from a provider passed per call. Whether engines share values depends only on how
 * each provider caches, not on this class.
 */
package io.audioengine.mobile.play;

import android.content.SharedPreferences;

import b.a.a_2;

import dagger.MembersInjector;

import io.audioengine.AudioEngineService;
import io.audioengine.RxBus;
import io.audioengine.mobile.persistence.PersistenceEngine;

public final class PlaybackEngine_MembersInjector implements MembersInjector<PlaybackEngine> {
  private final a_2<SharedPreferences> prefsProvider;

  private final a_2<AudioEngineService> mAudioEngineServiceProvider;

  private final a_2<PersistenceEngine> mPersistenceEngineProvider;

  private final a_2<FindawayMediaPlayer> mFindawayMediaPlayerProvider;

  /**
   * In DaggerPlaybackEngineComponent this comes straight from RxBus_Factory without a caching
   * wrapper.
   */
  private final a_2<RxBus> playerBusProvider;

  public PlaybackEngine_MembersInjector(
      a_2<SharedPreferences> prefsProvider,
      a_2<AudioEngineService> mAudioEngineServiceProvider,
      a_2<PersistenceEngine> mPersistenceEngineProvider,
      a_2<FindawayMediaPlayer> mFindawayMediaPlayerProvider,
      a_2<RxBus> playerBusProvider) {
    // Checked only when assertions are enabled, so in normal runs a null provider is accepted here
    // and fails later in injectMembers.
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert mAudioEngineServiceProvider != null;
    this.mAudioEngineServiceProvider = mAudioEngineServiceProvider;
    assert mPersistenceEngineProvider != null;
    this.mPersistenceEngineProvider = mPersistenceEngineProvider;
    assert mFindawayMediaPlayerProvider != null;
    this.mFindawayMediaPlayerProvider = mFindawayMediaPlayerProvider;
    assert playerBusProvider != null;
    this.playerBusProvider = playerBusProvider;
  }

  public static MembersInjector<PlaybackEngine> create(
      a_2<SharedPreferences> prefsProvider,
      a_2<AudioEngineService> mAudioEngineServiceProvider,
      a_2<PersistenceEngine> mPersistenceEngineProvider,
      a_2<FindawayMediaPlayer> mFindawayMediaPlayerProvider,
      a_2<RxBus> playerBusProvider) {
    return new PlaybackEngine_MembersInjector(
        prefsProvider,
        mAudioEngineServiceProvider,
        mPersistenceEngineProvider,
        mFindawayMediaPlayerProvider,
        playerBusProvider);
  }

  @Override
  public void injectMembers(PlaybackEngine instance) {
    // Checked before any get(), so a null target triggers none of the providers.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order; if a later get() throws, earlier fields stay assigned and the
    // remaining ones keep their previous values.
    instance.prefs = prefsProvider.get();
    instance.mAudioEngineService = mAudioEngineServiceProvider.get();
    instance.mPersistenceEngine = mPersistenceEngineProvider.get();
    instance.mFindawayMediaPlayer = mFindawayMediaPlayerProvider.get();
    instance.playerBus = playerBusProvider.get();
  }

  /**
   * Per-field helpers skip the null check and the other four providers, setting a single
   * dependency.
   */
  public static void injectPrefs(PlaybackEngine instance, a_2<SharedPreferences> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }

  public static void injectMAudioEngineService(
      PlaybackEngine instance, a_2<AudioEngineService> mAudioEngineServiceProvider) {
    instance.mAudioEngineService = mAudioEngineServiceProvider.get();
  }

  public static void injectMPersistenceEngine(
      PlaybackEngine instance, a_2<PersistenceEngine> mPersistenceEngineProvider) {
    instance.mPersistenceEngine = mPersistenceEngineProvider.get();
  }

  public static void injectMFindawayMediaPlayer(
      PlaybackEngine instance, a_2<FindawayMediaPlayer> mFindawayMediaPlayerProvider) {
    instance.mFindawayMediaPlayer = mFindawayMediaPlayerProvider.get();
  }

  public static void injectPlayerBus(PlaybackEngine instance, a_2<RxBus> playerBusProvider) {
    instance.playerBus = playerBusProvider.get();
  }
}
