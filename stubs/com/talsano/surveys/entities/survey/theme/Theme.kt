// Stand-in for the Talsano survey SDK's Theme (the SDK is not in the tree and not served): one survey theme
// (light or dark) as NetworkTheme builds it: its id, type, colours and settings. Only the members the callers use.
package com.talsano.surveys.entities.survey.theme

data class Theme(
    val id: Int,
    val type: ThemeType,
    val colorScheme: ColorScheme,
    val settings: ThemeSettings,
)
