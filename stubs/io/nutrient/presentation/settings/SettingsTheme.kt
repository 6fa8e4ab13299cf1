// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the look
// of the reader's settings menu: preset pictures and pages, border widths (px) and icon tints.
package io.nutrient.presentation.settings

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

data class SettingsTheme(
    val verticalScrollPreset: String,
    val horizontalScrollPreset: String,
    val verticalScrollPresetDrawable: Drawable? = null,
    val horizontalScrollPresetDrawable: Drawable? = null,
    val borderWidthSelected: Float = 6f,
    val borderWidthUnselected: Float = 3f,
    val iconColorState: ColorStateList? = null,
    val enableDynamicColor: Boolean = false,
)
