package com.solvirel.api

import unnamed.ApiStatus
import unnamed.FailureInformation

/**
 * Why an API call failed: the HTTP status (0 when no response came back), the server's or the
 * transport's message, the exception behind it, if any, and the server's status when its error body
 * carried a code (ApiStatus: what FailureInformation.data's readers check). The API client's name for the app's
 * [FailureInformation] (joined onto it: same failure, reason/reasonName/statusLine included).
 */
class FailureInfo @JvmOverloads constructor(
    statusCode: Int,
    message: String?,
    cause: Throwable?,
    status: ApiStatus? = null,
) : FailureInformation(statusCode, message, cause, status)
