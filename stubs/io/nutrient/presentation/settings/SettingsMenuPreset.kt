// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// scroll presets of the reader's settings menu.
package io.nutrient.presentation.settings

enum class SettingsMenuPreset {
    VERTICAL,
    HORIZONTAL;

    /** Whether this preset is the selected one. */
    fun isActive(selectedPreset: SettingsMenuPreset?): Boolean = this == selectedPreset
}
