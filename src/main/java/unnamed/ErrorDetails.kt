package unnamed

import com.solvirel.api.FailureInfo

/**
 * What the data layer knows about a failure it throws as [DocumentLoadException] or
 * [CoroutineException]: its [errorCategory] and [errorCode], the exception behind it, the API's own
 * failure ([apiError]) when the server answered, and how the failure is to be handled: a network error
 * may succeed on retry, [shouldReport] false keeps it out of the error reports, a failure in the
 * logging ignore list is logged anyway when [shouldLogErrorsIgnoreList] is set, and
 * [isLogoutRequired] signs the user out. Every field has a default; the first nine also stand in
 * this order for the positional (Java) form.
 */
data class ErrorDetails @JvmOverloads constructor(
    val isNetworkError: Boolean = false,
    val message: String? = null,
    val throwable: Throwable? = null,
    val apiError: FailureInfo? = null,
    val endpoint: String? = null,
    val httpStatusCode: Int = 0,
    val shouldLogErrorsIgnoreList: Boolean = false,
    val errorCategory: ErrorCategory? = null,
    val errorCode: Int = 0,
    val shouldReport: Boolean = true,
    val isLogoutRequired: Boolean = false,
)
