package com.solvirel.data.seamlesssync.api

import com.google.gson.annotations.SerializedName

/**
 * Event-specific data sent as part of the event json.
 */
data class SeamlessSyncApiEventData(
    @SerializedName("percent_complete") val percentComplete: Double,
    @SerializedName("offset_type") val offsetType: String,
    @SerializedName("offset") val offset: Long,
    @SerializedName("reflow_page") val reflowPage: Int? = null,
)
