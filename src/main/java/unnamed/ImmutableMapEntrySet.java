/*
 * Entry-set view of an ImmutableMap, backed by an entries array and a fixed size. Iteration and
 * array copying go through the list form built by createAsList, while membership is checked
 * against the map itself.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableMapEntrySet extends IndexedImmutableSet {
    public final transient ImmutableMap map;
    public final transient Object[] entries;
    public final transient int size;

    public ImmutableMapEntrySet(ImmutableMap map, Object[] entries, int size) {
        this.map = map;
        this.entries = entries;
        this.size = size;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        return asList().copyIntoArray(dst);
    }

    @Override
    public final Iterator iterator() {
        return asList().listIterator(0);
    }

    @Override
    public final boolean contains(Object o) {
        if (o instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) o;
            Object key = entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                return false;
            }

            // An entry matches when the map's value for its key equals the entry's value. An entry
            // with a null value never matches, and any object that is not an entry returns false.
            return value.equals(this.map.get(key));
        } else {
            return false;
        }
    }

    @Override
    public final ImmutableList createAsList() {
        return new EntrySetAsList(this);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
