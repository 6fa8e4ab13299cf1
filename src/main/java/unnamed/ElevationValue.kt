package unnamed

import androidx.compose.ui.unit.Dp

/** One elevation level of the design system's [Elevation] scale. */
data class ElevationValue(val elevation: Dp)
