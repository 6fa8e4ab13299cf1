package unnamed

import com.solvirel.api.FailureInfo

/**
 * Thrown when an API call fails; [error] is the failure the call reported, when there was one.
 */
open class ApiException(
    message: String?,
    cause: Throwable?,
    @JvmField val error: FailureInfo?,
) : Exception(message, cause) {
    constructor(failure: FailureInfo?) : this(failure?.message, failure?.cause, failure)
}
