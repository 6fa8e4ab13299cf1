/*
 * Entry of a SmallSortedMap with a fixed key and a changeable value. compareTo orders entries by
 * key. equals and hashCode follow the Map.Entry contract, so this entry equals any Map.Entry with
 * an equal key and value. setValue asks the owning map's checkMutable before it changes anything.
 */
package unnamed;

import java.util.Map;

public final class SmallSortedMapEntry implements Map.Entry, Comparable {
    public Object value;
    public final Comparable key;
    public final SmallSortedMap map;

    public SmallSortedMapEntry(SmallSortedMap map, Comparable key, Object value) {
        this.map = map;
        this.key = key;
        this.value = value;
    }

    @Override
    public final int compareTo(Object obj) {
        // The other object must be a SmallSortedMapEntry, or the cast throws. A null key here
        // throws NullPointerException.
        return this.key.compareTo(((SmallSortedMapEntry) obj).key);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object otherKey = entry.getKey();
            if (this.key == null ? otherKey == null : this.key.equals(otherKey)) {
                Object otherValue = entry.getValue();
                if (this.value == null ? otherValue == null : this.value.equals(otherValue)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Object objA = this.key;
        // Null keys and values count as hash 0. Combining them with XOR matches the standard
        // Map.Entry hash.
        int keyHash = objA == null ? 0 : objA.hashCode();
        Object objB = this.value;
        return keyHash ^ (objB == null ? 0 : objB.hashCode());
    }

    @Override
    public final Object setValue(Object value) {
        // The check runs before the old value is read or replaced.
        this.map.checkMutable();
        Object oldValue = this.value;
        this.value = value;
        return oldValue;
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
