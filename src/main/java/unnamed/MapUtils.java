package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.Pair;

/**
 * Map building from pairs or from alternating keys and values, and strict lookups.
 */
public final class MapUtils {
    private MapUtils() {
    }

    /** A map of the pairs in order; a later pair with the same key replaces the earlier value. */
    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>... pairs) {
        if (pairs.length == 0) {
            return Collections.emptyMap();
        }
        LinkedHashMap<K, V> map = new LinkedHashMap<>(capacity(pairs.length));
        for (Pair<? extends K, ? extends V> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }

    public static <K, V> Map<K, V> singletonMapOf(Pair<? extends K, ? extends V> pair) {
        return Collections.<K, V>singletonMap(pair.getFirst(), pair.getSecond());
    }

    public static <K, V> Map<K, V> mapFromPairs(Iterable<? extends Pair<? extends K, ? extends V>> pairs) {
        LinkedHashMap<K, V> map = new LinkedHashMap<>();
        for (Pair<? extends K, ? extends V> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map.isEmpty() ? Collections.<K, V>emptyMap() : map;
    }

    public static <K, V> Map<K, V> toMap(Iterable<? extends Pair<? extends K, ? extends V>> pairs) {
        return mapFromPairs(pairs);
    }

    /**
     * A HashMap from alternating keys and values: {key1, value1, key2, value2, ...}. An odd count
     * leaves the last key without a value and throws.
     */
    public static HashMap hashMapOf(Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Keys and values must come in pairs");
        }
        HashMap map = new HashMap(capacity(keysAndValues.length / 2));
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public static HashMap createParamsMap(Object[] keysAndValues) {
        return hashMapOf(keysAndValues);
    }

    /** The value for key; a key the map does not hold throws NoSuchElementException. */
    public static <K, V> V getValue(Map<K, ? extends V> map, K key) {
        V value = map.get(key);
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }

    public static <K, V> V lookup(Map<K, ? extends V> map, K key) {
        return getValue(map, key);
    }

    public static <K, V> V getOrFail(Map<K, ? extends V> map, K key) {
        return getValue(map, key);
    }

    /** A new map with the entries of both; other's values win on equal keys. */
    public static <K, V> Map<K, V> plus(Map<? extends K, ? extends V> map, Map<? extends K, ? extends V> other) {
        LinkedHashMap<K, V> result = new LinkedHashMap<>(map);
        result.putAll(other);
        return result;
    }

    public static <K, V> Map<K, V> plusPair(Map<? extends K, ? extends V> map, Pair<? extends K, ? extends V> pair) {
        if (map.isEmpty()) {
            return Collections.<K, V>singletonMap(pair.getFirst(), pair.getSecond());
        }
        LinkedHashMap<K, V> result = new LinkedHashMap<>(map);
        result.put(pair.getFirst(), pair.getSecond());
        return result;
    }

    private static int capacity(int expectedSize) {
        return expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75f + 1.0f);
    }
}
