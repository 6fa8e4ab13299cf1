/*
 * Returns the current thread's event loop; the first call on a thread creates a ThreadEventLoop
 * bound to that thread and caches it in the ThreadLocal for later calls.
 */
package unnamed;

public abstract class PerThreadHolder {
    public static final ThreadLocal HOLDER = new ThreadLocal();

    public static EventLoopBase getInstance() {
        ThreadLocal threadLocal = HOLDER;
        EventLoopBase eventLoopBase = (EventLoopBase) threadLocal.get();
        if (eventLoopBase == null) {
            eventLoopBase = new ThreadEventLoop(java.lang.Thread.currentThread());
            threadLocal.set(eventLoopBase);
        }
        return eventLoopBase;
    }
}
