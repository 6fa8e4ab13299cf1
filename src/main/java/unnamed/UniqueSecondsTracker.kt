package unnamed

/**
 * The seconds of one document listened, each counted once: AudioCreditTracker.trackCredit merges every
 * listened span ([Interval] in whole seconds) into [tree], an interval red-black tree whose nil node is
 * both its empty root (`first`) and its shared sentinel (`second`).
 */
class UniqueSecondsTracker {

    @JvmField
    val tree: RedBlackTreeSet = RedBlackTreeSet().also { tree ->
        val nil = IntervalTreeNode(tree)
        tree.first = nil
        tree.second = nil
    }

    /** The seconds the stored intervals cover (they never overlap: trackCredit merges overlaps). */
    fun uniqueSeconds(): Int {
        var node = tree.first as IntervalTreeNode
        if (node.isNil()) return 0
        // The in-order walk starts at the leftmost node.
        while (!(node.left as IntervalTreeNode).isNil()) node = node.left as IntervalTreeNode
        var seconds = 0
        while (!node.isNil()) {
            val interval = node.data as Interval
            seconds += interval.end - interval.start
            node = node.nextHigherNode()
        }
        return seconds
    }
}
