package unnamed

import android.view.MotionEvent
import android.view.View
import com.solvirel.presentation.quickview.QuickViewFragment

/**
 * A touch listener that screens build with themselves; [kind] picks the screen's branch.
 * Kind 6: the quick view's rating stars show the rating only. Every touch is consumed, so the
 * stars never change, and a finished tap opens the book page at its ratings, like the ratings
 * count beside them.
 */
class TouchListener(val kind: Int, val owner: Any) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean =
        when (kind) {
            6 -> {
                if (event.action == MotionEvent.ACTION_UP) {
                    (owner as QuickViewFragment).viewModel.openReader("ratings")
                }
                true
            }
            // Kinds 0 (collection list) and 4 (notebook) belong to their screens' owners.
            else -> {
                ErrorReporter.unreachable()
                false
            }
        }
}
