/*
 * Adapts EncryptionModule.provideMrCrypto into a provider. Its get calls the module on every call,
 * with no caching, and throws NullPointerException if the module returns null.
 */
package io.audioengine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.audioengine.crypt.MrCrypto;

public final class EncryptionModule_ProvideMrCryptoFactory implements Factory<MrCrypto> {
  private final EncryptionModule module;

  public EncryptionModule_ProvideMrCryptoFactory(EncryptionModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MrCrypto get() {  
    return Preconditions.checkNotNull(
        module.provideMrCrypto(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MrCrypto> create(EncryptionModule module) {  
    return new EncryptionModule_ProvideMrCryptoFactory(module);
  }
}
