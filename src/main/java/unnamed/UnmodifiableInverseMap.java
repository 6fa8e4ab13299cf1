/*
 * Read-only Map over a delegate that also builds, once in the constructor, an inverse
 * LinkedHashMap from each value to its key. Reads go to the delegate, or to entry, key and value
 * views and a size fetched in the constructor. Every mutating method throws
 * UnsupportedOperationException. The views come from the delegate, but size and inverse are fixed
 * at construction. So if the delegate changes later, get and the views reflect it while size and
 * inverse do not.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class UnmodifiableInverseMap implements Map, KMappedMarker {
    public final Map delegate;
    /**
     * If two keys share a value, the key iterated later wins, because put overwrites: {a=1, b=1}
     * gives {1=b}.
     */
    public final LinkedHashMap inverse;

    public UnmodifiableInverseMap(Map delegate) {
        delegate.getClass();
        this.delegate = delegate;
        Iterable entriesIterable = delegate.entrySet();
        // Sizes the inverse from the entry count; any computed capacity under 16, including that
        // of an empty map, becomes 16.
        int initialCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entriesIterable, 10));
        int size = initialCapacity >= 16 ? initialCapacity : 16;
        LinkedHashMap linkedHashMap = new LinkedHashMap(size);
        Iterator iterator = entriesIterable.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            Map.Entry mapEntry = (Map.Entry) element;
            linkedHashMap.put(mapEntry.getValue(), mapEntry.getKey());
        }
        this.inverse = linkedHashMap;
        // The three views are fetched once here and returned as is by entrySet, keySet and values.
        this.entries = this.delegate.entrySet();
        // Size is read once, so size() does not follow later changes to the delegate.
        this.size = this.delegate.size();
        this.keys = this.delegate.keySet();
        this.valueCollection = this.delegate.values();
    }
    public final Set entries;
    public final int size;
    public final Set keys;
    public final Collection valueCollection;

    public final void clear() {
        // Every mutator throws with the same message, leaving the delegate unchanged.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Map's default methods are overridden too, so compute and the others throw at once instead of
     * running their default code.
     */
    public final Object compute(Object key, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final Object computeIfAbsent(Object key, Function function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final Object computeIfPresent(Object key, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean containsKey(Object key) {
        // Lookups go to the delegate; inverse is not used here.
        return this.delegate.containsKey(key);
    }

    public final boolean containsValue(Object value) {
        return this.delegate.containsValue(value);
    }

    public final Set entrySet() {
        return this.entries;
    }

    public final Object get(Object key) {
        return this.delegate.get(key);
    }

    public final boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    public final Set keySet() {
        return this.keys;
    }

    public final Object merge(Object key, Object value, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final void putAll(Map map) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final Object putIfAbsent(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final Object remove(Object key) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final Object replace(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final void replaceAll(BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final int size() {
        return this.size;
    }

    public final Collection values() {
        return this.valueCollection;
    }

    /**
     * The two-argument remove and three-argument replace throw as well.
     */
    public final boolean remove(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean replace(Object key, Object oldValue, Object newValue) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

}
