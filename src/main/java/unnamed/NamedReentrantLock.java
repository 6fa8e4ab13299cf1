/*
 * Hands out reentrant locks keyed by name, so every instance made with the same name locks the
 * same ReentrantLock. A tracer is attached only when tracing is requested.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class NamedReentrantLock {
    public static final AppHelpers4 LOCK_MONITOR = new AppHelpers4(15);
    public static final LinkedHashMap<String, ReentrantLock> lockTable = new LinkedHashMap<>();
    public final ReentrantLock lock;
    public final DispatchRunnable8 tracer;

    public NamedReentrantLock(String name, boolean traced) {
        ReentrantLock reentrantLock;
        // All instances created with the same name share one lock.
        synchronized (LOCK_MONITOR) {
            LinkedHashMap<String, ReentrantLock> linkedHashMap = lockTable;
            ReentrantLock existing = linkedHashMap.get(name);
            if (existing == null) {
                existing = new ReentrantLock();
                linkedHashMap.put(name, existing);
            }
            reentrantLock = existing;
        }
        this.lock = reentrantLock;
        // Stays null when traced is false.
        this.tracer = traced ? new DispatchRunnable8(name) : null;
    }
}
