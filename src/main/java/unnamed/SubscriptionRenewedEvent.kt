package unnamed

/**
 * Posted on the EventBus once the server has renewed the user's subscription (UpdateSubscriptionCallback,
 * the renew request of UpdateSubscriptionActivity), before the success dialog shows.
 */
class SubscriptionRenewedEvent
