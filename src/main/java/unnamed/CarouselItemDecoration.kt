package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R

/**
 * The horizontal carousels' end padding: the first item is inset from the start and the last from
 * the end by carousel_horizontal_padding (the carousel adapters count that padding twice in the
 * row's width).
 */
class CarouselItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val edgePadding = context.resources.getDimensionPixelSize(R.dimen.carousel_horizontal_padding)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val start = if (position == 0) edgePadding else 0
        val end = if (position == last) edgePadding else 0
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.set(end, 0, start, 0)
        } else {
            outRect.set(start, 0, end, 0)
        }
    }
}
