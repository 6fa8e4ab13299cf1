/*
 * Wraps a provider so that its value is made once and then cached, using double-checked locking on
 * volatile fields. UNINITIALIZED is the sentinel for "not made yet", so a null from the provider
 * is cached like any other value.
 */
package unnamed;

public final class ScopedInstanceProvider implements ProviderHolder4 {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider2 provider;
    public volatile Object instance;

    public static ProviderHolder4 of(Provider2 provider) {
        // An argument that is already a ScopedInstanceProvider comes back as is, without a second
        // wrapper.
        if (provider instanceof ScopedInstanceProvider) {
            return (ProviderHolder4) provider;
        }
        ScopedInstanceProvider scopedProvider = new ScopedInstanceProvider();
        scopedProvider.instance = UNINITIALIZED;
        scopedProvider.provider = provider;
        return scopedProvider;
    }

    @Override
    public Object get() {
        Object currentInstance = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (currentInstance == uninitialized) {
            synchronized (this) {
                currentInstance = this.instance;
                if (currentInstance == uninitialized) {
                    currentInstance = this.provider.get();
                    // provider.get may call back into this get through a cycle and store a value
                    // first. The same object is accepted; a different one throws.
                    Object previousInstance = this.instance;
                    if (previousInstance == uninitialized || previousInstance == currentInstance) {
                        this.instance = currentInstance;
                        // The provider is released once the value is cached, and it is never
                        // called again.
                        this.provider = null;
                    } else {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + previousInstance + " & " + currentInstance + ". This is likely due to a circular dependency.");
                    }
                }
            }
        }
        return currentInstance;
    }

}
