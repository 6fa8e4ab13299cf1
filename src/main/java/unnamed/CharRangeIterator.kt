/*
 * Yields chars from first toward last, counting up or down by step; an empty range starts with
 * hasNext false, and last itself is returned once.
 */
package unnamed

class CharRangeIterator(first: Char, last: Char, private val step: Int) : CharIterator() {
    private val last = last.toInt()
    private var hasNext = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first.toInt() else this.last

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        // Reaching last ends iteration; another nextChar call after that throws
        // NoSuchElementException.
        if (value == last) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
