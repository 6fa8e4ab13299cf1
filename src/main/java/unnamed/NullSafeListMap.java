/*
 * Map wrapper over a delegate whose values are read as lists, which hides the null key from reads.
 * Lookups by null miss, size and isEmpty discount a null key, and the key and entry sets are
 * filtered views from MapViews.filter. put, putAll, remove, clear and values() go straight to the
 * delegate, and getValue2 returns the delegate itself.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NullSafeListMap extends UiHelpers2 implements Map {

    public final Map delegate;

    public NullSafeListMap(Map map) {
        super(19);
        this.delegate = map;
    }

    @Override
    public final void clear() {
        this.delegate.clear();
    }

    @Override
    public final boolean containsKey(Object key) {
        // A null key reads as absent even when the delegate holds one.
        return key != null && this.delegate.containsKey(key);
    }

    @Override
    public final boolean containsValue(Object value) {
        // Scans this map's own entry set in order. A null argument matches a null value, any other
        // argument is compared with equals, and the scan stops at the first match. entrySet must
        // return an EntrySetView for this cast to succeed.
        Iterator it = ((EntrySetView) this.entrySet()).iterator();
        if (value == null) {
            do {
                if (!it.hasNext()) {
                    return false;
                }
            } while (((Map.Entry) it.next()).getValue() != null);
            return true;
        } else {
            do {
                if (!it.hasNext()) {
                    return false;
                }
            } while (!value.equals(((Map.Entry) it.next()).getValue()));
            return true;
        }
    }

    @Override
    public final Set entrySet() {
        return MapViews.filter(this.delegate.entrySet(),
                new EntryTransform(0));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null) {
            // null never equals this map. Any other object is compared through
            // CoroutineLauncher.isEqual.
            return CoroutineLauncher.isEqual(this, obj);
        }
        return false;
    }

    @Override
    public final Object get(Object key) {
        if (key == null) {
            return null;
        }
        // Values are cast to List, so a non-list value stored through put makes get throw
        // ClassCastException.
        return (List) this.delegate.get(key);
    }

    @Override
    public final int hashCode() {
        // The hash is computed from the filtered entry-set view rather than from the delegate.
        return MapViews.hashCodeOf(entrySet());
    }

    @Override
    public final boolean isEmpty() {
        boolean empty;
        Map map = delegate;
        if (map.isEmpty()) {
            empty = true;
        } else {
            empty = false;
            // A delegate holding only the null key counts as empty. For example, {null=[a]} is
            // empty, while {null=[a], k=[b]} is not.
            if (map.size() == 1) {
                empty = false;
                if (map.containsKey(null)) {
                    empty = true;
                }
            }
        }
        return empty;
    }

    @Override
    public final Set keySet() {
        return MapViews.filter(delegate.keySet(), new EntryTransform(1));
    }

    @Override
    public final Object put(Object key, Object value) {
        return this.delegate.put(key, value);
    }

    @Override
    public final void putAll(Map map) {
        this.delegate.putAll(map);
    }

    @Override
    public final Object remove(Object key) {
        return this.delegate.remove(key);
    }

    @Override
    public final int size() {
        int i;
        Map map = this.delegate;
        int size = map.size();
        // For example, a delegate with keys null and k reports size 1.
        if (map.containsKey(null)) {
            i = 1;
        } else {
            i = 0;
        }
        return size - i;
    }

    @Override
    public final Collection values() {
        return this.delegate.values();
    }

    @Override
    public final Object getValue2() {
        return this.delegate;
    }
}
