/*
 * Maps view index i to source index offset + i, and keeps its own size in step with each insertion
 * or removal made through it. Most mutating calls run through checkAndUpdate, which compares
 * structureOf(source) with modCount first and records the new value afterwards, so the view's own
 * edits never trip its later checks. retainAll instead edits a frozen copy of the source's current
 * record and writes it back under snapshotLock. subList hands out a nested view and listIterator a
 * BoundedListIterator, both over the same source.
 */
package unnamed

/**
 * A live view of the range [offset] until the given end index of [source].
 * Structural changes made to [source] outside this view make further calls fail.
 */
class BoundedListView(
    val source: StateList,
    val offset: Int,
    size: Int,
) : MutableList<Any?> {

    /**
     * The constructor's size is an end index, so BoundedListView(source, 2, 5) covers source
     * indices 2, 3 and 4 and has size 3.
     */
    override var size: Int = size - offset

    private inline fun <T> checkAndUpdate(modifier: () -> T): T {
        checkModCount()
        val result = modifier()
        modCount = structureOf(source)
        return result
    }

    var modCount: Int = structureOf(source)

    fun checkModCount() {
        if (structureOf(source) != modCount) {
            throwConcurrentModification()
        }
    }

    override fun add(element: Any?): Boolean {
        checkAndUpdate {
            // Inserts at the source slot just past the slice, shifting later source elements
            // right.
            source.add(offset + size, element)
            size += 1
        }
        return true
    }

    override fun add(index: Int, element: Any?) = checkAndUpdate {
        source.add(offset + index, element)
        size += 1
    }

    override fun addAll(elements: Collection<Any?>) = addAll(size, elements)

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean {
        checkModCount()
        // size and modCount change only when the source reports a change; a false result leaves
        // both as they were.
        return when (source.addAll(offset + index, elements)) {
            true -> {
                size += elements.size
                modCount = structureOf(source)
                true
            }

            false -> false
        }
    }

    override fun clear() {
        // Because of this guard, clearing an empty view makes no modification check.
        if (size > 0) {
            checkAndUpdate {
                source.removeRange(offset, offset + size)
                size = 0
            }
        }
    }

    override fun contains(element: Any?) = indexOf(element) >= 0

    override fun containsAll(elements: Collection<Any?>) =
        elements.isEmpty() || elements.all { contains(it) }

    override fun get(index: Int): Any? {
        checkModCount()
        checkIndex(index, size)
        return source[offset + index]
    }

    override fun indexOf(element: Any?): Int {
        checkModCount()
        for (index in offset..<offset + size) {
            if (element == source[index]) {
                return index - offset
            }
        }
        return -1
    }

    override fun isEmpty() = size == 0

    override fun iterator() = listIterator(0)

    override fun lastIndexOf(element: Any?): Int {
        checkModCount()
        for (index in offset + size - 1 downTo offset) {
            if (element == source[index]) {
                return index - offset
            }
        }
        return -1
    }

    override fun listIterator() = listIterator(0)

    override fun listIterator(index: Int): MutableListIterator<Any?> {
        checkModCount()
        val cursor = IntHolder(0)
        cursor.value = index - 1
        return BoundedListIterator(cursor, this)
    }

    override fun remove(element: Any?): Boolean {
        val index = indexOf(element)
        return if (index >= 0) {
            removeAt(index)
            true
        } else {
            false
        }
    }

    /**
     * size drops only after checkAndUpdate returns, so a failed check leaves it unchanged.
     */
    override fun removeAt(index: Int) = checkAndUpdate {
        source.removeAt(offset + index)
    }.also { size -= 1 }

    /**
     * remove is evaluated before result, so every element is tried without short-circuiting. Each
     * call removes only its first occurrence within the view.
     */
    override fun removeAll(elements: Collection<Any?>): Boolean = elements
        .fold(false) { result, element -> remove(element) || result }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        checkModCount()
        val sourceList = source
        val from = offset
        val to = offset + size
        // The removed count is read off the drop in the source's total size: 10 before and 7 after
        // gives 3, and the view shrinks by 3.
        val previousSize = sourceList.size
        // Retry until the new content is written over an unchanged record.
        do {
            val modification: Int
            val current: FrozenList
            synchronized(stateListLock) {
                val first = sourceList.firstRecord
                val record = readableRecord(first) as StateListRecord
                modification = record.modification
                current = record.list
            }
            val builder = current.builder()
            builder.subList(from, to).retainAll(elements)
            val next = builder.build()
            // When the kept elements equal the current list, nothing is written and the loop ends.
            if (next == current) {
                break
            }
            val first = sourceList.firstRecord
            val snapshot: SnapshotHandle
            val updated: Boolean
            synchronized(snapshotLock) {
                snapshot = currentSnapshot()
                updated = attemptUpdate(
                    writableRecord(first, sourceList, snapshot) as StateListRecord,
                    modification,
                    next,
                    true,
                )
            }
            // notifyWrite runs after each attempt, whether or not attemptUpdate succeeded.
            notifyWrite(snapshot, sourceList)
        } while (!updated)
        val removed = previousSize - sourceList.size
        if (removed > 0) {
            modCount = structureOf(source)
            size -= removed
        }
        return removed > 0
    }

    override fun set(index: Int, element: Any?): Any? {
        checkIndex(index, size)
        return checkAndUpdate {
            source.set(offset + index, element)
        }
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> {
        if (fromIndex < 0 || fromIndex > toIndex || toIndex > size) {
            throwIndexOutOfBounds("fromIndex or toIndex are out of bounds")
        }
        checkModCount()
        // The nested view's third argument is an end index, hence offset + toIndex.
        return BoundedListView(source, offset + fromIndex, offset + toIndex)
    }
}
