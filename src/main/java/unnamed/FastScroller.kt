/*
 * Library twin (kept out of the build): androidx RecyclerView's FastScroller scroll listener
 * (onScrolled -> updateScrollPosition), moved word for word out of ScrollListener.onScrolled, where it was
 * kind 1 (no app file constructs ScrollListener kind 1).
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Recomputes which scrollbars a ScrollbarDrawer needs and where their thumbs sit after its list
 * scrolls.
 */
object FastScroller {
    /**
     * Only kind 1 does anything; any other kind returns at once. Offsets come from the scrolled
     * recyclerView argument, ranges from the scrollbar's own recyclerView.
     */
    fun onScrolled(kind: Int, target: Any, recyclerView: RecyclerView) {
        when (kind) {
            1 -> {
                val scrollbar = target as ScrollbarDrawer
                val computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset()
                val computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset()
                val minimumVelocity = scrollbar.minimumVelocity
                val computeVerticalScrollRange = scrollbar.recyclerView.computeVerticalScrollRange()
                val verticalScrollbarLength = scrollbar.verticalScrollbarLength
                // A bar is needed only when the content range exceeds the bar's length and that
                // length is at least minimumVelocity; for example, length 1000 with range 800
                // needs no bar.
                scrollbar.needVerticalScrollbar = ((computeVerticalScrollRange - verticalScrollbarLength) > 0
                        && verticalScrollbarLength >= minimumVelocity)
                val computeHorizontalScrollRange = scrollbar.recyclerView.computeHorizontalScrollRange()
                val horizontalScrollbarLength = scrollbar.horizontalScrollbarLength
                val z = ((computeHorizontalScrollRange - horizontalScrollbarLength) > 0
                        && horizontalScrollbarLength >= minimumVelocity)
                scrollbar.needHorizontalScrollbar = z
                if (scrollbar.needVerticalScrollbar || z) {
                    if (scrollbar.needVerticalScrollbar) {
                        // The viewport middle is scaled into bar space: length 1000, offset 500
                        // and range 4000 give (500 + 500) * 1000 / 4000 = 250.
                        scrollbar.verticalThumbCenterY = (((verticalScrollbarLength.toFloat() / 2.0f + computeVerticalScrollOffset.toFloat()) * verticalScrollbarLength) / computeVerticalScrollRange.toFloat()).toInt()
                        // Thumb size is the visible share of the bar in integer arithmetic, capped
                        // at the bar length: 1000 * 1000 / 4000 = 250.
                        scrollbar.verticalThumbHeight = Math.min(
                            verticalScrollbarLength,
                            (verticalScrollbarLength * verticalScrollbarLength) / computeVerticalScrollRange
                        )
                    }
                    if (scrollbar.needHorizontalScrollbar) {
                        scrollbar.horizontalThumbCenterX = ((((horizontalScrollbarLength.toFloat() / 2.0f) + computeHorizontalScrollOffset.toFloat()) * horizontalScrollbarLength) / computeHorizontalScrollRange.toFloat()).toInt()
                        scrollbar.horizontalThumbWidth = Math.min(
                            horizontalScrollbarLength,
                            (horizontalScrollbarLength * horizontalScrollbarLength) / computeHorizontalScrollRange
                        )
                    }
                    // With a bar needed, state 0 or 1 moves to 1; any other state is left as it
                    // is.
                    val visibility = scrollbar.state
                    if (visibility == 0 || visibility == 1) {
                        scrollbar.changeState(1)
                        return
                    }
                    return
                }
                // Reached only when neither bar is needed, so any state but 0 goes back to 0.
                if (scrollbar.state != 0) {
                    scrollbar.changeState(0)
                }
            }
        }
    }
}
