package unnamed

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.solvirel.app.ratings_reviews.TapToClearRatingBar
import com.solvirel.app.ui.StyledEditText
import com.solvirel.app.ui.TextInputLayout
import com.solvirel.presentation.document.ReaderToolbarView

/**
 * The views of the review form: divider, footer group, rating bar and its description, the
 * remove-review button, the review text field and its layout, and the reader toolbar.
 */
class ReviewDocumentFormBinding(
    private val rootView: ConstraintLayout,
    @JvmField val divider: View,
    @JvmField val footer: Group,
    @JvmField val ratingBar: TapToClearRatingBar,
    @JvmField val ratingDescription: TextView,
    @JvmField val removeReviewButton: Button,
    @JvmField val reviewInputText: StyledEditText,
    @JvmField val reviewInputTextLayout: TextInputLayout,
    @JvmField val toolbar: ReaderToolbarView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
