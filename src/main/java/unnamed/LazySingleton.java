/*
 * Creates one object on demand from its factory and returns that same object on later calls.
 */
package unnamed;

public final class LazySingleton {
    public final InstanceFactory factory;
    public volatile Object instance;

    public LazySingleton(final InstanceFactory factory) {
        this.factory = factory;
    }

    public final Object getOrCreate(final MixedServiceHost mixedServiceHost) {
        // The volatile read lets callers skip the lock once an instance exists, and the creation
        // step runs under this object's monitor.
        if (this.instance == null) {
            final InstanceCall action = new InstanceCall(2, this, mixedServiceHost);
            synchronized (this) {
                action.invoke();
            }
        }
        // The field is read again after the guarded call; if it is still null, an error is
        // reported and null is returned.
        final Object instance = this.instance;
        if (instance != null) {
            return instance;
        }
        ErrorReporter.error("Single instance created couldn't return value");
        return null;
    }
}
