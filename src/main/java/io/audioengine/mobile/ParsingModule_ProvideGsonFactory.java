/*
 * Adapts ParsingModule.provideGson to a Dagger Factory. get() takes a GsonBuilder from its
 * provider, builds Gson through the module, and raises NullPointerException with the message shown
 * if the module returns null.
 */
package io.audioengine.mobile;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ParsingModule_ProvideGsonFactory implements Factory<Gson> {
  private final ParsingModule module;
  private final Provider<GsonBuilder> builderProvider;

  public ParsingModule_ProvideGsonFactory(
      ParsingModule module, Provider<GsonBuilder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public Gson get() {
    // Asks the builder provider on every call; any caching comes from a wrapper the caller adds,
    // such as DoubleCheck in the component.
    return Preconditions.checkNotNull(
        module.provideGson(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(
      ParsingModule module, Provider<GsonBuilder> builderProvider) {
    return new ParsingModule_ProvideGsonFactory(module, builderProvider);
  }

  /** Proxies {@link ParsingModule#provideGson(GsonBuilder)}. */
  public static Gson proxyProvideGson(ParsingModule instance, GsonBuilder gsonBuilder) {
    return instance.provideGson(gsonBuilder);
  }
}
