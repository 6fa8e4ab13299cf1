/*
 * Builds a PlaybackEngine through PlaybackModule.providePlaybackEngine, feeding it a Context, a
 * SessionProvider and a LogLevel pulled from three providers held since construction. Nothing is
 * cached here, so every get() reads all three providers again and calls the module again.
 */
package io.audioengine.mobile.play;

import android.content.Context;

import b.a.a_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.audioengine.SessionProvider;
import com.norleno.audioengine.config.LogLevel;

public final class PlaybackModule_ProvidePlaybackEngineFactory implements Factory<PlaybackEngine> {
  private final PlaybackModule module;

  private final a_2<Context> contextProvider;

  private final a_2<SessionProvider> sessionProvider;

  private final a_2<LogLevel> loglLevelProvider;

  public PlaybackModule_ProvidePlaybackEngineFactory(
      PlaybackModule module,
      a_2<Context> contextProvider,
      a_2<SessionProvider> sessionProvider,
      a_2<LogLevel> loglLevelProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails at the first
    // get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert loglLevelProvider != null;
    this.loglLevelProvider = loglLevelProvider;
  }

  @Override
  public PlaybackEngine get() {
    // Arguments are pulled left to right on each call; a null from the module becomes a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providePlaybackEngine(
            contextProvider.get(), sessionProvider.get(), loglLevelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlaybackEngine> create(
      PlaybackModule module,
      a_2<Context> contextProvider,
      a_2<SessionProvider> sessionProvider,
      a_2<LogLevel> loglLevelProvider) {
    return new PlaybackModule_ProvidePlaybackEngineFactory(
        module, contextProvider, sessionProvider, loglLevelProvider);
  }
}
