package unnamed

import com.solvirel.api.FailureInfo

/**
 * Thrown by a data-layer coroutine whose work failed; [errorDetails] tells what failed, and
 * [failure] is the API's own failure when the server answered.
 */
open class CoroutineException(
    message: String?,
    val errorDetails: ErrorDetails?,
    cause: Throwable?,
) : Exception(message, cause) {

    /** The API failure behind this exception, or null when the failure was not the server's answer. */
    val failure: FailureInfo?
        get() = errorDetails?.apiError
}
