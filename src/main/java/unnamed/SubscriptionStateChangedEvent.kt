package unnamed

/**
 * Posted on the EventBus when the subscription's state changed on the server side, as after a paused
 * subscription was resumed (UpdateSubscriptionCallback, the unpause request).
 */
object SubscriptionStateChangedEvent
