// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the SDK's
// internal unit conversion: pixels to dp at a density.
package com.pspdfkit.internal.utilities

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

fun pxToDp(px: Float, density: Density): Dp = with(density) { px.toDp() }
