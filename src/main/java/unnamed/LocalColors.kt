package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The design system's colours as the Compose screens read them through
 * ThemeProvider.ThemeColorsLocal, taken from the Material3 colour scheme [AppTheme] uses.
 * Java reads each one as a packed colour (long) through its plain getter.
 */
@Immutable
class LocalColors(scheme: ColorScheme) {
    @get:JvmName("getBackground") val background: Color = scheme.background
    @get:JvmName("getSurface") val surface: Color = scheme.surface
    @get:JvmName("getSurfacePressed") val surfacePressed: Color = scheme.surfaceContainerHighest
    @get:JvmName("getCardBackground") val cardBackground: Color = scheme.surfaceContainer
    @get:JvmName("getDialogBackground") val dialogBackground: Color = scheme.surfaceContainerHigh
    @get:JvmName("getUnfocusedContainer") val unfocusedContainer: Color = scheme.surfaceVariant
    @get:JvmName("getPrimaryColor") val primaryColor: Color = scheme.primary
    @get:JvmName("getAccentColor") val accentColor: Color = scheme.primary
    @get:JvmName("getTextColor") val textColor: Color = scheme.onSurface
    @get:JvmName("getSecondaryTextColor") val secondaryTextColor: Color = scheme.onSurfaceVariant
    @get:JvmName("getContentColor") val contentColor: Color = scheme.onBackground
    @get:JvmName("getIconTint") val iconTint: Color = scheme.onSurfaceVariant
    @get:JvmName("getInactiveColor") val inactiveColor: Color = scheme.surfaceVariant
    // Material's disabled content: onSurface at 38 %.
    @get:JvmName("getDisabledColor") val disabledColor: Color = scheme.onSurface.copy(alpha = 0.38f)

    companion object {
        /** The light scheme's colours: the default of ThemeProvider.ThemeColorsLocal. */
        @JvmStatic
        fun light(): LocalColors = LocalColors(lightColorScheme())

    }
}
