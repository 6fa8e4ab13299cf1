/*
 * Supplies List equality, hashing, searches and iterators on top of the element access a subclass
 * provides. Its views and iterators wrap this same instance.
 */
package unnamed

abstract class ReadOnlyList : List<Any?>, ReadOnlyCollection {
    companion object {}

    constructor() : super(0)

    constructor(variant: Int) : super(0)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is List<*>) return false
        if (size != other.size) return false

        // The sizes were already checked as equal, so advancing the other iterator once per
        // element never runs past its end.
        val otherIterator = other.iterator() as Iterator<Any?>
        return all { it == otherIterator.next() }
    }

    override fun hashCode(): Int {
        var hashCode = 1
        // This is the java.util.List formula, so equal lists hash alike. For [1, null]: 31*1+1 =
        // 32, then 31*32+0 = 992.
        for (e in this) hashCode = (31 * hashCode + (e?.hashCode() ?: 0))
        return hashCode
    }

    override fun indexOf(element: Any?): Int {
        for ((index, item) in withIndex()) {
            if (item == element) return index
        }
        return -1
    }

    override fun iterator(): Iterator<Any?> {
        return ListIteratorBase(0, this)
    }

    override fun lastIndexOf(element: Any?): Int {
        val iterator = listIterator(size)
        while (iterator.hasPrevious()) {
            // After previous(), nextIndex() is the index just returned. For [a, b, a], searching
            // for a yields 2.
            if (iterator.previous() == element) return iterator.nextIndex()
        }
        return -1
    }

    override fun listIterator(): ListIterator<Any?> {
        return ReadOnlyListIterator(this, 0)
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<Any?> {
        return SubListView(this, fromIndex, toIndex)
    }

    override fun listIterator(index: Int): ListIterator<Any?> {
        return ReadOnlyListIterator(this, index)
    }
}
