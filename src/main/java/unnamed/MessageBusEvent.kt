package unnamed

/**
 * The type of [com.solvirel.navigationia.transformer.IntentNavDestination.messageEventOnComplete] and
 * `messageEventOnCancel`: what a destination may carry to be told when the screen it opens completes
 * or is cancelled. No destination sets one yet, so it has no members.
 */
interface MessageBusEvent
