package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R

/**
 * The space between the items of a horizontal carousel (the document carousels and the book page's
 * volumes): every item but the first is set off from the one before it by spacing_small.
 * The carousels' end padding is CarouselItemDecoration's.
 */
class ItemSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val spacing = context.resources.getDimensionPixelSize(R.dimen.spacing_small)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position == 0) return
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.set(0, 0, spacing, 0)
        } else {
            outRect.set(spacing, 0, 0, 0)
        }
    }
}
