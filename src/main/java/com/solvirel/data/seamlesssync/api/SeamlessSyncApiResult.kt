package com.solvirel.data.seamlesssync.api

import com.google.gson.annotations.SerializedName

/**
 * The object returned by the seamless sync endpoint.  Keep in mind that some events may have
 * been rejected by the endpoint for one reason or another.
 */
data class SeamlessSyncApiResult(
    @SerializedName("accepted") val accepted: Int,
    @SerializedName("rejected") val rejected: Int,
)
