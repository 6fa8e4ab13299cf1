/*
 * A horizontal staggered grid manager whose smooth scrolls use a StaggeredSmoothScroller. The
 * scroller is given this manager's orientation and the separately passed spanCount, rather than
 * the count handed to the grid.
 */
package component

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import unnamed.StaggeredSmoothScroller

class StaggeredGridWithSmoothScrollLayoutManager(count: Int, private val spanCount: Int) : StaggeredGridLayoutManager(count, HORIZONTAL) {

    override fun smoothScrollToPosition(view: RecyclerView, state: RecyclerView.State?, position: Int) {
        val context = view.context
        val orientation = this.orientation
        val scroller = StaggeredSmoothScroller(orientation, context, spanCount)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

}
