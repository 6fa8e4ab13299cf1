/*
 * Serializable record of one document's offline audio playback URL, token and license details.
 */
package com.solvirel.dataia.room.model

import kotlinx.serialization.Serializable

@Serializable
data class DbOfflineAudioDrm(
    val docId: Int,
    val playbackUrl: String,
    val token: String,
    val licenseServerUrl: String?,
    val merchantMetadata: String?,
    val headerTokenExpireTimeSec: Long
)
