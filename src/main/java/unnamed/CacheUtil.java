/*
 * Holds one shared ArrayMap cache; clearCache empties it while holding the class lock.
 */
package unnamed;

public abstract class CacheUtil {
    public static final ArrayMap cache = new ArrayMap(0);

    public static synchronized void clearCache() {
        cache.clear();
    }
}
