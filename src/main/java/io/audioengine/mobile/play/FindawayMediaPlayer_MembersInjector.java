/*
 * Fills a FindawayMediaPlayer's SharedPreferences and AudioManager fields from two providers fixed
 * at creation, either both at once through injectMembers or one at a time through the static
 * helpers.
 */
package io.audioengine.mobile.play;

import android.content.SharedPreferences;
import android.media.AudioManager;

import b.a.a_2;

import dagger.MembersInjector;

public final class FindawayMediaPlayer_MembersInjector implements MembersInjector<FindawayMediaPlayer> {
  private final a_2<SharedPreferences> mSharedPreferencesProvider;

  private final a_2<AudioManager> mAudioManagerProvider;

  public FindawayMediaPlayer_MembersInjector(
      a_2<SharedPreferences> mSharedPreferencesProvider,
      a_2<AudioManager> mAudioManagerProvider) {
    // Runs only with assertions enabled; otherwise a null provider surfaces later as a
    // NullPointerException inside injectMembers.
    assert mSharedPreferencesProvider != null;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    assert mAudioManagerProvider != null;
    this.mAudioManagerProvider = mAudioManagerProvider;
  }

  public static MembersInjector<FindawayMediaPlayer> create(
      a_2<SharedPreferences> mSharedPreferencesProvider,
      a_2<AudioManager> mAudioManagerProvider) {
    return new FindawayMediaPlayer_MembersInjector(
        mSharedPreferencesProvider, mAudioManagerProvider);
  }

  @Override
  public void injectMembers(FindawayMediaPlayer instance) {
    // Checked before either provider is asked, so no get() runs for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
    instance.mAudioManager = mAudioManagerProvider.get();
  }

  /**
   * Static single-field variant with no null check of its own; the provider is passed per call
   * instead of held.
   */
  public static void injectMSharedPreferences(
      FindawayMediaPlayer instance, a_2<SharedPreferences> mSharedPreferencesProvider) {
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
  }

  public static void injectMAudioManager(
      FindawayMediaPlayer instance, a_2<AudioManager> mAudioManagerProvider) {
    instance.mAudioManager = mAudioManagerProvider.get();
  }
}
