/*
 * Draws an icon button through ImageUrlBuilder.render. renderFromState turns the icon resources of
 * an IconButtonProperties into painters and forwards its fields to renderPanel. renderPanel fills
 * its two nullable styling arguments with defaults, always passes a bare Modifier, and uses its
 * own modifier parameter as the interaction source.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/**
 * Twin of UiHelpers.renderChipContent/renderStatusChip, moved word for word out of ViewAlphaHelper's
 * companion (nothing calls them). Kept out of the build.
 */
object ViewAlphaHelperChipTwin {
    @Composable
    @JvmStatic
    fun renderPanel(
        data: Painter,
        data2: Painter?,
        keyErrors: String?,
        formPrint: Boolean,
        combine: Boolean,
        content2: LayoutMeasurer?,
        style: IconButtonStyle?,
        state: IconButtonType,
        modifier: MutableInteractionSource,
        onAction: () -> Unit
    ) {
        // A null content2 becomes LayoutMeasurerDefaults.DEFAULT and a null style becomes
        // STANDARD_OUTLINE. renderFromState passes null for both, so its buttons always get these
        // defaults.
        ImageUrlBuilder.render(
            Modifier,
            data,
            data2,
            keyErrors,
            formPrint,
            combine,
            content2 ?: LayoutMeasurerDefaults.DEFAULT,
            style ?: IconButtonStyle.STANDARD_OUTLINE,
            state,
            modifier,
            onAction
        )
    }

    @Composable
    @JvmStatic
    fun renderFromState(
        modifier: Modifier = Modifier,
        comesFromInteraction: MutableInteractionSource = remember { MutableInteractionSource() },
        properties: IconButtonProperties,
        onSelectImage: () -> Unit
    ) {
        val img = properties.icon
        val pdfImg = properties.activeIcon
        val data = painterResource(img)
        // activeIcon is optional; without it, data2 is null and only the main icon painter is
        // passed on.
        val data2 = if (pdfImg != null) painterResource(pdfImg) else null
        renderPanel(
            data = data,
            data2 = data2,
            keyErrors = properties.iconDescription,
            formPrint = properties.isEnabled,
            combine = properties.isActive,
            content2 = null,
            style = null,
            state = properties.buttonType,
            modifier = comesFromInteraction,
            onAction = onSelectImage
        )
    }
}
