/*
 * Adapts AudioEngineModule.provideAudioEngineService to Dagger's Factory interface. get fetches a
 * value from the retrofit provider, asks the module to build the service from it and turns null
 * into a NullPointerException. Every get calls the module again. proxyProvideAudioEngineService
 * calls the module directly without the null check.
 */
package io.audioengine.mobile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import g.n;

import javax.a.a_2;

public final class AudioEngineModule_ProvideAudioEngineServiceFactory
    implements Factory<AudioEngineService> {
  private final AudioEngineModule module;

  private final a_2<n> retrofitProvider;

  public AudioEngineModule_ProvideAudioEngineServiceFactory(
      AudioEngineModule module, a_2<n> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AudioEngineService get() {
    return Preconditions.checkNotNull(
        module.provideAudioEngineService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AudioEngineService> create(
      AudioEngineModule module, a_2<n> retrofitProvider) {
    return new AudioEngineModule_ProvideAudioEngineServiceFactory(module, retrofitProvider);
  }

  public static AudioEngineService proxyProvideAudioEngineService(
      AudioEngineModule instance, n retrofit) {
    return instance.provideAudioEngineService(retrofit);
  }
}
