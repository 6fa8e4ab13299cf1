/*
 * Converts network theme settings into the domain ThemeSettings, copying all four fields
 * unchanged, nulls included.
 */
@file:JvmName("NetworkThemeSettingsKt")

package com.talsano.surveys.entities.survey.theme.network

import com.talsano.surveys.entities.survey.theme.ThemeSettings

fun NetworkThemeSettings.toDomainModel(): ThemeSettings =
    ThemeSettings(
        companyLogo = companyLogo,
        personalization = personalization,
        shortTextMessage = shortTextMessage,
        avatarImage = avatarImage
    )
