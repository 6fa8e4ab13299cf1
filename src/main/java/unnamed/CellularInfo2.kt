/*
 * Pairs a nullable cellular technology with a nullable carrier name, printed by a custom toString.
 */
package unnamed

data class CellularInfo2(
        val technology: String?,
        val carrierName: String?
) {
    override fun toString(): String = "Cellular(technology=$technology, carrierName=$carrierName)"
}
