/*
 * Routes taps on a book page's buttons by the action code fixed at construction. Each branch
 * reaches the owning BookPageViewHolder by casting the buttons view's callback to TaggedHolder,
 * then acts on that holder's fragment. Code 0 opens a podcast series itself, or an episode's
 * canonical document. Code 2 tracks an analytics event and shows episodes. Code 1 and every other
 * code launch the view model's primary or secondary button handler in viewModelScope, using a
 * detail state built from the fragment's document.
 */
package unnamed

import android.view.View
import androidx.lifecycle.viewModelScope
import com.solvirel.app.ui.BookPageButtonsView
import kotlinx.coroutines.launch

class BookPageButtonClickListener(val buttonsView: BookPageButtonsView, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val viewHolder = buttonsView.callback
                // These casts throw ClassCastException if the callback is not a TaggedHolder whose
                // owner is a BookPageViewHolder.
                val bookPage = (viewHolder as TaggedHolder).owner as BookPageViewHolder
                val fragment = bookPage.fragment
                if (bookPage.document.isPodcastSeries) {
                    fragment.openDocument(bookPage.document)
                } else if (bookPage.document.isPodcastEpisode) {
                    val canonicalDocument = bookPage.document.canonicalDocument
                    // An episode without a canonical document does nothing, as does a document
                    // that is neither a series nor an episode.
                    if (canonicalDocument != null) {
                        fragment.openDocument(canonicalDocument)
                    }
                }
            }
            2 -> {
                val viewHolder = buttonsView.callback
                val holder = viewHolder as TaggedHolder
                // Both the tracking and the navigation happen only when the holder's item array is
                // non-empty.
                if (((holder.data as ItemArray).items as Array<*>).isNotEmpty()) {
                    val fragment = (holder.owner as BookPageViewHolder).fragment
                    EventTracker.track(
                        "BOOK_PAGE_VIEW_EPISODES_TAPPED",
                        AnalyticsParams.forBookPage(fragment.document, fragment.pageViewUUID, fragment.analyticsSource)
                    )
                    fragment.showEpisodes(fragment.document)
                }
            }
            1 -> {
                val viewHolder = buttonsView.callback
                val fragment = ((viewHolder as TaggedHolder).owner as BookPageViewHolder).fragment
                run {
                    val viewModel = fragment.viewModel
                    // The detail state is built before the coroutine starts, so the handler
                    // receives the document as it was at tap time.
                    val detailState = fragment.toDetailState(fragment.document)
                    // viewModelScope cancels this coroutine when the view model is cleared.
                    viewModel.viewModelScope.launch {
                        viewModel.onPrimaryButtonClicked(detailState)
                    }
                }
            }
            else -> {
                val viewHolder = buttonsView.callback
                val fragment = ((viewHolder as TaggedHolder).owner as BookPageViewHolder).fragment
                run {
                    val viewModel = fragment.viewModel
                    val detailState = fragment.toDetailState(fragment.document)
                    viewModel.viewModelScope.launch {
                        viewModel.onSecondaryButtonClicked(detailState)
                    }
                }
            }
        }
    }
}
