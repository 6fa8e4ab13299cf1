/*
 * Holds a bill date string and a formatted price string.
 */
package unnamed

data class Tax(val billDate: String, val formattedPrice: String) : AbstractPlaceholder()
