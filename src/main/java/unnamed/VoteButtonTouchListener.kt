package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.solvirel.presentation.document.VoteUpDownView

/**
 * Press animation of a VoteUpDownView button, as FollowIcon presses its star: the button's spring
 * (set up by VoteUpDownView, ScaleTransition shrinks it to 0.9) goes to 1 on touch down and back
 * to 0 on release or cancel. The event is not consumed, so the click listener still fires.
 */
class VoteButtonTouchListener(
    @Suppress("unused") private val voteView: VoteUpDownView,
    private val button: View,
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> VoteUpDownView.animateSpringTo(button, 1.0)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> VoteUpDownView.animateSpringTo(button, 0.0)
        }
        return false
    }
}
