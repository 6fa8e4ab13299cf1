/*
 * Holds a cellular link's technology and carrier name, both nullable.
 */
package unnamed

data class CellularInfo3(
    val technology: String?,
    val carrierName: String?,
) {
    override fun toString(): String = "Cellular(technology=$technology, carrierName=$carrierName)"
}
