/*
 * A map entry view over a CompactMap that keeps its key and a cached slot index. When the map has
 * a delegate map, reads and writes go straight to it. Otherwise refreshIndex finds the key's slot
 * again before the value array is touched, because the cached index goes stale as entries move.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class IndexedMapEntry extends MapEntryBase {
    public final CompactMap map;
    public final Object key;
    public int index;

    public IndexedMapEntry(final CompactMap map, final int index) {
        this.map = map;
        final Object sentinel = CompactMap.SENTINEL;
        this.key = map.keys()[index];
        this.index = index;
    }

    public final void refreshIndex() {
        // Searches again only when the cached slot is -1, lies past the current size, or now holds
        // a different key.
        if (this.index == -1 || this.index >= this.map.size() || !Objects.equals(this.key, this.map.keys()[this.index])) {
            final Object sentinel = CompactMap.SENTINEL;
            this.index = this.map.indexOf(this.key);
        }
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        final Map delegateMap = this.map.delegateMap();
        if (delegateMap != null) {
            return delegateMap.get(this.key);
        }
        this.refreshIndex();
        if (this.index == -1) {
            return null;
        }
        return this.map.valueArray()[this.index];
    }

    @Override
    public final Object setValue(final Object o) {
        final CompactMap map = this.map;
        final Map delegateMap = map.delegateMap();
        final Object key = this.key;
        if (delegateMap != null) {
            return delegateMap.put(key, o);
        }
        this.refreshIndex();
        // If the key is gone from the map, it is stored again through put and no previous value is
        // reported.
        if (this.index == -1) {
            map.put(key, o);
            return null;
        }
        final Object value = map.valueArray()[this.index];
        map.valueArray()[this.index] = o;
        return value;
    }
}
