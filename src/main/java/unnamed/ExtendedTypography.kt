/*
 * Bundles the two extra-large title text styles as one value.
 */
package unnamed

import androidx.compose.ui.text.TextStyle

data class ExtendedTypography(
	val titleXXLarge: TextStyle,
	val titleXLarge: TextStyle,
)
