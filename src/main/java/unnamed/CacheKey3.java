/*
 * Wraps an EventFlags so it can key a hash map: equality defers to EventFlags.equals and the hash
 * to its value field.
 */
package unnamed;

public final class CacheKey3 {
    public final EventFlags key;

    public CacheKey3(EventFlags key) {
        this.key = key;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof CacheKey3)) return false;
        else {
            EventFlags key2 = ((CacheKey3) other).key;
            return this.key.equals(key2);
        }
    }

    @Override
    public final int hashCode() {
        // Equal keys need equal value fields for hash lookups to work.
        return this.key.value.hashCode();
    }
}
