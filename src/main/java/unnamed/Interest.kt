/*
 * Wraps an interest with an optional analytics id, which serves as its label.
 */
package unnamed

data class Interest(
    val interest: Interest3,
    val analyticsId: String?
) : Labeled {
    override fun label(): String? {
        return analyticsId
    }
}
