/*
 * Builds the text of one line from a Document and its options in a single bind call: an uploader
 * part, whose name can be clickable, and a date part, joined by a separator only when both are
 * present. Each call starts from an empty builder and replaces the whole text.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R
import java.text.DateFormat
import java.util.Date

/**
 * One line about a user upload in the book page details (BookDetailsViewHolder): "Uploaded by"
 * and the uploader's name, which may link to the uploader's profile, then the upload date, as
 * [UploaderInfoOptions] asks.
 */
class UploaderInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun bind(document: Document, options: UploaderInfoOptions) {
        val text = SpannableStringBuilder()
        val uploader = document.firstAuthorOrPublisher
        if (options.showUploader && uploader != null) {
            text.append(context.getString(R.string.uploaded_by)).append(' ')
            // Remembering where the name starts keeps the clickable span on the name alone, not on
            // the "Uploaded by" label.
            val start = text.length
            text.append(uploader.getNameOrUsername())
            if (options.showUploaderLink) {
                text.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        (context as? Activity)?.let { TextFieldUtils.launchUserProfile(it, uploader) }
                    }
                }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // A TextView passes taps to a ClickableSpan only with LinkMovementMethod set.
                // Without it, tapping the name does nothing.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
        // created_at is in epoch seconds.
        if (options.showUploadDate && document.createdAt > 0) {
            // The separator goes in only after an uploader part, so a date shown alone has no
            // leading dot.
            if (text.isNotEmpty()) text.append(" · ")
            // Multiplying by 1000L gives milliseconds as a Long, e.g. 1700000000 seconds becomes
            // 1700000000000 ms.
            text.append(DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(document.createdAt * 1000L)))
        }
        if (options.textColor != 0) setTextColor(options.textColor)
        setText(text)
    }
}
