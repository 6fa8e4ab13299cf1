/*
 * Describes theme settings decoded from JSON with kotlinx.serialization; every field is nullable.
 */
package com.talsano.surveys.entities.survey.theme.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case JSON keys, while personalization keeps its property name as key.
 */
@Serializable
data class NetworkThemeSettings(
    @SerialName("company_logo") val companyLogo: String?,
    val personalization: Boolean?,
    @SerialName("short_text_message") val shortTextMessage: String?,
    @SerialName("avatar_image") val avatarImage: String?,
)
