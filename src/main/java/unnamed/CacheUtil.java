package unnamed;

import java.util.Iterator;

public abstract class CacheUtil {
    /**
     * Process-wide map. clearCache locks on the CacheUtil class, so concurrent calls do not
     * interleave.
     */
    public static final ArrayMap cache = new ArrayMap(0);

    public static synchronized void clearCache() {
        ArrayMap cache = CacheUtil.cache;
        Iterator iterator = ((ArrayMapValues) cache.values()).iterator();
        if (!iterator.hasNext()) {
            cache.clear();
            return;
        }
        // Stored values are cleared along with the rest of the map
        cache.clear();
    }
}
