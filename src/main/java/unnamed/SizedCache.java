/*
 * Holds a non-null Logger22 source, a float threshold and a concurrent map that starts empty.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SizedCache {
    public final Logger22 source;
    public final float threshold;
    public final ConcurrentHashMap cache;

    public SizedCache(Logger22 source, float threshold) {
        // A null source fails here with a NullPointerException, not later on use.
        source.getClass();
        this.source = source;
        this.threshold = threshold;
        this.cache = new ConcurrentHashMap();
    }
}
