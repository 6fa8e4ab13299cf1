/*
 * Map-building helpers over Kotlin Pair values. Most builders make insertion-ordered
 * LinkedHashMaps sized by CollectionsUtil.mapCapacity, and some return the shared empty map or a
 * singleton map for small inputs. putPairs and putIterable do the copying, so a later pair with a
 * repeated key overwrites the earlier one. getOrFail reads a key, falling back to a
 * DefaultingMap's default function.
 */
package unnamed;

// Library twin, left out of the build: a copy of kotlin.collections.MapsKt (kotlin-stdlib);
// its callers use the real kotlin.collections.MapsKt (toSingleOrEmptyMap = Map.toMap()).


import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public class MapsKt extends CollectionsUtil {
    public MapsKt() {
        super(0);
    }

    public MapsKt(int i) {
        super(0);
    }

    public static Object getOrFail(Map $this$getOrFail, Object key) {
        $this$getOrFail.getClass();
        // For a DefaultingMap, the lookup goes to its inner LinkedHashMap, and a truly absent key
        // is passed to defaultValue instead of failing.
        if ($this$getOrFail instanceof DefaultingMap) {
            DefaultingMap defaultingMap = (DefaultingMap) $this$getOrFail;
            LinkedHashMap map = defaultingMap.map;
            Object value = map.get(key);
            // A null value alone does not mean missing: containsKey separates a key stored with
            // null, which returns null, from an absent key.
            if (value == null && !map.containsKey(key)) {
                // a missing key is handed to the map's default function
                return defaultingMap.defaultValue.invoke(key);
            }
            return value;
        }
        Object value = $this$getOrFail.get(key);
        if (value == null && !$this$getOrFail.containsKey(key)) {
            // For any other map, an absent key is reported through AccessibilityDelegate.failWith
            // with a message naming the key. null is returned if that call comes back.
            AccessibilityDelegate.failWith(StringBuilderUtils.concat("Key ", key, " is missing in the map."));
            return null;
        }
        return value;
    }

    public static HashMap hashMapOf(
            Pair... pairs) {
        HashMap answer =

                new HashMap(CollectionsUtil.mapCapacity(pairs.length));
        putPairs(answer, pairs);
        return answer;
    }

    public static Map mapOf(
            Pair... pairs) {
        pairs.getClass();
        // With no pairs, the Kotlin library's shared emptyMap is returned rather than a new map.
        // Otherwise a LinkedHashMap keeps the pairs in insertion order.
        if (pairs.length > 0) {
            LinkedHashMap answer = new LinkedHashMap(CollectionsUtil.mapCapacity(pairs.length));
            putPairs(answer, pairs);
            return answer;
        }
        return kotlin.collections.MapsKt.emptyMap();
    }

    public static LinkedHashMap linkedMapOf(
            Pair... pairs) {
        LinkedHashMap answer = new LinkedHashMap(CollectionsUtil.mapCapacity(pairs.length));
        putPairs(answer, pairs);
        return answer;
    }

    public static LinkedHashMap plusMap(Map plus, Map other) {
        plus.getClass();
        other.getClass();
        // Entries of other are put after those of plus, so on a shared key the value from other
        // wins. Neither input is changed.
        LinkedHashMap answer = new LinkedHashMap(plus);
        answer.putAll(other);
        return answer;
    }

    public static Map plusPair(Map plus, Pair pair) {
        plus.getClass();
        pair.getClass();
        // An empty map plus one pair gives a singleton map from CollectionsUtil.singletonMapOf.
        // Otherwise a copy is made, and the pair's value replaces any value already under that
        // key.
        if (plus.isEmpty()) {
            return CollectionsUtil.singletonMapOf(pair);
        } else {
            AbstractMap answer = new LinkedHashMap(plus);
            answer.put(pair.getFirst(), pair.getSecond());
            return answer;
        }
    }

    public static final void putPairs(HashMap to,
                                      Pair[] pairs) {
        pairs.getClass();
        for (Pair pair : pairs) {
            to.put(pair.getFirst(), pair.getSecond());
        }
    }

    public static void putIterable(
            Map to, Iterable b) {
        to.getClass();
        b.getClass();
        // Each element of b is cast to Pair, so an iterable holding anything else throws
        // ClassCastException.
        for (Pair pair : (Iterable<Pair>) b) {
            to.put(pair.getFirst(), pair.getSecond());
        }
    }

    public static Map mapFromPairs(
            List a) {
        a.getClass();
        int size = a.size();
        // The list size picks the result. 0 gives the shared empty map, 1 a singleton map of the
        // first pair, and 2 or more a LinkedHashMap filled in list order. For example, [a to 1, a
        // to 2] gives {a=2}.
        if (size != 0) {
            if (size != 1) {
                LinkedHashMap answer = new LinkedHashMap(CollectionsUtil.mapCapacity(a.size()));
                putIterable(answer, a);
                return answer;
            } else {
                return CollectionsUtil.singletonMapOf((Pair) a.get(0));
            }
        } else {
            return kotlin.collections.MapsKt.emptyMap();
        }
    }

    public static Map toSingleOrEmptyMap(
            Map $this$toSingleOrEmptyMap) {
        $this$toSingleOrEmptyMap.getClass();
        // Same size rule as mapFromPairs. An empty map gives the shared emptyMap, a single entry
        // becomes an immutable Collections.singletonMap, and larger maps are copied into a new
        // LinkedHashMap in their iteration order.
        switch ($this$toSingleOrEmptyMap.size()) {
            case 0:
                return kotlin.collections.MapsKt.emptyMap();
            case 1:
                java.util.Map.Entry entry = (java.util.Map.Entry) $this$toSingleOrEmptyMap.entrySet().iterator().next();
                Map map = Collections.singletonMap(entry.getKey(), entry.getValue());
                map.getClass();
                return (Map) map;
            default:
                return new LinkedHashMap($this$toSingleOrEmptyMap);
        }
    }

    public static LinkedHashMap toLinkedMap(
            Map $this$toMap) {
        $this$toMap.getClass();
        // Always a new LinkedHashMap, even for empty or one-entry input, so the caller may modify
        // it.
        LinkedHashMap copy = new LinkedHashMap($this$toMap);
        return copy;
    }
}
