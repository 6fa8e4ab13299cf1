package com.solvirel.api.models.daily_planet

import va.c_2

/**
 * Engine SDK and API versions, kept as plain strings.
 */
data class AudioEngineInfo(
    @c_2("sdk_version") val sdkVersion: String,
    @c_2("api_version") val apiVersion: String
)
