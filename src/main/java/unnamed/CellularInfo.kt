/*
 * Holds a cellular connection's nullable technology and carrier name, with a labelled string form.
 */
package unnamed

data class CellularInfo(
    val technology: String?,
    val carrierName: String?
) {
    override fun toString(): String {
        return "Cellular(technology=$technology, carrierName=$carrierName)"
    }
}
