/*
 * Wraps an Int read as unsigned, so printing and ordering treat -1 as 4294967295.
 */
package unnamed

@JvmInline
value class UnsignedInt(
    val value: Int
) : Comparable<UnsignedInt> {

    override fun toString() = value.toUInt().toString()

    override operator fun compareTo(other: UnsignedInt) = value.toUInt().compareTo(other.value.toUInt())

    companion object
}
