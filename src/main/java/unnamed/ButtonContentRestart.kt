@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle

/**
 * The restart block of GeneralUtils.buttonContent: a recomposition runs it again with the arguments
 * of its last run and both flag words of the caller, bit 0 of the first set.
 */
class ButtonContentRestart(
    val modifier: Modifier,
    val text: String?,
    val startIcon: Painter?,
    val endIcon: Painter?,
    val enabled: Boolean,
    val loading: Boolean,
    val destructive: Boolean,
    val size: ButtonType?,
    val textStyle: TextStyle?,
    val interactionSource: MutableInteractionSource?,
    val onClick: Function0<*>,
    val changed: Int,
    val changed1: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        GeneralUtils.buttonContent(
            modifier, text, startIcon, endIcon, enabled, loading, destructive, size, textStyle, interactionSource,
            onClick, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1)
        )
    }
}
