/*
 * Adapts AudioEngineModule.provideRetrofit to Dagger's Factory interface. It takes the HTTP client
 * and Gson from separate providers on each get and rejects a null result. create is used for
 * wiring, and proxyProvideRetrofit calls the module directly, skipping the null check.
 */
package io.audioengine.mobile;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import e.y;

import g.n;

import javax.a.a_2;

public final class AudioEngineModule_ProvideRetrofitFactory implements Factory<n> {
  private final AudioEngineModule module;

  private final a_2<y> okClientProvider;

  private final a_2<Gson> gsonProvider;

  public AudioEngineModule_ProvideRetrofitFactory(
      AudioEngineModule module,
      a_2<y> okClientProvider,
      a_2<Gson> gsonProvider) {
    this.module = module;
    this.okClientProvider = okClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public n get() {
    // The client provider is read before the Gson provider. Each get calls the module again rather
    // than caching the result.
    return Preconditions.checkNotNull(
        module.provideRetrofit(okClientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<n> create(
      AudioEngineModule module,
      a_2<y> okClientProvider,
      a_2<Gson> gsonProvider) {
    return new AudioEngineModule_ProvideRetrofitFactory(module, okClientProvider, gsonProvider);
  }

  public static n proxyProvideRetrofit(
      AudioEngineModule instance, y okHttpClient, Gson gson) {
    return instance.provideRetrofit(okHttpClient, gson);
  }
}
