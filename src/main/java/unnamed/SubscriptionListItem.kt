package unnamed

/**
 * One row of the subscription plan list (SubscriptionListAdapter): plan headers, plan cards,
 * disclaimers and the like; the adapter picks the row layout from the item's class.
 */
abstract class SubscriptionListItem
