package unnamed;

import java.io.Serializable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Mode 1 holds keyed, insertion-ordered collections; any other mode holds
 * concurrent collections with a lock object.
 */
public final class ListenerRegistry2 {

    public final Object listeners;
    public final Serializable pending;
    public volatile boolean active;
    public final Object lock;

    public ListenerRegistry2(int mode) {
        switch (mode) {
            default:
                listeners = new CopyOnWriteArraySet<>();
                pending = new ConcurrentLinkedQueue<>();
                lock = new Object();
                // active is assigned only here. Mode 1 leaves it at its default of false.
                active = false;
                break;
            // Mode 1 (keyed collections), which no file builds, stands in ListenerRegistry2UnbuiltCases.
        }
    }

    /**
     * Null is ignored. An exception from closing is reported, not thrown, so the caller carries
     * on.
     */
    public static void closeQuietly(AutoCloseable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }
}
