package unnamed

/**
 * A failure the app expects and handles (no network, a refused request): DefaultSettingsTransform
 * recovers from it without logging it as an unknown error.
 */
open class KnownFailure(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
