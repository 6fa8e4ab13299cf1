package io.audioengine.mobile.play;

import dagger.Component;

import io.audioengine.mobile.ApplicationModule;
import io.audioengine.mobile.crypt.EncryptionModule;

/**
 * Component providing for important audioengine crypto objects, used for dependency injection
 *
 */
@Component(modules={ApplicationModule.class, EncryptionModule.class})
public interface CryptoComponent {

    // Fills the given data source's injected members from ApplicationModule and EncryptionModule.
    void inject(MrCryptoFileDataSource mrCryptoFileDataSource);
}
