package unnamed

import android.view.View
import android.view.ViewTreeObserver

/**
 * Shows a view that was kept invisible while its first layout pass ran, then stops listening.
 */
class ContentLayoutListener(private val view: View) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        view.visibility = View.VISIBLE
    }
}
