/*
 * Records one listening span within a playlist, stamping its creation time in UTC, and orders
 * events by chapter and then by end position.
 */
package com.solvirel.api.models.daily_planet

import unnamed.BaseModel
import unnamed.Alias
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * chapterEndSeconds carries the JVM transient marker, unlike the Alias-tagged fields.
 */
data class ListenEvent(
    @Alias("start_position") val startPositionSeconds: Int,
    @Alias("end_position") var endPositionSeconds: Int,
    @Alias("playlist_token") val playlistToken: String,
    @Alias("chapter_number") val chapterNumber: Int,
    @Alias("part_number") val partNumber: Int,
    @Transient val chapterEndSeconds: Int) : BaseModel() {

    val timestamp: String

    init {
        // Set once, when the event is built, not when it is sent.
        timestamp = generateTimestamp()
    }

    private fun generateTimestamp(): String {
        val timestamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        // With the zone forced to UTC, the Z pattern always prints a +0000 offset.
        timestamp.timeZone = TimeZone.getTimeZone("UTC")
        return timestamp.format(Date())
    }

    fun isBefore(otherEvent: ListenEvent): Boolean {
        // Part number and start position are ignored; for example, chapter 2 ending at 900 is
        // before chapter 3 ending at 10, and within one chapter a tie on end position gives false.
        return chapterNumber < otherEvent.chapterNumber ||
                chapterNumber == otherEvent.chapterNumber && endPositionSeconds < otherEvent.endPositionSeconds
    }
}
