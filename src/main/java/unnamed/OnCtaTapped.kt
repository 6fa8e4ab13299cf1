package unnamed

/**
 * Emitted when the call-to-action is tapped.
 *
 * @property deeplink The deeplink of the call-to-action.
 */
data class OnCtaTapped(val deeplink: String) : CtaEvent
