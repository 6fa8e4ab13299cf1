/*
 * Holds the payment profile shown on the account screen, with an optional current subscription.
 */
package unnamed

data class AccountScreenData(
    val paymentProfile: PaymentProfileEntity,
    val currentSubscription: PaymentOrderInfo?
)
