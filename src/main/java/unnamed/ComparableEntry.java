/*
 * A key/value entry in a SmallSortedMap, ordered by its Comparable key. setValue lets the owning
 * map refuse the change through checkMutable before the value is replaced. equals and hashCode
 * follow the Map.Entry rules, so an instance can equal any Map.Entry with equal key and value. The
 * owner and key are final, and only the value can change.
 */
package unnamed;

import java.util.Map;

public final class ComparableEntry implements Comparable, Map.Entry {
    public final SmallSortedMap owner;
    public final Comparable key;
    public Object value;

    public ComparableEntry(SmallSortedMap owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    /**
     * Entries sort by key alone. Another kind of object throws ClassCastException, and a null key
     * throws NullPointerException.
     */
    @Override // java.lang.Comparable
    public final int compareTo(Object o) {
        ComparableEntry that = (ComparableEntry) o;
        return this.key.compareTo(that.key);
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object value) {
        // checkMutable runs before the write, so a refusal leaves the old value in place.
        this.owner.checkMutable();
        Object oldValue = this.value;
        this.value = value;
        return oldValue;
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof Map.Entry) {
            Map.Entry that = (Map.Entry) object;
            Comparable comparable = this.key;
            Object otherKey = that.getKey();
            if (comparable == null ? otherKey == null : comparable.equals(otherKey)) {
                Object value = this.value;
                Object otherValue = that.getValue();
                if (value == null ? otherValue == null : value.equals(otherValue)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        Comparable comparable = this.key;
        int hashCode = comparable == null ? 0 : comparable.hashCode();
        Object value = this.value;
        // Key hash XOR value hash, with 0 for null, as Map.Entry requires. For example, key "a"
        // and a null value give "a".hashCode().
        return hashCode ^ (value != null ? value.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String keyString = String.valueOf(this.key);
        String valueString = String.valueOf(this.value);
        // The builder is sized exactly for "key=value": key "a" and value "bc" give 1 + 1 + 2 = 4
        // characters.
        int keyLength = keyString.length() + 1;
        int capacity = valueString.length() + keyLength;
        return ReadingFilter.appendThree(new StringBuilder(capacity), keyString, "=", valueString);
    }
}
