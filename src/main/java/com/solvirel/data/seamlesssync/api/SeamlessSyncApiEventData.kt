package com.solvirel.data.seamlesssync.api

import unnamed.y4f

/**
 * Event-specific data sent as part of the event json.
 */
data class SeamlessSyncApiEventData(
    @y4f("percent_complete") val percentComplete: Double,
    @y4f("offset_type") val offsetType: String,
    @y4f("offset") val offset: Long,
    @y4f("reflow_page") val reflowPage: Int? = null,
)
