/*
 * Provider exposing one shared instance. The constructor wraps a fresh PhiHolder in a
 * ProviderHolder, and get casts that holder's value field to PhiHolder.
 */
package unnamed;

import javax.inject.Provider;

public final class PhiSingletonProvider implements Provider {
    public static final PhiSingletonProvider instance = new PhiSingletonProvider();
    public final ProviderHolder provider;

    public PhiSingletonProvider() {
        PhiHolder delegate = new PhiHolder();
        this.provider = new ProviderHolder(delegate);
    }

    @Override // unnamed.Provider
    public final Object get() {
        PhiHolder phiHolder = (PhiHolder) this.provider.value;
        return phiHolder;
    }
}
