package com.solvirel.data.seamlesssync.api

import unnamed.y4f

/**
 * The object returned by the seamless sync endpoint.  Keep in mind that some events may have
 * been rejected by the endpoint for one reason or another.
 */
data class SeamlessSyncApiResult(
    @y4f("accepted") val accepted: Int,
    @y4f("rejected") val rejected: Int,
)
