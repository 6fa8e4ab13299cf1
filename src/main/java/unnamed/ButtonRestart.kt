@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * The restart block of GeneralUtils.NumberRangeField (the design system's filled button): a
 * recomposition runs it again with the arguments of its last run and the caller's flags, bit 0 set.
 */
class ButtonRestart(
    val modifier: Modifier,
    val interactionSource: MutableInteractionSource?,
    val model: ButtonProperties,
    val textStyle: TextStyle?,
    val onClick: Function0<*>,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        GeneralUtils.NumberRangeField(
            modifier, interactionSource, model, textStyle, onClick, composer, updateChangedFlags(changed or 1), defaults
        )
    }
}
