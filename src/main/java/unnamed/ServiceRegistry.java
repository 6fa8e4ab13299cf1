/*
 * Holds a key, label and entry list, plus one static listener set shared by all instances. Both
 * accessors return null once SingletonRegistry.crashingObjects holds their target, and any
 * Throwable they raise is reported to handleThrowable.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ServiceRegistry {
    /**
     * A copy-on-write set: each iteration sees a snapshot, so adding while iterating does not
     * throw ConcurrentModificationException.
     */
    public static final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
    public final String key;
    public final String label;
    public final List entries;

    public ServiceRegistry(String key, String label, List entries) {
        this.key = key;
        this.label = label;
        this.entries = entries;
    }

    // Returns null once this class has been marked as failed.
    public static final CopyOnWriteArraySet getListeners() {
        if (SingletonRegistry.crashingObjects.contains(ServiceRegistry.class)) {
            return null;
        }
        try {
            return listeners;
        } catch (Throwable t) {
            SingletonRegistry.handleThrowable(ServiceRegistry.class, t);
            return null;
        }
    }

    public final String getKey() {
        // This checks the instance itself, not the class as getListeners does, so marking one
        // instance as failed affects only that instance's key.
        if (SingletonRegistry.crashingObjects.contains(this)) {
            return null;
        }
        try {
            return this.key;
        } catch (Throwable t) {
            // The failure is reported against this instance, and the caller gets null instead of
            // an exception.
            SingletonRegistry.handleThrowable(this, t);
            return null;
        }
    }
}
