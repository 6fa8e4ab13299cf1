/*
 * Adapts PlaybackModule.provideFindawayMediaPlayer() to a factory: each get() calls the module
 * again and throws NullPointerException if it returns null, while caching such as the component's
 * DoubleCheck wrapper happens outside.
 */
package io.audioengine.mobile.play;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlaybackModule_ProvideFindawayMediaPlayerFactory
    implements Factory<FindawayMediaPlayer> {
  private final PlaybackModule module;

  public PlaybackModule_ProvideFindawayMediaPlayerFactory(PlaybackModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FindawayMediaPlayer get() {
    return Preconditions.checkNotNull(
        module.provideFindawayMediaPlayer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FindawayMediaPlayer> create(PlaybackModule module) {
    return new PlaybackModule_ProvideFindawayMediaPlayerFactory(module);
  }
}
