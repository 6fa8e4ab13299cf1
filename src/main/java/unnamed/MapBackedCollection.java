/*
 * Collection view over a map-like source, with kind choosing how each operation is routed: 0
 * treats elements as entries of an EntryMultimap, 1 exposes an ArrayMapBase's values, 2 a
 * CompactMap's values, and 3 (the default in most switches) an AbstractMap's values. No elements
 * are stored here, so every read and write goes to the source and shows its current state.
 * Operations that a kind does not override fall back to AbstractCollection, which works through
 * iterator().
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class MapBackedCollection extends AbstractCollection {
    public final int kind;
    public final Object source;

    /**
     * The single-argument form fixes kind 3, the AbstractMap case.
     */
    public MapBackedCollection(AbstractMap source) {
        this.kind = 3;
        this.source = source;
    }

    public MapBackedCollection(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void clear() {
        int i = this.kind;
        Object obj = this.source;
        // Clearing the view empties the whole source.
        switch (i) {
            case 0:
                ((EntryMultimap) obj).clear();
                return;
            case 1:
                ((ArrayMapBase) obj).clear();
                return;
            case 2:
                ((CompactMap) obj).clear();
                return;
            default:
                ((AbstractMap) obj).clear();
                return;
        }
    }

    @Override
    public boolean contains(Object obj) {
        int i = this.kind;
        Object target = this.source;
        switch (i) {
            case 0:
                // Objects that are not Map.Entry are never found in kind 0.
                boolean found = false;
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    found = ((EntryMultimap) target).containsEntry(entry.getKey(), entry.getValue());
                }
                return found;
            case 1:
                return ((ArrayMapBase) target).containsValue(obj);
            case 3:
                return ((AbstractMap) target).containsValue(obj);
            default:
                // Kind 2 scans through iterator(), comparing with equals.
                return super.contains(obj);
        }
    }

    @Override
    public boolean isEmpty() {
        switch (this.kind) {
            case 3:
                return ((AbstractMap) this.source).isEmpty();
            default:
                return super.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                return ((EntryMultimap) obj).entryIterator();
            case 1:
                return new ArrayMapIterator((ArrayMapBase) obj, 0);
            case 2:
                CompactMap compactMap = (CompactMap) obj;
                Map map = compactMap.delegateOrNull();
                // Uses the delegate map's values when the CompactMap has one, and otherwise
                // iterates its compact storage.
                return map != null ? map.values().iterator() : new CompactMapIterator(compactMap, 2);
            default:
                // Values are taken one by one from the map's entries.
                return new EntryValueIterator(((AbstractMap) obj).entrySet().iterator());
        }
    }

    @Override
    public boolean remove(Object obj) {
        boolean removed = false;
        int i = this.kind;
        Object target = this.source;
        switch (i) {
            case 0:
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    removed = ((EntryMultimap) target).remove(entry.getKey(), entry.getValue());
                }
                return removed;
            case 3:
                AbstractMap abstractMap = (AbstractMap) target;
                try {
                    // Removal through the iterator is tried first; if it throws
                    // UnsupportedOperationException, the catch removes by key instead.
                    removed = super.remove(obj);
                } catch (UnsupportedOperationException unused) {
                    // The iterator cannot remove, so remove the first matching entry by key.
                    Iterator it = abstractMap.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        // Objects.equals lets a null argument match a null value, and only the
                        // first match goes: with {a=1, b=1}, remove(1) leaves one entry.
                        if (Objects.equals(obj, entry.getValue())) {
                            abstractMap.remove(entry.getKey());
                            removed = true;
                            break;
                        }
                    }
                }
                return removed;
            default:
                return super.remove(obj);
        }
    }

    @Override
    public boolean removeAll(Collection collection) {
        boolean removeAll;
        switch (this.kind) {
            case 3:
                AbstractMap abstractMap = (AbstractMap) this.source;
                try {
                    // Throws NullPointerException for a null collection before anything is
                    // removed.
                    collection.getClass();
                    removeAll = super.removeAll(collection);
                } catch (UnsupportedOperationException unused) {
                    // The fallback gathers the keys of all entries whose value is in the
                    // collection and removes them through keySet, so, unlike remove, every
                    // matching entry goes.
                    HashSet hashSet = new HashSet();
                    for (Map.Entry entry : (Set<Map.Entry>) abstractMap.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            hashSet.add(entry.getKey());
                        }
                    }
                    removeAll = abstractMap.keySet().removeAll(hashSet);
                }
                return removeAll;
            default:
                return super.removeAll(collection);
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        boolean retainAll;
        switch (this.kind) {
            case 3:
                AbstractMap abstractMap = (AbstractMap) this.source;
                try {
                    collection.getClass();
                    retainAll = super.retainAll(collection);
                } catch (UnsupportedOperationException unused) {
                    // The fallback gathers the keys to keep, and keySet().retainAll drops all the
                    // other entries.
                    HashSet hashSet = new HashSet();
                    for (Map.Entry entry : (Set<Map.Entry>) abstractMap.entrySet()) {
                        if (collection.contains(entry.getValue())) {
                            hashSet.add(entry.getKey());
                        }
                    }
                    retainAll = abstractMap.keySet().retainAll(hashSet);
                }
                return retainAll;
            default:
                return super.retainAll(collection);
        }
    }

    @Override
    public final int size() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                return ((EntryMultimap) obj).size();
            case 1:
                // Reads the count field directly.
                return ((ArrayMapBase) obj).count;
            case 2:
                return ((CompactMap) obj).size();
            default:
                return ((AbstractMap) obj).size();
        }
    }
}
