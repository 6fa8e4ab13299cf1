/*
 * Orders AsyncTimeout nodes by timeoutAt with the earliest at index 1, and stores each node's slot
 * in its index field so remove can find it without searching. siftUp climbs while a node is due
 * before its parent; remove moves the last node into the freed slot, then sifts it down or up.
 */
package unnamed

import okio.AsyncTimeout

// Binary min-heap of timeouts, 1-indexed; size is the index of the last node.
internal class TimeoutQueue {
    @JvmField
    var size = 0
    lateinit var nodes: Array<AsyncTimeout?>

    fun siftUp(node: AsyncTimeout, start: Int) {
        var index = start
        while (true) {
            val parent = index shr 1
            if (parent == 0) break
            val parentNode = nodes[parent]!!
            // cmp is positive only when node is due before its parent, so equal deadlines stop the
            // climb.
            val cmp = 0L.compareTo(node.timeoutAt - parentNode.timeoutAt)
            if (cmp <= 0) break
            parentNode.index = index
            nodes[index] = parentNode
            index = parent
        }
        nodes[index] = node
        node.index = index
    }

    fun remove(node: AsyncTimeout) {
        val index = node.index
        // An index of -1 marks a node outside the queue.
        require(index != -1)
        val lastIndex = size
        val last = nodes[lastIndex]!!
        node.index = -1
        nodes[lastIndex] = null
        size = lastIndex - 1
        if (node == last) return
        val cmp = 0L.compareTo(last.timeoutAt - node.timeoutAt)
        if (cmp == 0) {
            nodes[index] = last
            last.index = index
            return
        }
        // Here last is due after the removed node, so it sinks, each step lifting the earlier
        // child into the hole.
        if (cmp < 0) {
            var i = index
            while (true) {
                val left = i shl 1
                val right = left + 1
                val child: AsyncTimeout = when {
                    right <= size -> {
                        val l = nodes[left]!!
                        val r = nodes[right]!!
                        if (0L.compareTo(r.timeoutAt - l.timeoutAt) >= 0) r else l
                    }
                    left <= size -> nodes[left]!!
                    else -> break
                }
                val cmpChild = 0L.compareTo(child.timeoutAt - last.timeoutAt)
                if (cmpChild <= 0) break
                val childIdx = child.index
                child.index = i
                nodes[i] = child
                i = childIdx
            }
            nodes[i] = last
            last.index = i
        } else {
            siftUp(last, index)
        }
    }
}
