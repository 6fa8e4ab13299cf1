package com.solvirel.data.seamlesssync.api

import unnamed.y4f

/**
 * An individual seamless sync event to be sent to the seamless sync endpoint.
 */
data class SeamlessSyncApiEvent(
    @y4f("event") val event: String,
    @y4f("occurred_at") val occurredAt: Long,
    @y4f("api_version") val apiVersion: Int,
    @y4f("timezone") val timezone: String,
    @y4f("word_document_id") val wordDocumentId: Int,
    @y4f("platform") val platform: String,
    @y4f("app_version") val appVersion: String,
    @y4f("data") val data: SeamlessSyncApiEventData,
)
