package unnamed

@JvmInline
value class UnsignedByte(val value: Byte) : Comparable<UnsignedByte> {
    override fun compareTo(other: UnsignedByte): Int {
        // ignore sign bit by treating bytes as positive
        return (value.toInt() and 0xFF).compareTo(other.value.toInt() and 0xFF)
    }

    /**
     * Prints the unsigned value: byte -1 prints as 255.
     */
    override fun toString(): String {
        return (value.toInt() and 0xFF).toString()
    }

    companion object
}
