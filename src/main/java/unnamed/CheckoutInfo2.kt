/*
 * Carries a nullable document id, a web checkout flag and a product handle, and prints under the
 * label In.
 */
package unnamed

data class CheckoutInfo2(
    val docId: Int?,
    val webCheckoutEnabled: Boolean,
    val productHandle: String,
) {
    override fun toString(): String =
        "In(docId=$docId, webCheckoutEnabled=$webCheckoutEnabled, productHandle=$productHandle)"
}
