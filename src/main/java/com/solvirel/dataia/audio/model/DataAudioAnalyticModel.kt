/*
 * Snapshot of an audio session's playback for analytics, built from AudioPlaybackState by
 * toDataAnalyticsModel with a caller-supplied download flag.
 */
package com.solvirel.dataia.audio.model

data class DataAudioAnalyticModel(
    val docId: Int,
    val audioSessionUuid: String,
    val currentPositionMs: Long,
    val playlistUrl: String,
    val isDownloaded: Boolean,
    val playbackSpeed: Float,
    val isDrmProtected: Boolean
)
