/*
 * Dagger factory that calls PlaybackModule.providePowerManager on each get(), using a Context
 * taken from contextProvider. Because the provider method is not marked @Nullable, a null from the
 * module is rejected with a NullPointerException carrying the message shown.
 */
package io.audioengine.mobile.play;

import android.content.Context;
import android.os.PowerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.a.a_2;

public final class PlaybackModule_ProvidePowerManagerFactory implements Factory<PowerManager> {
  private final PlaybackModule module;

  private final a_2<Context> contextProvider;

  public PlaybackModule_ProvidePowerManagerFactory(
      PlaybackModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PowerManager get() {
    return Preconditions.checkNotNull(
        module.providePowerManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PowerManager> create(
      PlaybackModule module, a_2<Context> contextProvider) {
    return new PlaybackModule_ProvidePowerManagerFactory(module, contextProvider);
  }

  /**
   * Calls the module directly, without the null check that get() performs.
   */
  public static PowerManager proxyProvidePowerManager(
      PlaybackModule instance, Context context) {
    return instance.providePowerManager(context);
  }
}
