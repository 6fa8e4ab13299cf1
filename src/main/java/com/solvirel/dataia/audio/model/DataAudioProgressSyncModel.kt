/*
 * Pairs a playback progress value with a flag for whether it should also sync remotely.
 */
package com.solvirel.dataia.audio.model

import unnamed.PlaybackProgress

data class DataAudioProgressSyncModel(
    val progress: PlaybackProgress,
    val shouldSyncRemotely: Boolean
)
