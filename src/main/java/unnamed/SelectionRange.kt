package unnamed

/**
 * Helpers for a text selection packed into a Long, as Compose packs a TextRange: the start in
 * the high 32 bits and the end in the low 32 bits.
 */
object SelectionRange {
    @JvmStatic
    fun areEqual(first: Long, second: Long): Boolean = first == second

    @JvmStatic
    fun describe(packed: Long): String = "TextRange(${(packed shr 32).toInt()}, ${(packed and 0xFFFFFFFFL).toInt()})"
}
