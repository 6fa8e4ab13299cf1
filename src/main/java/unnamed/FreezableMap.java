package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * LinkedHashMap, so insertion order is kept. put, putAll, remove and clear all pass through
 * ensureMutable() first.
 */
public final class FreezableMap extends LinkedHashMap {

    public static final FreezableMap EMPTY;

    static {
        final FreezableMap emptyMap = new FreezableMap();
        EMPTY = emptyMap;
        // EMPTY is shared and frozen, so any write to it goes to ErrorReporter.reject().
        emptyMap.mutable = false;
    }

    public boolean mutable;

    public FreezableMap() {
        this.mutable = true;
    }

    /**
     * The copy constructor leaves mutable false, so the result is frozen unless a caller sets the
     * flag.
     */
    public FreezableMap(Map map) {
        super(map);
    }

    /**
     * Returns a mutable clone of this {@link FreezableMap}.
     */
    public final FreezableMap mutableCopy() {
        FreezableMap freezableMap;
        // An empty source yields a fresh mutable map; a non-empty one is copied and then unfrozen.
        if (isEmpty()) {
            freezableMap = new FreezableMap();
        } else {
            freezableMap = new FreezableMap(this);
            freezableMap.mutable = true;
        }
        return freezableMap;
    }

    public final void ensureMutable() {
        if (!mutable) {
            ErrorReporter.reject();
        }
    }

    @Override public final void clear() {
        ensureMutable();
        super.clear();
    }

    @SuppressWarnings("unchecked")
    @Override public final Set entrySet() {
        // An empty map always hands out Collections.EMPTY_SET, which is immutable.
        return isEmpty() ? Collections.EMPTY_SET : super.entrySet();
    }

    @Override public final boolean equals(Object o) {
        // This is overridden to allow for comparison of two maps containing byte[] values. If there
        // are no byte[] values, this will return the old equals implementation.
        if (!(o instanceof Map)) {
            return false;
        }
        Map<Object, Object> other = (Map<Object, Object>) o;
        if (this == other) {
            return true;
        }
        if (size() != other.size()) {
            return false;
        }

        for (Map.Entry<Object, Object> entry : ((Set<Map.Entry<Object, Object>>) entrySet())) {
            if (!other.containsKey(entry.getKey())) {
                return false;
            }
            Object value = entry.getValue();
            Object otherValue = other.get(entry.getKey());
            if (value instanceof byte[] && otherValue instanceof byte[]) {
                if (!Arrays.equals((byte[]) value, (byte[]) otherValue)) {
                    return false;
                }
            } else if (!value.equals(otherValue)) {
                return false;
            }
        }

        return true;
    }

    @Override public final int hashCode() {
        // This is overridden to allow for hashing of maps containing byte[] values. If there are no
        // byte[] values, this will return the same answer as the old hashCode implementation.
        int result = 0;
        for (Map.Entry<Object, Object> entry : ((Set<Map.Entry<Object, Object>>) entrySet())) {
            // Each entry adds key hash XOR value hash, so entry order does not change the sum.
            // Byte arrays are hashed by content, so maps that are equal under equals() hash alike.
            result += ((hashCodeOf(entry.getKey()) ^ hashCodeOf(entry.getValue())));
        }
        return result;
    }

    /**
     * Helper function used by {@link #hashCode} to consistently get the hash code of objects
     * within this {@link FreezableMap}. This takes care of making sure byte arrays work
     * as expected when hash coding.
     *
     * @param value The value to be hashed
     * @return The hash code
     */
    public static int hashCodeOf(final Object value) {
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            int length = bytes.length;
            int h = com.google.protobuf.Internal.hashCode(bytes);
            // A content hash of 0 is returned as 1.
            return h == 0 ? 1 : h;
        } else if (value instanceof com.google.protobuf.Internal.EnumLite) {
            ErrorReporter.reject();
            return 0;
        } else {
            return value.hashCode();
        }
    }

    @Override public final Object put(Object key, Object value) {
        ensureMutable();
        // getClass() throws NullPointerException on a null key or value before anything is stored.
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    @Override public final void putAll(Map map) {
        ensureMutable();
        // Every entry is checked first, so a null anywhere leaves the map unchanged.
        for (Object key : map.keySet()) {
            key.getClass();
            Object value = map.get(key);
            value.getClass();
        }
        super.putAll(map);
    }

    @Override public final Object remove(Object key) {
        ensureMutable();
        return super.remove(key);
    }
}
