package unnamed

/**
 * Fields serve different roles chosen by `kind`: kind 1 is an interval red-black tree node, kinds
 * 3 and 4 are interceptor chain links. Each method casts the fields to what its role stores.
 * Kinds 3 and 4 (Coil's image interceptor chain, built nowhere but by themselves) were moved word for
 * word to the library twin unnamed/IntervalTreeNodeLibraryCases.kt; kinds 0 and 2 (their constructors
 * and build(), which no file calls) to unnamed/IntervalTreeNodeUnbuiltCases.kt.
 */
class IntervalTreeNode {

    val kind: Int

    /**
     * Nil sentinel: black, and its parent and children point at itself, so tree walks can follow
     * links without null checks.
     */
    constructor(redBlackTreeSet: RedBlackTreeSet) {
        this.kind = 1

        tree = redBlackTreeSet
        parent = this
        left = this
        right = this
        isBlack = true
    }

    /**
     * A new node starts red, as a leaf whose links all point at the tree's `second` node. Its
     * maxEnd is its own end.
     */
    constructor(redBlackTreeSet: RedBlackTreeSet, interval: Interval) {
        this.kind = 1
        tree = redBlackTreeSet
        data = interval
        parent = redBlackTreeSet.second
        left = redBlackTreeSet.second
        right = redBlackTreeSet.second
        maxEnd = interval.end
        isBlack = false
    }

    @JvmField var data: Any? = null
    @JvmField var parent: Any? = null
    @JvmField var left: Any? = null
    @JvmField var right: Any? = null
    @JvmField var tree: Any? = null
    @JvmField var isBlack = false
    @JvmField var maxEnd = 0

    /**
     * Get the next larger node.
     * Return a singleton sentinel node if no node is greater.
     */
    fun nextHigherNode(): IntervalTreeNode {
        // In-order successor.
        return if (!(right as IntervalTreeNode).isNil()) {
            // Left-most node of the right subtree
            var node = right as IntervalTreeNode
            while (!(node.left as IntervalTreeNode).isNil()) {
                node = node.left as IntervalTreeNode
            }
            node
        } else {
            var x: IntervalTreeNode = this
            var y: IntervalTreeNode = parent as IntervalTreeNode
            // Climb while coming from a right child. The first ancestor reached from a left child
            // is the successor, or nil if there is none.
            while (!y.isNil() && x === y.right) {
                x = y
                y = y.parent as IntervalTreeNode
            }
            y
        }
    }

    fun isNil(): Boolean {
        return this === (tree as RedBlackTreeSet).second
    }

    /**
     * Recompute the `max_end` attribute of the `Node`, using
     * the formula: `max_end = Max(interval.end, left.max_end, right.max_end)`
     */
    fun updateMaxEnd() {
        // Children must already be up to date. Example: end 5, left maxEnd 9, right nil gives 9.
        maxEnd = (data as Interval).end

        if (!(left as IntervalTreeNode).isNil()) {
            maxEnd = maxOf(maxEnd, (left as IntervalTreeNode).maxEnd)
        }
        if (!(right as IntervalTreeNode).isNil()) {
            maxEnd = maxOf(maxEnd, (right as IntervalTreeNode).maxEnd)
        }
    }

    /**
     * Check if the node is the left child of `parent`
     *
     * @return true if `this` is the left child.
     */
    fun isLeftChild(): Boolean {
        return this === (parent as IntervalTreeNode).left
    }

    /**
     * Tree rotation algorithm.
     * Please consult your "Introduction to Algorithms" book for more details.
     */
    fun rotateLeft() {
        val y: IntervalTreeNode = right as IntervalTreeNode
        right = y.left

        if (!(y.left as IntervalTreeNode).isNil()) {
            (y.left as IntervalTreeNode).parent = this
        }

        y.parent = parent

        // A nil parent means `this` was the root, so `y` becomes the tree's root.
        if ((parent as IntervalTreeNode).isNil()) {
            (tree as RedBlackTreeSet).first = y
        } else {
            // Must run before `parent` is reassigned below.
            if (this.isLeftChild()) {
                (parent as IntervalTreeNode).left = y
            } else {
                (parent as IntervalTreeNode).right = y
            }
        }

        y.left = this
        parent = y

        // `this` is now `y`'s child, so it must be recomputed before `y`.
        this.updateMaxEnd()
        y.updateMaxEnd()
    }

    fun rotateRight() {
        val x: IntervalTreeNode = left as IntervalTreeNode
        left = x.right

        if (!(x.right as IntervalTreeNode).isNil()) {
            (x.right as IntervalTreeNode).parent = this
        }

        x.parent = parent

        if ((parent as IntervalTreeNode).isNil()) {
            (tree as RedBlackTreeSet).first = x
        } else {
            if (this.isLeftChild()) {
                (parent as IntervalTreeNode).left = x
            } else {
                (parent as IntervalTreeNode).right = x
            }
        }

        x.right = this
        parent = x

        // `this` is now `x`'s child, so it must be recomputed first.
        this.updateMaxEnd()
        x.updateMaxEnd()
    }

    /**
     * Update all max_end value of all ancestors
     */
    fun updateAncestors() {
        // Walks up to the root, because one changed node can change maxEnd on every ancestor.
        var parent = this
        parent.updateMaxEnd()
        parent = parent.parent as IntervalTreeNode
        while (!parent.isNil()) {
            parent.updateMaxEnd()
            parent = parent.parent as IntervalTreeNode
        }
    }

    /**
     * Find a node in the tree that can overlap with `[start, end]`
     * The nil node means no overlapping interval can be found.
     *
     * @return a node whose interval could overlap with `[start, end]`.
     */
    fun findOverlap(interval: Interval): IntervalTreeNode {
        var x: IntervalTreeNode = this
        // `y` holds the best candidate so far and starts as the tree's `second` (nil) node.
        var y: IntervalTreeNode = (tree as RedBlackTreeSet).second as IntervalTreeNode

        if (!this.isNil()) {
            while (true) {
                val interval1: Interval = x.data as Interval
                // Adjacent intervals count as overlapping, e.g. [1,3] and [4,6], since 3 + 1 >= 4.
                val overlap: Boolean = interval1.end + 1 >= interval.start && // Whether their edges overlap
                        interval.end + 1 >= interval1.start

                val leftChild = x.left as IntervalTreeNode

                if (overlap) {
                    // If the left subtree cannot reach `interval.start`, nothing to the left
                    // can match, so `x` is the leftmost match.
                    if (leftChild.isNil() || leftChild.maxEnd + 1 < interval.start) {
                        return x
                    }
                    // Remember this match and look left for an earlier one.
                    y = x
                } else if (leftChild.isNil() || leftChild.maxEnd + 1 < interval.start) {
                    if (interval1.start >= interval.end) {
                        // Too far right. Return whatever node we used previously
                        return y
                    }
                    x = x.right as IntervalTreeNode
                    // The right subtree is only searched if its maxEnd can overlap `interval.start`.
                    if (!x.isNil() && x.maxEnd + 1 >= interval.start) {
                        continue
                    }
                    return y
                }
                // Otherwise descend left.
                x = leftChild
            }
        } else {
            return y
        }
    }

    override fun toString(): String {
        // Only kind 1 gets tree formatting. Other kinds use the default.
        return when (kind) {
            1 -> {
                if (isNil()) "nil"
                else {
                    val color: String = if (isBlack) "black" else "red"
                    "start = " + (data as Interval).start + "\nend = " + (data as Interval).end + "\nmaxEnd = " + maxEnd + "\ncolor = " + color
                }
            }
            else -> super.toString()
        }
    }
}
