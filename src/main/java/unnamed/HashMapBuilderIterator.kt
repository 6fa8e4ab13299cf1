package unnamed

open class HashMapBuilderIterator<K, V>(
    val builder: PersistentMapBuilder<K, V>,
    startNodes: Array<ArrayPairIterator<K, V, Any?>>
) : PersistentMapIterator<K, V>(builder.root, startNodes) {

    /**
     * Copy of builder.modCount. next reports a mismatch, and remove resyncs the copy after its own
     * edit.
     */
    var expectedModCount = builder.modCount
    var lastReturned: Any? = null
    var canRemove = false

    /**
     * Looks for [key] and sets the iterator index on the entry if found. The state of this iterator is like after calling
     * the [next] function. Thereby it is possible to modify or remove the entry in the map asserting that no structural
     * modification has occurred.
     * Note: The state of the iterator must be like after calling the [next] function, otherwise the [HashMapNode]
     * of this iterator is not consistent with the [PersistentMapBuilder.root] resulting in undefined behavior.
     */
    fun insert(hashCode: Int, node: HashMapNode, key: Any?, shift: Int) {
        // Each trie level uses 5 hash bits. Past 30 bits no hash bits are left, so lookup falls
        // back to a linear key scan.
        val shiftBits = shift * 5
        if (shiftBits > 30) {
            // node is a CollisionNode
            val pathNode = nodes[shift]
            pathNode.reset(node.buffer.size, 0, node.buffer)

            // The buffer stores key/value pairs, so the scan steps by 2. It has no bound and
            // relies on the key being present.
            while (nodes[shift].buffer[nodes[shift].index] != key) {
                nodes[shift].index += 2
            }
            index = shift
            return
        }
        val bitpos = 1 shl ComposeUtils.extractBits(hashCode, shiftBits)
        if (node.containsEntry(bitpos)) {
            val index = node.entryIndex(bitpos)
            val pathNode = nodes[shift]
            val buffer = node.buffer
            // Two buffer slots per entry (key and value): 3 entries give a data size of 6.
            val dataSize = node.entryMap.countOneBits() * 2
            pathNode.reset(dataSize, index, buffer)
            this.index = shift
            return
        }
        val index = node.childIndex(bitpos)
        val nextNode = node.childAt(index)
        // set new index to next node
        val pathNode = nodes[shift]
        val buffer = node.buffer
        val dataSize = node.entryMap.countOneBits() * 2
        pathNode.reset(dataSize, index, buffer)
        // Records the path at this level, then descends one level deeper.
        insert(hashCode, nextNode, key, shift + 1)
    }

    override fun next(): Any? {
        if (builder.modCount != expectedModCount) {
            ErrorReporter.reportConcurrentModification()
            return null
        }
        if (!hasNext) {
            ErrorReporter.throwNoSuchElement()
            return null
        }
        // The key is captured before super.next advances, so remove knows which entry to delete.
        lastReturned = nodes[index].buffer[nodes[index].index]
        canRemove = true

        return super.next()
    }

    override fun remove() {
        if (canRemove) {
            if (hasNext) {
                if (!hasNext) {
                    ErrorReporter.throwNoSuchElement()
                    return
                }
                // save the key to lookup during iteration
                val currentKey = nodes[index].buffer[nodes[index].index]
                BuilderUtils.backingMap(builder).remove(lastReturned)
                // move the iterator back onto the saved key
                insert(currentKey?.hashCode() ?: 0, builder.root, currentKey, 0)
            } else {
                // just remove the last returned
                BuilderUtils.backingMap(builder).remove(lastReturned)
            }

            lastReturned = null
            canRemove = false
            expectedModCount = builder.modCount
            return
        }
        // Calling remove without a preceding next, or calling it twice in a row, throws.
        ProtoUtil.throwIllegalState()
    }
}
