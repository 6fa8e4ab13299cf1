/*
 * Wraps a Long whose 64 bits are read as unsigned, ordering and printing it by that value.
 */
package unnamed

@JvmInline
value class UnsignedLong(val value: Long) : Comparable<UnsignedLong> {

    companion object {}

    /**
     * Flipping the sign bit maps unsigned order onto signed order.
     */
    override operator fun compareTo(other: UnsignedLong): Int =
        (value xor Long.MIN_VALUE).compareTo(other.value xor Long.MIN_VALUE)

    override fun toString(): String {
        if (value >= 0) return value.toString()

        // Halve before dividing so the quotient fits in a signed long
        val unsignedDiv = (value ushr 1) / 10 shl 1
        val unsignedRem = (value - unsignedDiv * 10)

        // The remainder can reach 19, so at most one carry moves into the quotient.
        val quotient = unsignedDiv + unsignedRem / 10
        val remainder = (unsignedRem % 10)
        return quotient.toString() + remainder.toString()
    }
}
