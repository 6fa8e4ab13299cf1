package unnamed

/*
 * The failure results of CancelSubscriptionFlow's navigation cases: the constructor picks one per
 * case id as the case's fallbackResult, which a caller gets when the case cannot run. Each is the
 * case's own value, so a caller can tell which navigation failed.
 */

/** Case 11: handling a tap on an image. */
object ImageTapAction

/** Case 12: opening the subscription plan list. */
object SubscriptionPlanListRoute

/** Case 13: opening the subscription plan list from its other entry point. */
object SubscriptionPlanListEntry

/** Case 20: opening the cancel-payment page. */
object CancelPaymentAction

/** Case 22: showing the document restriction information dialog. */
object DocumentRestrictionInfoAction

/** Case 23: opening the FAQ support page (the case's fallback is the set holding this value). */
object FaqSupportAction

/** Any other case id: the bulk unfollow. */
object BulkUnfollowAction
