@file:JvmName("TextViewEllipsis")

package com.solvirel.app.util

import android.text.StaticLayout
import android.widget.TextView

/**
 * Whether [textView] cannot show all of its text within its line cap (PublisherSummaryHolder hides its
 * "read more" toggle when this is false). With a layout, its last line's ellipsis count says so; before the
 * view has a layout the text is laid out at the view's inner width and its line count compared with
 * maxLines. A view with no width yet counts as not ellipsized.
 */
fun isEllipsized(textView: TextView): Boolean {
    val layout = textView.layout
    if (layout != null) {
        val lines = layout.lineCount
        return lines > 0 && layout.getEllipsisCount(lines - 1) > 0
    }
    val width = textView.width - textView.totalPaddingLeft - textView.totalPaddingRight
    if (width <= 0) return false
    val text = textView.text ?: return false
    val measured = StaticLayout.Builder.obtain(text, 0, text.length, textView.paint, width).build()
    return measured.lineCount > textView.maxLines
}
