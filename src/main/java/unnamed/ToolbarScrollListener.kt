package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.ui.SolvirelToolbar

/**
 * Fades the toolbar's title and subtitle in as the list scrolls: hidden at the top, fully shown
 * once the list has scrolled scrollOffset pixels (ModulesFragment.notifySetTitleOnScroll).
 */
class ToolbarScrollListener(
    private val scrollOffset: Int,
    private val toolbar: SolvirelToolbar
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val scrolled = recyclerView.computeVerticalScrollOffset()
        val alpha = if (scrollOffset <= 0) 1f else (scrolled.toFloat() / scrollOffset).coerceIn(0f, 1f)
        toolbar.setTextViewsAlpha(alpha)
    }
}
