/*
 * Builder that collects key-value pairs through the base class and produces a RegularBiMap. Each
 * put returns this builder so calls can be chained. An empty builder yields the shared
 * RegularBiMap.EMPTY, and keep-last building is refused with UnsupportedOperationException.
 */
package unnamed;

import java.util.Map;

public final class BiMapBuilder extends DocFileRequest {
    public BiMapBuilder(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public final DocFileRequest put(Object key, Object value) {
        super.put(key, value);
        return this;
    }

    @Override
    public final DocFileRequest putAll(Iterable entries) {
        super.putAll(entries);
        return this;
    }

    @Override
    public final DocFileRequest putAll(Map map) {
        // Casts the argument to ClassKeyedMap and routes its entry set through the iterable
        // overload, so a map of any other type fails with ClassCastException.
        putAll(((ClassKeyedMap) map).entrySet());
        return this;
    }

    @Override
    public final RegularBiMap build() {
        if (this.size == 0) {
            return RegularBiMap.EMPTY;
        }
        Object[] entries = (Object[]) this.entries;
        int size = this.size;
        return new RegularBiMap(size, entries);
    }

    public final void putEntry(EntryKey key, String value) {
        super.put(key, value);
    }

    @Override
    public final ClassKeyedMap buildKeepingLast() {
        throw new UnsupportedOperationException("Not supported for bimaps");
    }
}
