package unnamed

/**
 * A media source failure handed to EverandMediaSourceFactory's errorListener (SwitchFunction1 kind
 * 24 takes it) after it is logged and before it is rethrown.
 */
class ErrorEvent(@JvmField val error: Throwable)
