/*
 * Dagger factory that calls PlaybackModule.provideAudioManager on each get(), using a Context
 * taken from contextProvider. Because the provider method is not marked @Nullable, a null from the
 * module is rejected with a NullPointerException carrying the message shown.
 */
package io.audioengine.mobile.play;

import android.content.Context;
import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.a.a_2;

public final class PlaybackModule_ProvideAudioManagerFactory implements Factory<AudioManager> {
  private final PlaybackModule module;

  private final a_2<Context> contextProvider;

  public PlaybackModule_ProvideAudioManagerFactory(
      PlaybackModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioManager get() {
    return Preconditions.checkNotNull(
        module.provideAudioManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AudioManager> create(
      PlaybackModule module, a_2<Context> contextProvider) {
    return new PlaybackModule_ProvideAudioManagerFactory(module, contextProvider);
  }

  /**
   * Calls the module directly, without the null check that get() performs.
   */
  public static AudioManager proxyProvideAudioManager(PlaybackModule instance, Context context) {
    return instance.provideAudioManager(context);
  }
}
