package unnamed

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * One tappable name in the quick view's author line. The name keeps the line's text colour and is
 * not underlined (its font, bold or regular, comes from the TypefaceSpan set beside it); a tap runs
 * [onClick].
 */
class LinkSpan(val bold: Boolean, val context: Context, val onClick: () -> Unit) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        onClick()
    }
}
