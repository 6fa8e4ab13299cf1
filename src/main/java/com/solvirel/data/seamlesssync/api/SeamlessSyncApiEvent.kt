package com.solvirel.data.seamlesssync.api

import com.google.gson.annotations.SerializedName

/**
 * An individual seamless sync event to be sent to the seamless sync endpoint.
 */
data class SeamlessSyncApiEvent(
    @SerializedName("event") val event: String,
    @SerializedName("occurred_at") val occurredAt: Long,
    @SerializedName("api_version") val apiVersion: Int,
    @SerializedName("timezone") val timezone: String,
    @SerializedName("word_document_id") val wordDocumentId: Int,
    @SerializedName("platform") val platform: String,
    @SerializedName("app_version") val appVersion: String,
    @SerializedName("data") val data: SeamlessSyncApiEventData,
)
