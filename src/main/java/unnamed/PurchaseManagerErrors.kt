package unnamed

import com.android.billingclient.api.BillingResult

// Failures of PurchaseManager's Google Play Billing calls. The connection failures carry the
// billing response code and debug message, as BillingConfigException and ProductDetailsException do.

/** The billing connection failed while acknowledging a purchase token. */
class AcknowledgeException(code: Int?, message: String?, debugMessage: String?) :
    ServiceException(code, message, debugMessage)

/** The billing connection failed while querying the unacknowledged purchases. */
class QueryUnacknowledgedException(code: Int?, message: String?, debugMessage: String?) :
    ServiceException(code, message, debugMessage)

/** The billing connection could not be made (or was not ready after setup) before a purchase call. */
class BillingConnectionException(result: BillingResult) :
    ServiceException(result.responseCode, "Unable to connect to Google Play Billing", result.debugMessage)

/** A purchase was asked for without an (obfuscated) account id, or the old purchase carries none. */
object MissingIdentifierException : Exception("Missing obfuscated account id")

/** The product has no subscription offer, so there is no offer token for the billing flow. */
object OfferTokenMissingException : Exception("Missing subscription offer token")

/** No unacknowledged purchase of the product being replaced was found. */
object MissingPurchaseException : Exception("Missing purchase of the replaced product")
