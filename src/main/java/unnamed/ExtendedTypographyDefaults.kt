package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The default extended typography of the app's Compose theme (SharedHolder2's composition local,
 * through SwitchSupplier index 11): the two largest titles, which differ only in size (44 vs 32)
 * and weight (normal vs medium) and share a 28 sp line height; every other text attribute is left
 * at TextStyle's default.
 */
object ExtendedTypographyDefaults {

    @JvmStatic
    fun create(): ExtendedTypography = ExtendedTypography(
        TextStyle(fontSize = 44.sp, fontWeight = FontWeight.Normal, lineHeight = 28.sp),
        TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Medium, lineHeight = 28.sp),
    )
}
