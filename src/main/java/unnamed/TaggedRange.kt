/*
 * Tags an item over the span from start to end. The three-argument constructor fills the tag with
 * an empty string, and a start greater than end is rejected at construction.
 */
package unnamed

data class TaggedRange(
    val tag: String,
    val start: Int,
    val end: Int,
    val item: Any?
) {
    constructor(start: Int, end: Int, item: Any?) : this("", start, end, item)

    init {
        // Equal bounds pass, so an empty range such as 3 to 3 is allowed.
        if (start > end) {
            ExceptionThrowers.throwIllegalArgument("Reversed range is not supported")
        }
    }

    override fun hashCode(): Int {
        var result = item?.hashCode() ?: 0
        result = 31 * result + start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + tag.hashCode()
        return result
    }

    override fun toString(): String {
        return "Range(item=" + item + ", start=" + start + ", end=" + end + ", tag=" + tag + ')'
    }
}
