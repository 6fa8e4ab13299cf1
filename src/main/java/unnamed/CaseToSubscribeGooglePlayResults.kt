package unnamed

import java.security.MessageDigest

/*
 * What CaseToSubscribeGooglePlay (the plan list's Google Play subscription) throws, returns and
 * calls beside the repository, as it uses them.
 */

/** The flow was started while signed out. */
object NotLoggedInException : Exception("User is not logged in")

/** A plan is to be replaced while the active Google Play subscription names no product. */
class MissingSubscriptionSkuException(val productId: String?) :
    Exception("No product id for the active subscription, replacing it with $productId")

/** The user closed the Google Play purchase sheet; the flow ends with its fallback, silently. */
class PurchaseCancelledException : Exception("Purchase cancelled by the user")

/** Google Play answered the purchase with an error [responseCode] and [debugMessage]. */
class BillingResponseException(message: String?, val responseCode: Int, val debugMessage: String?) : Exception(message)

/** The purchase failed for want of a network connection. */
class NoInternetException : Exception("No internet connection")

/** The device has no Google account to buy with. */
class NoGoogleAccountException : Exception("No Google account on the device")

/** Google Play holds this product as bought already (by the Google account, maybe for another user). */
class AlreadyPurchasedException : Exception("Product already purchased")

/** The membership the server holds could not be brought in line with the purchase. */
open class MembershipSyncException(message: String?) : Exception(message)

/** The server does not show the membership as active (yet); the flow asks again. */
object MembershipNotActiveException : MembershipSyncException("Membership is not active yet")

/** The subscription failed with [error] (the failure dialog was shown). */
class FailureResult(val error: Throwable)

/** The plan held before a purchase, as the payment pages read it (Repository.updatePlanState). */
data class PlanHolder(val plan: PaymentPlanEntity?)

/** The active Google Play subscription, by its product id. */
data class ActiveGooglePlaySubscription(val productId: String?)

/** A value as the analytics events carry it (a flag as "true" or "false"). */
fun analyticsValueOf(value: Boolean): String = value.toString()

/** The hex SHA-256 of [bytes]: the account id handed to Google Play hides what it is made of. */
fun hashBytes(bytes: ByteArray): String =
    MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

/** Re-sends the signed-in user's properties to analytics after the subscription changed. */
fun AnalyticsTracker5.updateUserProperties() {
    logEvent("USER_PROPERTIES_UPDATED")
}

// CaseToCheckUnacknowledgedGooglePlayPurchases (case 3), as the acknowledge worker does after an
// unacknowledged purchase was put right.

/** Records the purchase that was just put right with the analytics events. */
fun AnalyticsTracker5.logPurchase() {
    logEvent("PURCHASE")
}
