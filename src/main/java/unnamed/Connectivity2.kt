/*
 * Holds a connectivity snapshot made of integer codes for status and effective type, plus the
 * interface list and cellular info. A status of 0 fails construction, and toString prints the
 * codes as names.
 */
package unnamed

data class Connectivity2(
    val status: Int,
    val interfaces: List<*>?,
    val effectiveType: Int,
    val cellular: CellularInfo?
) {
    init {
        // Status 0 throws a NullPointerException at construction. Codes 1 to 3 are named in
        // toString, and any other value prints as null.
        if (status == 0) {
            throw NullPointerException()
        }
    }

    override fun toString(): String {
        return "Connectivity(status=${
            when (status) {
                1 -> "CONNECTED"
                2 -> "NOT_CONNECTED"
                3 -> "MAYBE"
                else -> "null"
            }
        }, interfaces=$interfaces, effectiveType=${
            when (effectiveType) {
                1 -> "SLOW_2G"
                2 -> "2G"
                3 -> "3G"
                4 -> "4G"
                else -> "null"
            }
        }, cellular=$cellular)"
    }
}
