/*
 * Holds one reading-position record for a document.
 */
package com.solvirel.dataia.room.model

import unnamed.Alias

/**
 * Every field has a default, so it builds with no arguments; _id starts at -1.
 */
data class ReadingHistory(
    val _id: Long? = -1,
    @field:Alias("docId") val docId: Int? = 0,
    val offset: Double? = 0.0,
    @field:Alias("timestamp") val timestamp: Long? = 0,
    @field:Alias("chapter") val chapter: Int? = 0,
    @field:Alias("reference") val reference: Int? = 0,
)
