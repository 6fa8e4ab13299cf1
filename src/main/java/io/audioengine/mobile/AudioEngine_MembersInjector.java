/*
 * Fills the five engine fields of an AudioEngine from dagger providers that are passed in once at
 * construction. injectMembers pulls one value from each provider and assigns it straight to the
 * matching field, so those fields must stay visible within this package. The static inject methods
 * each set a single field without needing an injector instance.
 */
package io.audioengine.mobile;

import dagger.MembersInjector;

import io.audioengine.mobile.persistence.DownloadEngine;
import io.audioengine.mobile.persistence.PersistenceEngine;
import io.audioengine.mobile.play.PlaybackEngine;

import javax.a.a_2;

public final class AudioEngine_MembersInjector implements MembersInjector<AudioEngine> {
  private final a_2<ContentEngine> mContentEngineProvider;

  private final a_2<DownloadEngine> mDownloadEngineProvider;

  private final a_2<PlaybackEngine> mPlaybackEngineProvider;

  private final a_2<PersistenceEngine> mPersistenceEngineProvider;

  private final a_2<AccountEngine> mAccountEngineProvider;

  public AudioEngine_MembersInjector(
      a_2<ContentEngine> mContentEngineProvider,
      a_2<DownloadEngine> mDownloadEngineProvider,
      a_2<PlaybackEngine> mPlaybackEngineProvider,
      a_2<PersistenceEngine> mPersistenceEngineProvider,
      a_2<AccountEngine> mAccountEngineProvider) {
    this.mContentEngineProvider = mContentEngineProvider;
    this.mDownloadEngineProvider = mDownloadEngineProvider;
    this.mPlaybackEngineProvider = mPlaybackEngineProvider;
    this.mPersistenceEngineProvider = mPersistenceEngineProvider;
    this.mAccountEngineProvider = mAccountEngineProvider;
  }

  /**
   * Only forwards the five providers to the constructor. Each provider has a distinct type
   * parameter, so swapping two arguments does not compile.
   */
  public static MembersInjector<AudioEngine> create(
      a_2<ContentEngine> mContentEngineProvider,
      a_2<DownloadEngine> mDownloadEngineProvider,
      a_2<PlaybackEngine> mPlaybackEngineProvider,
      a_2<PersistenceEngine> mPersistenceEngineProvider,
      a_2<AccountEngine> mAccountEngineProvider) {
    return new AudioEngine_MembersInjector(
        mContentEngineProvider,
        mDownloadEngineProvider,
        mPlaybackEngineProvider,
        mPersistenceEngineProvider,
        mAccountEngineProvider);
  }

  @Override
  public void injectMembers(AudioEngine instance) {
    // The null check runs before any provider is asked, so a null instance fails with this message
    // and no get() call is made.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in a fixed order, content through account, with one get() per provider per
    // call. If a provider throws, the fields after it stay unassigned.
    instance.mContentEngine = mContentEngineProvider.get();
    instance.mDownloadEngine = mDownloadEngineProvider.get();
    instance.mPlaybackEngine = mPlaybackEngineProvider.get();
    instance.mPersistenceEngine = mPersistenceEngineProvider.get();
    instance.mAccountEngine = mAccountEngineProvider.get();
  }

  /**
   * Sets only the content engine field. Unlike injectMembers there is no null check, so a null
   * instance fails at the field access with a plain NullPointerException.
   */
  public static void injectMContentEngine(AudioEngine instance, a_2<ContentEngine> mContentEngineProvider) {
    instance.mContentEngine = mContentEngineProvider.get();
  }

  public static void injectMDownloadEngine(AudioEngine instance, a_2<DownloadEngine> mDownloadEngineProvider) {
    instance.mDownloadEngine = mDownloadEngineProvider.get();
  }

  public static void injectMPlaybackEngine(AudioEngine instance, a_2<PlaybackEngine> mPlaybackEngineProvider) {
    instance.mPlaybackEngine = mPlaybackEngineProvider.get();
  }

  public static void injectMPersistenceEngine(AudioEngine instance, a_2<PersistenceEngine> mPersistenceEngineProvider) {
    instance.mPersistenceEngine = mPersistenceEngineProvider.get();
  }

  public static void injectMAccountEngine(AudioEngine instance, a_2<AccountEngine> mAccountEngineProvider) {
    instance.mAccountEngine = mAccountEngineProvider.get();
  }
}
