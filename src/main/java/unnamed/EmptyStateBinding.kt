package unnamed

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import component.SolvirelImageView

/**
 * The views of the notes and bookmarks empty state: a title and, for bookmarks, highlights and
 * notes, an icon and a text each (highlights and notes inside their own containers). [kind] is the
 * layout's kind (2).
 */
class EmptyStateBinding(
    private val rootView: LinearLayout,
    @JvmField val emptyBookmarkIcon: SolvirelImageView,
    @JvmField val emptyBookmarkText: TextView,
    @JvmField val emptyHighlightContainer: LinearLayout,
    @JvmField val emptyHighlightIcon: SolvirelImageView,
    @JvmField val emptyHighlightText: TextView,
    @JvmField val emptyNoteContainer: LinearLayout,
    @JvmField val emptyNoteIcon: SolvirelImageView,
    @JvmField val emptyNoteText: TextView,
    @JvmField val emptyTitle: TextView,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
