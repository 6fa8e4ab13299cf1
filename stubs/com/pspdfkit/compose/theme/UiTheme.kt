// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// colours of the SDK's compose screens (here only the settings menu's colour scheme).
package com.pspdfkit.compose.theme

import androidx.compose.ui.graphics.Color

object UiTheme {
    val colors: UiColors = UiColors()
}

data class UiColors(
    val settingsColorScheme: SettingsColorScheme = SettingsColorScheme(),
)

data class SettingsColorScheme(
    val dividerColor: Color = Color(0x1F000000),
    val selectedColor: Color = Color(0xFF4537DE),
    val unselectedColor: Color = Color(0xFFBDBDBD),
    val unselectedTextColor: Color = Color(0xFF616161),
    val titleTextColor: Color = Color(0xDE000000),
)
