package unnamed

import android.view.View

/**
 * One contributor name made tappable in the book page byline: the text to find in the label
 * (with its trailing comma, if any), whether it is a live link drawn in the pressable colour, and
 * what a tap does (null: the name is shown as plain text).
 */
data class ContributorLink(
    val name: String,
    val isPrimary: Boolean,
    val clickListener: View.OnClickListener?,
)
