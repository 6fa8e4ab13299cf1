package unnamed

/**
 * Node that passes events to a nested node ([left]) found for the event, or to its
 * delegate ([right]) when no nested node is linked.
 */
class LinkedTreeNode : ModifierNode(), Attachable, PlacementListener {

    /**
     * Nested node found for the last event, or null.
     */
    var left: LinkedTreeNode? = null

    /**
     * Delegate node used when no nested node is linked, or null.
     */
    var right: LinkedTreeNode? = null

    var sortKey: Long = 0

    override fun updateSortKey(value: Long) {
        sortKey = value
    }

    override fun nodeKey(): Any {
        return DefaultPlatformHooks.NONE
    }

    override fun onReset() {
        right = null
        left = null
    }

    /**
     * Asks the nested node, or the delegate when no nested node is linked.
     */
    fun hasLinked(): Boolean {
        val current = left
        return if (current == null) {
            // With neither a nested node nor a delegate, this answers false.
            right?.hasLinked() ?: false
        } else current.hasLinked()
    }

    /**
     * Forwards to the delegate, or to the nested node when there is no delegate.
     */
    fun detachFirst() {
        val next = right
        if (next == null) {
            left?.detachFirst()
            return
        }
        next.detachFirst()
    }

    /**
     * Links the given event through this node's subtree.
     *
     * Keeps the nested node if the event's position is still inside it, else searches
     * the descendants for a new one. Depending on which of the old and new nested nodes
     * exist, the new one (or the delegate) is started and the old one (or the delegate) is detached.
     */
    fun linkTo(targetSortState: NodeEvent) {
        val current = left
        val resolved: LinkedTreeNode? = if (current != null && containsPosition(
                current,
                ImageResource.positionOf(targetSortState)
            )
        ) {
            current
        } else {
            // A detached node never searches descendants, so any old nested node is dropped below.
            val result: Attachable? = if (!node.isAttached) {
                null
            } else {
                val holder = ValueHolder4(0)
                // The traversal stores any nested node it finds in holder.
                ViewBinder.traverse(this, TraversalLambda(holder, this, targetSortState, 3))
                holder.value as Attachable?
            }
            result as LinkedTreeNode?
        }

        // New nested node with none before: it is reset with detachFirst before linking, and the
        // delegate is detached because the nested node now takes the events.
        if (resolved != null && current == null) {
            resolved.detachFirst()
            resolved.linkTo(targetSortState)
            right?.detachAll()
        } else if (resolved == null && current != null) {
            right?.let {
                it.detachFirst()
                it.linkTo(targetSortState)
            }
            current.detachAll()
        } else if (resolved != current) {
            resolved?.let {
                it.detachFirst()
                it.linkTo(targetSortState)
            }
            current?.detachAll()
        } else if (resolved != null) {
            resolved.linkTo(targetSortState)
        } else {
            right?.linkTo(targetSortState)
        }

        // Set after the old nested node is detached, so detachAll clears its own links first.
        left = resolved
    }

    /**
     * Detaches the delegate and the nested node recursively, then drops the nested link.
     */
    fun detachAll() {
        right?.detachAll()
        left?.detachAll()
        // Only the nested link is cleared; the delegate link stays set.
        left = null
    }

    /**
     * Forwards to the delegate, or to the nested node when there is no delegate.
     */
    fun detachLast() {
        val next = right
        if (next == null) {
            left?.detachLast()
            return
        }
        next.detachLast()
    }

}
