package unnamed

import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * The tappable part of a byline for one contributor. Live links take the holder's pressable
 * colour, the others its secondary text colour; neither is underlined. A tap first collapses the
 * selection so the pressed span is not left highlighted, then runs the link's listener.
 */
class ContributorClickSpan(
    val link: ContributorLink,
    val holder: BookPageViewHolder,
    val textView: TextView,
) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = if (link.isPrimary) holder.pressableTextColor else holder.secondaryTextColor
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        val text = textView.text
        if (text is Spannable) {
            Selection.setSelection(text, 0)
        }
        textView.invalidate()
        link.clickListener?.onClick(textView)
    }
}
