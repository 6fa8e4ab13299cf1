package unnamed

import android.view.View
import com.google.android.material.behavior.SwipeDismissBehavior

/** A swipe that dismisses a prompt's card dismisses the whole [bar], as a user swipe. */
class BarSwipeDismissListener(private val bar: PromptBar) : SwipeDismissBehavior.OnDismissListener {

    override fun onDismiss(view: View) {
        bar.dismissBySwipe()
    }

    override fun onDragStateChanged(state: Int) {}
}
