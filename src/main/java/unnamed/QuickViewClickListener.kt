/*
 * Dispatches quick-view clicks to the fragment's view model, keyed by the action code fixed at
 * construction. Codes 1, 2, 3, 7 and 8 open the reader with a source label, and 0 hides the
 * overlay. Code 5 shows a feedback menu matching the current reading state, and 4 and 6 run the
 * primary and secondary actions in coroutines. Any unlisted code triggers the learn-more handler,
 * but only when the description contains the learn-more text.
 */
package unnamed

import android.view.View
import androidx.lifecycle.viewModelScope
import com.solvirel.app.reader0.R
import com.solvirel.presentation.quickview.QuickViewFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QuickViewClickListener(val fragment: QuickViewFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        run {
            val viewModel = fragment.viewModel
            when (action) {
                0 -> fragment.binding.overlayView.visibility = View.GONE
                2 -> viewModel.openReader("thumbnail")
                1 -> viewModel.openReader("title")
                // Codes 8 and 7 both report the "ratings" source.
                8 -> viewModel.openReader("ratings")
                3 -> viewModel.openReader("view_all_details_button")
                5 -> {
                    viewModel.viewModelScope.launch {
                        viewModel.onMenuOpened()
                    }
                    val actionMenu = DocumentFeedbackMenu(fragment.requireActivity())
                    actionMenu.listener = QuickViewMenuListener(fragment)
                    // FINISHED gives MarkAsFinished, UNFINISHED gives MarkAsUnfinished, and a null
                    // reading state leaves the menu type null.
                    val type = when (fragment.viewModel.readingState.value) {
                        ReadingState.FINISHED -> ReadingStatusChange.MarkAsFinished
                        ReadingState.UNFINISHED -> ReadingStatusChange.MarkAsUnfinished
                        null -> null
                    }
                    actionMenu.menuType = type
                    // The vertical offset comes from a dimension resource, so it is in pixels for
                    // the current display.
                    val yOffset = fragment.requireActivity().resources.getDimensionPixelOffset(R.dimen.doc_feedback_menu_quickview_y_offset)
                    actionMenu.showAtAnchor(3, yOffset, fragment.binding.secondaryImage, false)
                }
                6 -> {
                    viewModel.viewModelScope.launch {
                        viewModel.onSecondaryActionClicked()
                    }
                }
                // Unlike code 6, this launches in a new Main-dispatcher scope that is not tied to
                // the view model, so clearing the view model does not cancel it.
                4 ->
                    CoroutineScope(Dispatchers.Main).launch {
                        viewModel.onPrimaryActionClicked()
                    }
                7 -> viewModel.openReader("ratings")
                else -> {
                    val text = viewModel.resources.getString(R.string.learn_more)
                    val description = viewModel.description
                    val value = description.value
                    // Only react when the description actually contains the "learn more" text
                    if ((value?.indexOf(text) ?: -1) >= 0) {
                        CoroutineScope(Dispatchers.Main).launch {
                            viewModel.onLearnMoreClicked()
                        }
                    }
                }
            }
        }
    }
}
