package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * The scroll listener a carousel or module list gets for its [BaseCarouselAdapter]: when the list
 * comes to rest, the adapter reports the items now on screen (once per page view each), and every
 * scroll callback is passed on to [listeners].
 */
class AdapterWrapper(
    @JvmField val adapter: BaseCarouselAdapter,
    @JvmField val listeners: Array<out RecyclerView.OnScrollListener>,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            adapter.logVisibleItems()
        }
        for (listener in listeners) {
            listener.onScrollStateChanged(recyclerView, newState)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        for (listener in listeners) {
            listener.onScrolled(recyclerView, dx, dy)
        }
    }
}
