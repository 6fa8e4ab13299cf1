/*
 * Walks an IndexedArrayMap by index while acting as its own Map.Entry: next returns this iterator,
 * and key, value, setValue, equals and hashCode read the owner at currentIndex. entryValid is set
 * by next and cleared by remove, so an entry is usable only between those calls; otherwise the
 * accessors report an error and return null, false or 0.
 */
package unnamed

class MapEntryIterator(val owner: IndexedArrayMap<Any?, Any?>) : MutableIterator<Any?>, MutableMap.MutableEntry<Any?, Any?> {
    /**
     * Fixed at construction and lowered only by remove, so hasNext stops at the entry count seen
     * when iteration began.
     */
    var lastIndex = owner.size - 1
    var currentIndex = -1

    var entryValid = false

    override val key get() =
        if (entryValid) owner.keyAt(currentIndex)
        else {
            ErrorReporter.report("This container does not support retaining Map.Entry objects")
            null
        }

    override val value get() =
        if (entryValid) owner.valueAt(currentIndex)
        else {
            ErrorReporter.report("This container does not support retaining Map.Entry objects")
            null
        }

    override fun setValue(newValue: Any?) = if (entryValid) owner.setValueAt(currentIndex, newValue)
    else {
        ErrorReporter.report("This container does not support retaining Map.Entry objects")
        null
    }

    override fun hasNext() = currentIndex < lastIndex

    override fun next() = if (hasNext()) {
        currentIndex += 1
        entryValid = true
        this
    } else {
        ErrorThrower.throwNoSuchElement()
        null
    }

    override fun remove() {
        if (entryValid) {
            owner.removeAt(currentIndex)
            // Both indices drop by one; for example, removing index 2 of 5 entries leaves
            // currentIndex 1 and lastIndex 3, so the next call visits index 2 again.
            currentIndex -= 1
            lastIndex -= 1
            entryValid = false
        } else TypedDispatcher.throwIllegalState()
    }

    override fun equals(other: Any?) = if (entryValid) {
        (other is Map.Entry<*, *> && other.key == owner.keyAt(currentIndex) && other.value == owner.valueAt(currentIndex))
    } else {
        ErrorReporter.report("This container does not support retaining Map.Entry objects")
        false
    }

    override fun hashCode() = if (entryValid) {
        val key = owner.keyAt(currentIndex)
        val value = owner.valueAt(currentIndex)
        (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    } else {
        ErrorReporter.report("This container does not support retaining Map.Entry objects")
        0
    }

    override fun toString(): String = "$key=$value"
}
