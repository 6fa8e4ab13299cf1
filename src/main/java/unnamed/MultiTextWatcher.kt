/*
 * A single TextWatcher whose integer kind picks the target and the reaction: kinds 0, 1, 2 and 4
 * to 7 act after an edit, kinds 3 and 4 record a timestamp before one, and any kind outside 0 to 7
 * toggles a SearchView clear button during it. The target is cast to the type its kind expects, so
 * a mismatched pair throws ClassCastException on the first edit.
 */
package unnamed

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.google.android.material.search.SearchView
import com.solvirel.app.document.ReviewDocumentFormActivity
import com.solvirel.app.ratings_reviews.RatingAndReviewActivity
import com.solvirel.app.search.SearchAutoCompleteTextView
import com.solvirel.app.ui.dialogs.DefaultFormDialog
import com.solvirel.app.viewer.NoteActivity
import com.solvirel.presentation.document.NoteEditorFragment
import org.joda.time.DateTimeUtils

class MultiTextWatcher(
    val kind: Int,
    val target: Any
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            // Hands the text to a callback; a null editable arrives as an empty string.
            0 -> {
                (target as (String) -> Unit).invoke(editable?.toString() ?: "")
                return
            }
            // Counts only characters above a space after trimming, so "  " leaves the button
            // disabled.
            1 -> {
                (target as DefaultFormDialog).positiveButton.isEnabled =
                    !TextUtils.isEmpty(editable!!.toString().trim { it <= ' ' })
                return
            }
            // Unlike kind 1, whitespace alone enables saving here.
            2 -> {
                (target as NoteActivity).saveButton.isEnabled = editable!!.toString().isNotEmpty()
                return
            }
            // Kind 4 also stamps the last key time in beforeTextChanged; with a null binding only
            // that stamp happens.
            4 -> {
                val dFragment = target as NoteEditorFragment
                val enabled = editable!!.toString().isNotEmpty()
                dFragment.binding?.buttonSave?.isEnabled = enabled
                return
            }
            5 -> {
                val activity = target as RatingAndReviewActivity
                activity.updateHelperText(editable!!.toString())
                activity.updateMenuState()
                // Posting defers the scroll work until after this callback returns, when the
                // helper text and menu are already updated.
                activity.scrollView.post(TaskRunner2(5, activity))
                return
            }
            6 -> {
                val activity = target as ReviewDocumentFormActivity
                val reviewText = editable.toString()
                val viewModel = activity.viewModel
                val binding = activity.binding
                // The stored rating is sent with each edit so the pending review keeps both values
                // together.
                viewModel.updatePendingReview(binding.ratingBar.rating, reviewText)
                return
            }
            7 -> {
                val view = target as SearchAutoCompleteTextView
                val hasText = editable!!.isNotEmpty()
                view.filterEnabled = hasText
                // The else branch clears all four compound drawables, not only the clear icon.
                if (hasText && view.showClearIcon) {
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        view.clearIcon,
                        null
                    )
                } else {
                    view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) {
            3 -> {
                (target as LongHolder).value = System.currentTimeMillis()
                return
            }
            // Joda's clock here can be fixed in tests, unlike the System clock used by kind 3.
            4 -> {
                (target as NoteEditorFragment).whenLastKeyPressedMillis = DateTimeUtils.currentTimeMillis()
                return
            }
        }
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            // These kinds react only in the other two callbacks.
            0, 1, 2, 3, 4, 5, 6, 7 -> return
            else -> {
                (target as SearchView).findViewById<View>(com.google.android.material.R.id.open_search_view_clear_button).visibility = if (charSequence!!.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
