/*
 * Process-wide holder for a volatile cached callbacks value, a stored failure, and a shared lock
 * object created at class load.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class GlobalState {
    public static volatile SharedCallbacks cachedValue;
    public static Throwable failure;
    public static final Object lock;

    static {
        Logger.getLogger(GlobalState.class.getName());
        lock = new Object();
    }
}
