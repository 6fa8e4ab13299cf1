/*
 * Holds an alignment line with padding before and after it, checks both paddings when built, and
 * copies all three values into an AlignmentLinePaddingNode, either a new one from d or an existing
 * one passed to g.
 */
package unnamed

// Element that keeps a padding before and after an alignment line.
internal class AlignmentLinePadding(
    val alignmentLine: AlignmentLineKey,
    val beforePadding: Float,
    val afterPadding: Float
) : fib<AlignmentLinePaddingNode>() {

    init {
        // A padding is invalid only when it is below zero; NaN passes, so -1f is rejected while
        // Float.NaN and 0f are accepted.
        val invalid = (!(beforePadding >= 0f) && !beforePadding.isNaN()) ||
                      (!(afterPadding >= 0f) && !afterPadding.isNaN())
        if (invalid) {
            Durations2.reject("Padding from alignment line must be a non-negative number")
        }
    }

    override fun d(): AlignmentLinePaddingNode {
        val node = AlignmentLinePaddingNode()
        node.alignmentLine = alignmentLine
        node.beforePadding = beforePadding
        node.afterPadding = afterPadding
        return node
    }

    /**
     * Overwrites every field, so a reused node ends with the same state that d would build.
     */
    override fun g(node: AlignmentLinePaddingNode) {
        node.alignmentLine = alignmentLine
        node.beforePadding = beforePadding
        node.afterPadding = afterPadding
    }

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is AlignmentLinePadding -> false
            alignmentLine != other.alignmentLine -> false
            !fh6.b(beforePadding, other.beforePadding) -> false
            !fh6.b(afterPadding, other.afterPadding) -> false
            else -> true
        }

    override fun hashCode(): Int {
        val result = HashMixer.mix(alignmentLine.hashCode() * 31, beforePadding, 31)
        return afterPadding.hashCode() + result
    }
}
