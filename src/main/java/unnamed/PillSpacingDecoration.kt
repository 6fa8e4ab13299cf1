package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Spacing between the pills of a PillScrollView (a horizontal staggered grid of [spanCount] rows):
 * [itemSpacing] pixels after every pill but the last one, and between rows (below every row but the
 * last). The context is the scroll view's, as PillScrollView passes it.
 */
class PillSpacingDecoration(
    val context: Context,
    private val spanCount: Int,
    private val itemSpacing: Float,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spacing = itemSpacing.toInt()
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val lastPosition = state.itemCount - 1
        // In a horizontal grid the pills of one row follow each other left to right.
        if (position < lastPosition) {
            if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) outRect.left = spacing else outRect.right = spacing
        }
        val spanIndex = (view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.spanIndex ?: 0
        if (spanIndex < spanCount - 1) {
            outRect.bottom = spacing
        }
    }
}
