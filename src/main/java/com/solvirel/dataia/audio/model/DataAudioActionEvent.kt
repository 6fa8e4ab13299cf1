/*
 * Records one playback action with its starting and target global positions, plus an optional
 * playback snapshot.
 */
package com.solvirel.dataia.audio.model

data class DataAudioActionEvent(
    val action: DataAudioAction,
    val initialGlobalPos: Long,
    val targetGlobalPos: Long,
    val playbackState: DataAudioAnalyticModel?
)
