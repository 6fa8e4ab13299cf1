package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * The design system's base button as the decompiled composables call it, with the composer passed
 * in (GeneralUtils.buttonContent: a filled button, in the error colour when its style is
 * FILLED_DESTRUCTIVE). It draws like DesignSystemComponents' action buttons: disabled or loading
 * buttons take no taps, a loading button shows a spinner beside its text, then the start icon, the
 * text and the end icon; small button types are tighter.
 */
object BaseButtons {

    @JvmStatic
    fun button(
        modifier: Modifier,
        text: String?,
        startIcon: Painter?,
        endIcon: Painter?,
        badge: Any?,
        enabled: Boolean,
        loading: Boolean,
        size: ButtonType?,
        textStyle: TextStyle?,
        style: ButtonStyle,
        shape: Any?,
        interactionSource: MutableInteractionSource?,
        onClick: Function0<*>,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        val content: @Composable () -> Unit = {
            FilledBaseButton(modifier, text, startIcon, endIcon, enabled, loading, size, textStyle, style, interactionSource, onClick)
        }
        // A @Composable lambda runs as (Composer, Int) -> Unit; this is how code holding a composer
        // calls it.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

@Composable
private fun FilledBaseButton(
    modifier: Modifier,
    text: String?,
    startIcon: Painter?,
    endIcon: Painter?,
    enabled: Boolean,
    loading: Boolean,
    size: ButtonType?,
    textStyle: TextStyle?,
    style: ButtonStyle,
    interactionSource: MutableInteractionSource?,
    onClick: Function0<*>,
) {
    val colors = LocalAppColors.current
    // buttonContent passes FILLED or FILLED_DESTRUCTIVE; anything but plain FILLED is the destructive one.
    val destructive = style !== ButtonStyle.FILLED
    val container = if (destructive) colors.error else colors.primary
    val content = if (destructive) colors.onError else colors.onPrimary
    Button(
        onClick = { onClick.invoke() },
        modifier = modifier,
        enabled = enabled && !loading,
        colors = ButtonDefaults.buttonColors(containerColor = container, contentColor = content),
        contentPadding = if (size == ButtonType.FilledSmall || size == ButtonType.OutlineSmall) {
            ButtonDefaults.ButtonWithIconContentPadding
        } else {
            ButtonDefaults.ContentPadding
        },
        interactionSource = interactionSource,
    ) {
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(16.dp), color = content, strokeWidth = 2.dp)
        }
        startIcon?.let { Icon(it, contentDescription = null, modifier = Modifier.size(16.dp)) }
        text?.let {
            Text(
                it,
                modifier = Modifier.padding(horizontal = LocalSpacing.current.extraSmall),
                style = textStyle ?: LocalAppTypography.current.labelLarge,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        endIcon?.let { Icon(it, contentDescription = null, modifier = Modifier.size(16.dp)) }
    }
}
