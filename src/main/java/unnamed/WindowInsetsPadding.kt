@file:JvmName("WindowInsetsPadding")

package unnamed

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Pads [view] by the window insets of the given [types] (WindowInsetsCompat.Type masks, e.g.
 * 1 status bars, 2 navigation bars, 8 IME, 128 display cutout), on top of the padding it has
 * from its layout, for screens drawn edge to edge. With [consume] the insets stop at this view,
 * so its children are not padded a second time.
 */
fun applyWindowInsetsPadding(view: View, types: List<Int>, consume: Boolean) {
    val mask = types.fold(0) { acc, type -> acc or type }
    val left = view.paddingLeft
    val top = view.paddingTop
    val right = view.paddingRight
    val bottom = view.paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(view) { target, windowInsets ->
        val insets = windowInsets.getInsets(mask)
        target.setPadding(left + insets.left, top + insets.top, right + insets.right, bottom + insets.bottom)
        if (consume) WindowInsetsCompat.CONSUMED else windowInsets
    }
    ViewCompat.requestApplyInsets(view)
}
