package unnamed

// Failures of a purchase flow that PurchaseManager started, as CallbackForwarder (the billing
// client's PurchasesUpdatedListener) reports them to the waiting caller. The billing failures
// carry the response code and debug message, as PurchaseManagerErrors' do.

/** The billing flow ended with a response code other than OK and user-cancelled. */
class PurchaseUpdateError(code: Int?, message: String?, debugMessage: String?) :
    ServiceException(code, message, debugMessage)

/** The user cancelled the billing flow (response code 1). */
class PurchaseCancelledError(code: Int?, message: String?, debugMessage: String?) :
    ServiceException(code, message, debugMessage)

/** No purchased, unacknowledged purchase was among the updated purchases. */
class PurchaseNotFoundError(code: Int?, message: String?, debugMessage: String?) :
    ServiceException(code, message, debugMessage)

/** The update answered OK with no purchase list. */
object PurchasesNullError : Exception("Purchases list is null")

/** The update answered OK with an empty purchase list. */
object PurchasesEmptyError : Exception("Purchases list is empty")

/** The purchase's JSON has no (or an empty) orderId. */
object MissingOrderIdError : Exception("Missing purchase order id")

/** The purchase names no product, or a blank one. */
object MissingProductIdError : Exception("Missing purchase product id")
