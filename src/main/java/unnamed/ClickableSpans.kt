@file:JvmName("ClickableSpans")

package unnamed

import android.content.Context
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Makes the first occurrence of [clickableText] in [spannable] a link: a tap goes to [listener],
 * and [styler] styles the link's paint after the platform's link style (link colour, underline).
 * Text that does not contain [clickableText] is left unchanged. [context] is the caller's.
 */
fun setClickableSpan(
    spannable: Spannable,
    context: Context,
    listener: View.OnClickListener,
    clickableText: String,
    styler: TextPaintStyler,
) {
    val start = spannable.toString().indexOf(clickableText)
    if (start < 0) return
    val span = object : ClickableSpan() {
        override fun onClick(widget: View) {
            listener.onClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            styler.applyToPaint(ds)
        }
    }
    spannable.setSpan(span, start, start + clickableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}
