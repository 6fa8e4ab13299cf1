/*
 * Actions in a subscription dialog, such as confirming a purchase or plan change, cancelling,
 * closing or keeping the subscription.
 */
package unnamed;

public enum SubscriptionDialogAction {
   CONFIRM_PURCHASE,
    CONFIRM_PLANS_TRANSITION,
    CANCEL,
     CLOSE,
    DISMISS,
    KEEP_SUBSCRIPTION
}
