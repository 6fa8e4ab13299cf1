package unnamed

/**
 * No DRM data could be had for an audiobook: the fetch failed and none was stored
 * (AudiobookDrmRefreshCoroutine). A download's preparation fails with it.
 */
class AudiobookTokenException(
    message: String?,
    errorDetails: ErrorDetails?,
    cause: Throwable?,
) : CoroutineException(message, errorDetails, cause)
