package com.solvirel.api

/**
 * Why an API call failed: the HTTP status (0 when no response came back), the server's or the
 * transport's message, and the exception behind it, if any.
 */
class FailureInfo(
    @JvmField val statusCode: Int,
    val message: String?,
    val cause: Throwable?,
) {
    /** Set once the failure has been shown or reported, so later handlers don't report it again. */
    var isHandled: Boolean = false

    /** No response came back (the transport failed), so the same request may succeed later. */
    val isNetworkError: Boolean
        get() = statusCode == 0

    /** A 4xx answer: the server refused the request as sent. */
    val isClientError: Boolean
        get() = statusCode in 400..499

    /** A 5xx answer: the server failed to handle the request. */
    val isServerError: Boolean
        get() = statusCode in 500..599

    override fun toString(): String = "FailureInfo [statusCode=$statusCode, message=$message, cause=$cause]"
}
