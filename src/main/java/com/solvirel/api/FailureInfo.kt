package com.solvirel.api

import unnamed.FailureInformation

/**
 * Why an API call failed: the HTTP status (0 when no response came back), the server's or the
 * transport's message, and the exception behind it, if any. The API client's name for the app's
 * [FailureInformation] (joined onto it: same failure, reason/reasonName/statusLine included).
 */
class FailureInfo(
    statusCode: Int,
    message: String?,
    cause: Throwable?,
) : FailureInformation(statusCode, message, cause)
