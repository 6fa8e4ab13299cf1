/*
 * Holds a cellular technology and a carrier name, either of which may be null.
 */
package unnamed

data class Cellular(
    val technology: String?,
    val carrierName: String?
)
