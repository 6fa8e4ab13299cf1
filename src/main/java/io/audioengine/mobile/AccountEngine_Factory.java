/*
 * Creates a new AccountEngine on every get, each wrapping whatever AudioEngineService the injected
 * provider returns at that moment. Nothing is cached here, so sharing depends on how that provider
 * is set up.
 */
package io.audioengine.mobile;

import dagger.internal.Factory;

import javax.a.a_2;

public final class AccountEngine_Factory implements Factory<AccountEngine> {
  private final a_2<AudioEngineService> audioEngineServiceProvider;

  public AccountEngine_Factory(a_2<AudioEngineService> audioEngineServiceProvider) {
    this.audioEngineServiceProvider = audioEngineServiceProvider;
  }

  @Override
  public AccountEngine get() {
    return new AccountEngine(audioEngineServiceProvider.get());
  }

  public static Factory<AccountEngine> create(a_2<AudioEngineService> audioEngineServiceProvider) {
    return new AccountEngine_Factory(audioEngineServiceProvider);
  }
}
