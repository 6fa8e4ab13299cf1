/*
 * Carries the SDK and API version strings, each under an Alias key.
 */
package com.solvirel.api.models.daily_planet

import unnamed.Alias

data class AudioEngineInfo(
    @Alias("sdk_version") val sdkVersion: String,
    @Alias("api_version") val apiVersion: String
)
