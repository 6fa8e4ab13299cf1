/*
 * Describes one failure: an optional message and cause, a required source, and flags for its kind
 * that stay false unless set.
 */
package unnamed

data class FailureInformation(
    val isErrorGeneric: Boolean = false,
    val message: String? = null,
    val cause: Throwable? = null,
    val isUnableToReachServer: Boolean = false,
    val serverReturnedError: Boolean = false,
    val serverSaysInvalidData: Boolean = false,
    val serverJSonParseFailed: Boolean = false,
    val isLocalStorageUnavailable: Boolean = false,
    val isDeviceOutOfMemory: Boolean = false,
    val source: FailureSource
)
