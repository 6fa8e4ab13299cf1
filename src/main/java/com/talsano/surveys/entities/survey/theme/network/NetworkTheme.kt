/*
 * Decodes a theme whose light colour scheme and settings are always present and whose dark
 * counterparts are optional, and builds a ThemeConfiguration from it. toThemeConfiguration always
 * builds the light Theme, builds a dark one when possible, and otherwise reuses the light Theme
 * for dark. Both Themes share the decoded id and type.
 */
package com.talsano.surveys.entities.survey.theme.network

import com.talsano.surveys.entities.survey.theme.Theme
import com.talsano.surveys.entities.survey.theme.ThemeConfiguration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the dark-mode fields are nullable.
 */
@Serializable
internal data class NetworkTheme(
    val id: Int,
    val type: NetworkThemeType,
    @SerialName("has_dark_mode") val hasDarkMode: Boolean?,
    @SerialName("color_scheme") val colorScheme: NetworkColorScheme,
    @SerialName("color_scheme_dark") val colorSchemeDark: NetworkColorScheme?,
    val settings: NetworkThemeSettings,
    @SerialName("settings_dark") val settingsDark: NetworkThemeSettings?,
)

/**
 * Needs all three conditions; for example, hasDarkMode true with settingsDark null yields null,
 * and a null hasDarkMode counts as false.
 */
private fun getDarkTheme(networkTheme: NetworkTheme): Theme? =
    if (networkTheme.hasDarkMode == true && networkTheme.colorSchemeDark != null && networkTheme.settingsDark != null) {
        Theme(
            networkTheme.id,
            networkTheme.type.toDomainModel(),
            networkTheme.colorSchemeDark.toDomainModel(),
            networkTheme.settingsDark.toDomainModel(),
        )
    } else {
        null
    }

private fun getLightTheme(networkTheme: NetworkTheme): Theme = Theme(
    networkTheme.id,
    networkTheme.type.toDomainModel(),
    networkTheme.colorScheme.toDomainModel(),
    networkTheme.settings.toDomainModel(),
)

internal fun NetworkTheme.toThemeConfiguration(): ThemeConfiguration {
    val lightTheme = getLightTheme(this)
    val darkTheme = getDarkTheme(this)
    // The fallback keeps dark non-null, so without dark data both slots hold the same light Theme
    // instance.
    return ThemeConfiguration(
        light = lightTheme,
        dark = darkTheme ?: lightTheme,
    )
}
