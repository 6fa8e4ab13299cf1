/*
 * Shows a SmallSortedMap's mappings as a set of Map.Entry objects and sends size, lookups and
 * changes through the map. Its iterator reads entryList by index and then moves on to the
 * overflowMap's own entry iterator, so array entries come before overflow entries.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * The entry set of a SmallSortedMap: the sorted array entries first, then the overflow entries.
 * It is a live view; adding, removing and clearing go through the map, so its checks apply.
 */
public final class EntrySetView extends AbstractSet {
    public final int kind;
    public final SmallSortedMap map;

    public EntrySetView(int kind, SmallSortedMap map) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new EntryIterator();
    }

    @Override
    public int size() {
        return this.map.size();
    }

    @Override
    public boolean contains(Object o) {
        Map.Entry entry = (Map.Entry) o;
        Object existing = this.map.get(entry.getKey());
        Object value = entry.getValue();
        // Null-safe equality. A key whose value is null matches only an entry whose value is null.
        // An argument that is not a Map.Entry throws ClassCastException.
        return existing == value || (existing != null && existing.equals(value));
    }

    @Override
    public boolean add(Object o) {
        Map.Entry entry = (Map.Entry) o;
        // If the key already maps to an equal value, nothing changes and add returns false.
        // Otherwise put replaces any different value.
        if (contains(entry)) {
            return false;
        }
        this.map.put(entry.getKey(), entry.getValue());
        return true;
    }

    @Override
    public boolean remove(Object o) {
        Map.Entry entry = (Map.Entry) o;
        if (!contains(entry)) {
            return false;
        }
        this.map.remove(entry.getKey());
        return true;
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    /** Walks the array entries by index, then the overflow map's own iterator. */
    private final class EntryIterator implements Iterator {
        /**
         * Starts at -1 so the first next() moves it to index 0.
         */
        private int pos = -1;
        private boolean nextCalledBeforeRemove;
        private Iterator overflowIterator;

        private Iterator overflow() {
            if (this.overflowIterator == null) {
                // Made on first use, so the overflow map is only iterated once the array entries
                // are done.
                this.overflowIterator = map.overflowMap.entrySet().iterator();
            }
            return this.overflowIterator;
        }

        @Override
        public boolean hasNext() {
            return this.pos + 1 < map.entryList.size() || (!map.overflowMap.isEmpty() && overflow().hasNext());
        }

        @Override
        public Object next() {
            this.nextCalledBeforeRemove = true;
            this.pos++;
            if (this.pos < map.entryList.size()) {
                return map.entryList.get(this.pos);
            }
            return overflow().next();
        }

        @Override
        public void remove() {
            if (!this.nextCalledBeforeRemove) {
                throw new IllegalStateException("remove() was called before next()");
            }
            this.nextCalledBeforeRemove = false;
            map.checkMutable();
            if (this.pos < map.entryList.size()) {
                map.removeArrayEntry(this.pos);
                // After removing index 2, pos becomes 1, so the following next() reads index 2
                // again instead of skipping it.
                this.pos--;
            } else {
                overflow().remove();
            }
        }
    }
}
