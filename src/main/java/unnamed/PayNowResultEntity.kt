/*
 * Result of a pay-now attempt, with a success flag, an optional fix-payment URL and an optional
 * response code.
 */
package unnamed

data class PayNowResultEntity(val success: Boolean, val fixPaymentUrl: String?, val responseCode: Int? = null)
