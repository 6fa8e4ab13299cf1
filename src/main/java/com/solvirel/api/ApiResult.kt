package com.solvirel.api

/**
 * Outcome of one API call: either the parsed response ([data], null for bodiless answers) or the
 * [failure] that stopped it.
 */
class ApiResult<T>(
    private val value: T?,
    val failure: FailureInfo?,
) {
    val isSuccess: Boolean
        get() = failure == null

    val isSuccessful: Boolean
        get() = isSuccess

    /** The parsed response; null on failure or when the endpoint answers without a body. */
    @Suppress("UNCHECKED_CAST")
    val data: T
        get() = value as T

    val response: T
        get() = data
}
