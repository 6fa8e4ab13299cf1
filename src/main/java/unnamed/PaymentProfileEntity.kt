/*
 * A payment summary, possibly null, and whether a payment method is on file.
 */
package unnamed

data class PaymentProfileEntity(
    val summary: String?,
    val hasPaymentOnFile: Boolean
)
