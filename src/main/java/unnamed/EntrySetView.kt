/*
 * Presents a LinkedHashMapStore's entries as a set view. Reads, removals and clear go straight to
 * the backing map, and adding is refused. Entry lookups find the key's slot with findKey, then
 * compare the value stored there, so an entry matches only if both key and value agree.
 */
package unnamed

class EntrySetView(val backingMap: LinkedHashMapStore) : AbstractEntrySet() {
    /**
     * Every add throws UnsupportedOperationException, and so does addAll.
     */
    override fun add(element: MutableMap.MutableEntry<Any?, Any?>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<MutableMap.MutableEntry<Any?, Any?>>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        this@EntrySetView.backingMap.clear()
    }

    override fun containsAll(elements: Collection<MutableMap.MutableEntry<Any?, Any?>>): Boolean {
        return this@EntrySetView.backingMap.containsAllEntries(elements)
    }

    override fun containsEntry(element: MutableMap.MutableEntry<*, *>): Boolean {
        val m: LinkedHashMapStore = this@EntrySetView.backingMap;
        val i: Int = m.findKey(element.key);
        // A negative index means the key is absent: findKey returning -1 gives false without
        // reading valuesArray.
        if (i < 0) return false;
        return m.valuesArray!![i] == element.value;
    }

    override fun isEmpty(): Boolean {
        val t1: LinkedHashMapStore = this@EntrySetView.backingMap;
        val isEmpty: Boolean = t1.isEmpty();
        return isEmpty;
    }

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<Any?, Any?>> {
        val it: EntryIterator2 = EntryIterator2(this@EntrySetView.backingMap, 0);
        return it;
    }

    override fun removeAll(elements: Collection<MutableMap.MutableEntry<Any?, Any?>>): Boolean {
        // Mutability is checked before the superclass removal loop starts.
        this@EntrySetView.backingMap.checkIsMutable();
        return super<AbstractEntrySet>.removeAll(elements);
    }

    override fun removeEntry(element: MutableMap.MutableEntry<*, *>): Boolean {
        val m: LinkedHashMapStore = this@EntrySetView.backingMap;
        m.checkIsMutable();
        val i: Int = m.findKey(element.key);
        if (i >= 0) {
            // A key match with a different value removes nothing and returns false; for example,
            // key "a" stored with 1 but asked for with 2.
            if (m.valuesArray!![i] == element.value) {
                m.removeEntryAt(i);
                return true;
            }
        }
        return false;
    }

    override fun retainAll(elements: Collection<MutableMap.MutableEntry<Any?, Any?>>): Boolean {
        this@EntrySetView.backingMap.checkIsMutable();
        return super<AbstractEntrySet>.retainAll(elements);
    }

    override val size: Int
        get() {
            val t1: LinkedHashMapStore = this@EntrySetView.backingMap;
            val t2: Int = t1.size;
            return t2;
        }
}
