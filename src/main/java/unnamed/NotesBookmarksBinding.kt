package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solvirel.presentation.document.ReaderToolbarView

/**
 * The views of fragment_notes_bookmarks: the root layout (also the binding's root), the empty
 * state, the list and the reader toolbar.
 */
class NotesBookmarksBinding(
    private val rootView: ConstraintLayout,
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val emptyState: EmptyStateBinding,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val toolbar: ReaderToolbarView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
