package unnamed

internal class IndexedBufferDrainer(
    private val queue: IndexedQueue,
    private val sink: OutputSink,
) {
    /**
     * Emits each element of the buffer, following the links from the head index.
     */
    suspend fun drain(scope: Emitter2) {
        val buffer = queue.buffer
        val nextIndices = buffer.links
        var index = buffer.head
        // Int.MAX_VALUE ends the chain. A head of Int.MAX_VALUE emits nothing.
        while (index != Int.MAX_VALUE) {
            // The next index is stored in bits 31..61 of the link entry.
            val nextIdx = ((nextIndices[index] shr 31) and 0x7fffffffL).toInt()
            // The index is published before emit, so the consumer sees the index of the value it
            // receives.
            sink.output = index
            val value = queue.buffer.values[index]
            scope.emit(value)
            index = nextIdx
        }
    }
}
