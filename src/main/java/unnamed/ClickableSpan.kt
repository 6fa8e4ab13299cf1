package unnamed

import android.text.TextPaint
import android.view.View

/**
 * A clickable run of text that hands the click to [onClick]. [kind] 2, the quick view's metadata
 * line: the run keeps the text's colour and is not underlined (its bold part is a StyleSpan).
 */
class ClickableSpan(val kind: Int, val onClick: (View) -> Unit) : android.text.style.ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        if (kind == 2) {
            ds.isUnderlineText = false
        } else {
            super.updateDrawState(ds)
        }
    }

    override fun onClick(widget: View) {
        onClick.invoke(widget)
    }
}
