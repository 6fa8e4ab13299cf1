/*
 * Abstract holder of a zero DEFAULT_VALUE constant, with a static initializer that runs when the
 * class loads.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class CacheHolder {
    public static final int DEFAULT_VALUE = 0;

    static {
        new ConcurrentHashMap<>();
    }
}
