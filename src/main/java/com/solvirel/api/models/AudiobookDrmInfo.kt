/*
 * Carries an audiobook's DRM license server URL and merchant metadata, mapped from snake_case JSON
 * keys.
 */
package com.solvirel.api.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class AudiobookDrmInfo(
    @SerializedName("license_server_url")
    val licenseServerUrl: String,
    @SerializedName("merchant_metadata")
    val merchantMetadata: String,
)
