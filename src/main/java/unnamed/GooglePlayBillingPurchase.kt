/*
 * Holds the fields of one Google Play billing purchase as immutable values.
 */
package unnamed

data class GooglePlayBillingPurchase(
    val orderId: String,
    val packageName: String,
    val productId: String,
    val purchaseToken: String,
    val purchaseTime: Long,
    val signature: String
)
