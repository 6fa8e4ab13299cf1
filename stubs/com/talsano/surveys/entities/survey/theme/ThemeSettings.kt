// Stand-in for the Talsano survey SDK's ThemeSettings (the SDK is not in the tree and not served): a theme's
// settings as NetworkThemeSettings.toDomainModel copies them. Only the members the callers use.
package com.talsano.surveys.entities.survey.theme

data class ThemeSettings(
    val companyLogo: String?,
    val personalization: Boolean?,
    val shortTextMessage: String?,
    val avatarImage: String?,
)
