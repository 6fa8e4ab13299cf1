/*
 * Holds an audiobook audio URL with its token, expiry in seconds, optional DRM details and a flag
 * telling whether the preview is truncated.
 */
package com.solvirel.api.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import unnamed.BaseModel

@Serializable
data class AudiobookTokenResult(
    @SerializedName("audio_url")
    val audioUrl: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("expires")
    val expiresSeconds: Long,
    @SerializedName("drm")
    val drmInfo: AudiobookDrmInfo?,
    @SerializedName("is_preview_truncated")
    val isPreviewTruncated: Boolean
) : BaseModel()
