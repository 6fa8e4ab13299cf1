package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Compose's drawing modifiers as the decompiled composables call them (GeneralUtils.coloredColumn). */
object DrawModifiers {
    /** [block] draws behind the content; it must take a DrawScope. */
    @JvmStatic
    fun drawBehind(modifier: Modifier, block: Function1<*, *>): Modifier {
        @Suppress("UNCHECKED_CAST")
        return modifier.drawBehind(block as DrawScope.() -> Unit)
    }
}
