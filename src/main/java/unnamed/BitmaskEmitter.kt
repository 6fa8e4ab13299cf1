package unnamed

class BitmaskEmitter(
    private val source: PlayerEventState,
) {
    // Emits the explicit values, then the offset plus each set bit position of both 64-bit masks
    suspend fun emitBits(collector: ValueCollector) {
        val baseIndex = source.offset

        source.explicitValues?.forEach { collector.emit(it) }

        // Example: offset 10 and lowMask 0b101 emit 10 and 12. Bit 0 of highMask emits 74.
        if (source.lowMask != 0L) {
            for (bitIndex in 0 until 64) {
                if (source.lowMask and (1L shl bitIndex) != 0L) {
                    collector.emit(baseIndex + bitIndex)
                }
            }
        }
        if (source.highMask != 0L) {
            for (bitIndex in 0 until 64) {
                if (source.highMask and (1L shl bitIndex) != 0L) {
                    collector.emit(baseIndex + bitIndex + 64L)
                }
            }
        }
    }
}
