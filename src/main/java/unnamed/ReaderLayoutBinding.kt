package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.presentation.document.ReaderToolbarView
import androidx.viewbinding.ViewBinding

/**
 * View binding of the reader's table-of-contents layout (fragment_reader_table_of_contents_new),
 * as TableOfContentsFragment builds it: the root layout, which also holds the toolbar and is
 * themed as its container, the chapter list and the reader toolbar.
 */
class ReaderLayoutBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val toolbarContainer: ConstraintLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val toolbar: ReaderToolbarView,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
