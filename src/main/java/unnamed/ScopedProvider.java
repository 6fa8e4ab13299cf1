package unnamed;

/**
 * ScopedProvider is a Provider decorator which stores the value provided by another Provider.
 *
 * * Persisting the provided instance is accomplished through double-check locking.
 */
public final class ScopedProvider implements Provider3 {

    public static final Object UNINITIALIZED = new Object();

    /**
     * Wraps the given provider so that its value is only created once. A {@link ScopedProvider}
     * is returned unchanged.
     *
     * @param key The provider to wrap
     * @return A provider that memoizes the value of {@code key}
     */
    public static Provider3 of(RawProvider key) {
        // An already memoizing provider is returned as-is, so wrapping it again never nests two
        // caches.
        if ((Object) key instanceof ScopedProvider) {
            return key;
        } else {
            ScopedProvider provider = new ScopedProvider();
            // The sentinel separates "not yet created" from a null result; a null from the factory
            // is stored and returned like any value.
            provider.instance = UNINITIALIZED;
            provider.factory = key;
            return provider;
        }
    }

    /** Holds the memoized instance of the {@link #factory} */
    public volatile Object instance;

    /**
     * Will be {@code null} after {@link #instance} has been initialized.
     *
     */
    public volatile RawProvider factory;

    @Override
    public final Object get() {
        // The volatile field is read once into a local; once initialized, this path never takes
        // the lock.
        Object instance = this.instance;
        if (instance == UNINITIALIZED) {
            synchronized (this) {
                // The field is read again under the lock, because another thread may have
                // initialized it meanwhile.
                instance = this.instance;
                if (instance == UNINITIALIZED) {
                    instance = this.factory.get();
                    // factory.get() may call back into this provider and store a value first; the
                    // same instance is accepted, and a different one throws.
                    Object currentInstance = this.instance;
                    if (currentInstance != UNINITIALIZED && currentInstance != instance) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning "
                                        + "different results: "
                                        + currentInstance
                                        + " & "
                                        + instance
                                        + ". This is likely due to a "
                                        + "circular dependency.");
                    }
                    // If the factory throws, instance stays UNINITIALIZED and factory is kept, so
                    // a later call retries.
                    this.instance = instance;
                    // Null out the reference to prevent leakage
                    this.factory = null;
                }
            }
        }
        return instance;
    }
}
