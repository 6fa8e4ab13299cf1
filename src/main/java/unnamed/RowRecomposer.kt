@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * The restart block of a skipped or invalidated AnalyticsMapper.ListItemRow: the composer calls it
 * to compose the row again with the same arguments (the caller's changed flags, marked as forced,
 * and its defaults). kind tells the restart blocks of this shape apart; the tree builds 0 only.
 */
class RowRecomposer(
    private val modifier: Modifier,
    private val content: Function3<Any?, Any?, Any?, Any?>,
    private val leading: Function3<Any?, Any?, Any?, Any?>?,
    private val trailing: Function3<Any?, Any?, Any?, Any?>?,
    private val changed: Int,
    private val defaults: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        AnalyticsMapper.ListItemRow(modifier, content, leading, trailing, composer, updateChangedFlags(changed or 1), defaults)
    }
}
