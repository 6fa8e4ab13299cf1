/*
 * Holds one sync event: when it occurred, for which document, and the progress reached.
 */
package com.solvirel.dataia.room.model

/**
 * Only id and reflowPage have defaults (0 and null).
 */
data class SeamlessSyncEventRoomEntity(
    val id: Long = 0,
    val eventType: String,
    val occurredAt: Long,
    val timezone: String,
    val wordDocumentId: Int,
    val apiVersion: Int,
    val percentComplete: Double,
    val offsetType: String,
    val offset: Long,
    val reflowPage: Int? = null,
    val calendarDate: String
)
