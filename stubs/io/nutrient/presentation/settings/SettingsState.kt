// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the state
// of the reader's settings menu: its look and the selected scroll preset.
package io.nutrient.presentation.settings

data class SettingsState(
    val configuration: SettingsTheme? = null,
    val selectedPreset: SettingsMenuPreset? = null,
)
