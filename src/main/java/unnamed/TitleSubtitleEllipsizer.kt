package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.TextView

/**
 * Splits one line budget between a title and the text under it: the title keeps the lines it uses of
 * [maxLines], and the subtitle shows [text] in the lines left over, ellipsized at the end, or is
 * hidden when none are left. The title's line count is read once [anchor] has been laid out.
 */
object TitleSubtitleEllipsizer {

    @JvmStatic
    fun ellipsize(title: TextView, subtitle: TextView, text: CharSequence?, maxLines: Int, anchor: View) {
        subtitle.text = text
        subtitle.ellipsize = TextUtils.TruncateAt.END
        anchor.post {
            val linesLeft = maxLines - title.lineCount
            if (linesLeft > 0 && !text.isNullOrEmpty()) {
                subtitle.maxLines = linesLeft
                subtitle.visibility = View.VISIBLE
            } else {
                subtitle.visibility = View.GONE
            }
        }
    }
}
