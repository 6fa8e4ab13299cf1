/*
 * Copies the service from a provider into an AccountEngine's package-visible field. The engine's
 * constructor reaches injectMembers through its component's inject method, so the field is set
 * before any request method is called.
 */
package io.audioengine;

import b.a.a_2;

import dagger.MembersInjector;

public final class AccountEngine_MembersInjector implements MembersInjector<AccountEngine> {

  private final a_2<AudioEngineService> mAudioEngineServiceProvider;

  public AccountEngine_MembersInjector(a_2<AudioEngineService> mAudioEngineServiceProvider) {
    assert mAudioEngineServiceProvider != null;
    this.mAudioEngineServiceProvider = mAudioEngineServiceProvider;
  }

  public static MembersInjector<AccountEngine> create(a_2<AudioEngineService> mAudioEngineServiceProvider) {
    return new AccountEngine_MembersInjector(mAudioEngineServiceProvider);
  }

  @Override
  public void injectMembers(AccountEngine instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on each injection. The component wraps this provider in DoubleCheck, so within one
    // component every injected engine receives the same service.
    instance.mAudioEngineService = mAudioEngineServiceProvider.get();
  }

  public static void injectMAudioEngineService(AccountEngine instance, a_2<AudioEngineService> mAudioEngineServiceProvider) {
    instance.mAudioEngineService = mAudioEngineServiceProvider.get();
  }
}
