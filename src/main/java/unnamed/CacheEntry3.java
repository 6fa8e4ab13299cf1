/*
 * Holds a cached value with a timestamp and extras; getCachedString returns value cast to String
 * only when FeatureFlags.enabled and RuntimeState.isReady() both hold, else null.
 */
package unnamed;

public final class CacheEntry3 {
    public long timestamp;
    public Object value;
    public Object extraValue;
    public Object extra;

    public static CacheEntry3 instance;
    public boolean loaded;

    public String getCachedString() {
        if (FeatureFlags.enabled.get() && RuntimeState.isReady()) {
            return (String) this.value;
        }
        return null;
    }
}
