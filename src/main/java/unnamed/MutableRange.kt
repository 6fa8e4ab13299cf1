/*
 * Range builder whose end can be filled in later, converted to an immutable TaggedRange once an
 * end is known.
 */
package unnamed

data class MutableRange<T>(val item: T, val start: Int, var end: Int = Int.MIN_VALUE, val tag: String = "") {
    fun toRange(terminator: Int): TaggedRange {
        // Int.MIN_VALUE marks an unset end: with end unset and terminator 40, the range ends at
        // 40, and if both are MIN_VALUE the state check throws.
        val effectiveEnd = if (end != Int.MIN_VALUE) end else terminator

        if (effectiveEnd == Int.MIN_VALUE) {
            ExceptionThrowers.throwIllegalState("Item.end should be set first")
        }

        return TaggedRange(tag, start, effectiveEnd, item)
    }
}
