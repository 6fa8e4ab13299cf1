package unnamed

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The app's spacing steps read by the Compose screens. The values are steps of the design
 * system's spacing scale (2, 4, 8, 12, 16, 24, 32, 40, 48, 56 dp; see [SpacingValues]).
 */
@Immutable
data class AppSpacing(
    val extraSmall: Dp = 4.dp,
    val small: Dp = 8.dp,
    val medium: Dp = 16.dp,
)

/** A shape with all four corners rounded by [size] dp (for Java, which can't pass a Dp). */
fun cornerShape(size: Float): CornerBasedShape = RoundedCornerShape(size.dp)

/** Corner sizes of the design system, smallest to full (the ones [ThemeProvider] provides). */
private fun appShapes(): Shapes = Shapes(
    RoundedCornerShape(4.dp),
    RoundedCornerShape(8.dp),
    RoundedCornerShape(14.dp),
    RoundedCornerShape(20.dp),
    RoundedCornerShape(360.dp),
)

val LocalSpacing = staticCompositionLocalOf { AppSpacing() }

val LocalAppColors = staticCompositionLocalOf<ColorScheme> { lightColorScheme() }

val LocalAppShapes = staticCompositionLocalOf { appShapes() }

val LocalAppTypography = staticCompositionLocalOf { Typography() }

/** Stroke widths of the design system (1, 2 and 3 dp), provided by [ThemeProvider]. */
val LocalStrokeWidth = staticCompositionLocalOf { StrokeWidth() }

/** The extra title styles [ThemeProvider] provides; only a theme supplies them. */
val LocalExtendedTypography = staticCompositionLocalOf<ExtendedTypography> { error("No ExtendedTypography provided") }

/** The elevation scale [ThemeProvider] provides; only a theme supplies it. */
val LocalElevation = staticCompositionLocalOf<Elevation> { error("No Elevation provided") }

/** The snackbar manager [ThemeProvider] remembers and provides to the screens. */
val LocalSnackbarManager = staticCompositionLocalOf { SessionSource() }

/**
 * Wraps Compose content in the app's theme: the light or dark colour scheme (dark follows the
 * system unless the caller says so, as the audio player sheets do), the shapes, typography and
 * spacing of the design system, each readable through its Local* and through MaterialTheme.
 */
@Composable
fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    val colors = if (darkTheme) darkColorScheme() else lightColorScheme()
    val typography = Typography()
    CompositionLocalProvider(
        LocalSpacing provides AppSpacing(),
        LocalAppColors provides colors,
        LocalAppShapes provides appShapes(),
        LocalAppTypography provides typography,
    ) {
        MaterialTheme(colorScheme = colors, typography = typography, content = content)
    }
}
