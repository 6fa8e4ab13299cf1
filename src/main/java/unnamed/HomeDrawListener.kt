package unnamed

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.home.HomeFragment

/**
 * Watches the next draw of the home feed (added by HomeFragmentDisplayTask mode 0 while the screen
 * is resumed). A draw listener can't be removed while draws are dispatched, so the draw only posts
 * HomeFragmentDisplayTask mode 1 to the feed, which removes this listener and reports the app as
 * fully displayed.
 */
class HomeDrawListener(
    private val recyclerView: RecyclerView,
    private val fragment: HomeFragment,
) : ViewTreeObserver.OnDrawListener {
    override fun onDraw() {
        recyclerView.post(HomeFragmentDisplayTask(fragment, 1))
    }
}
