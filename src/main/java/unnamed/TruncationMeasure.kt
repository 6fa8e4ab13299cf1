package unnamed

import android.view.View

/**
 * Sets [text] with at most [maxLines] lines and, once the view has laid the text out, tells
 * [onMeasured] whether it had to be cut short (an ellipsis on the last line).
 */
fun component.TextView.setTextAndMeasureIfTruncated(text: CharSequence?, maxLines: Int, onMeasured: (Boolean) -> Unit) {
    this.maxLines = maxLines
    this.text = text
    post {
        val textLayout = layout
        val truncated = textLayout != null && textLayout.lineCount > 0 &&
            textLayout.getEllipsisCount(minOf(textLayout.lineCount, maxLines) - 1) > 0
        onMeasured(truncated)
    }
}

/**
 * What a row does once one of its texts has been measured ([kind] 28: the top charts rating count,
 * hidden when it does not fit beside the stars).
 */
class HolderCallback(private val kind: Int, private val holder: Any) : (Boolean) -> Unit {
    override fun invoke(truncated: Boolean) {
        when (kind) {
            28 -> {
                val countText = (holder as TopChartsViewHolder).starRatingCountText
                countText.visibility = if (truncated) View.GONE else View.VISIBLE
            }
            else -> ErrorReporter.unreachable()
        }
    }
}
