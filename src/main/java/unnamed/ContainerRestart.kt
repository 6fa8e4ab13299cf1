@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * The restart block of GeneralUtils.coloredColumn: a recomposition runs it again with its last
 * modifier and content and the caller's flags, bit 0 set. [defaults] is the default-argument mask
 * the call site passes (0: none).
 */
class ContainerRestart(
    val modifier: Modifier,
    val content: ComposableContent,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        GeneralUtils.coloredColumn(modifier, content, composer, updateChangedFlags(changed or 1))
    }
}
