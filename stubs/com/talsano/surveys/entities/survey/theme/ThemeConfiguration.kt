// Stand-in for the Talsano survey SDK's ThemeConfiguration (the SDK is not in the tree and not served): the
// light and dark themes of a survey (NetworkTheme.toThemeConfiguration). Only the members the callers use.
package com.talsano.surveys.entities.survey.theme

data class ThemeConfiguration(
    val light: Theme,
    val dark: Theme,
)
