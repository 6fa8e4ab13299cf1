package unnamed

import android.animation.ObjectAnimator
import android.view.View

/**
 * Fades [view] in (shown, alpha to 1) or out (alpha to 0, then invisible, so it keeps its place),
 * then runs [endAction].
 */
class FadeAnimator(private val view: View, private val type: Type, private val endAction: (() -> Unit)? = null) {

    enum class Type { FADE_IN, FADE_OUT }

    fun start() {
        if (type == Type.FADE_IN) view.visibility = View.VISIBLE
        val animator = ObjectAnimator.ofFloat(view, View.ALPHA, if (type == Type.FADE_IN) 1f else 0f)
        animator.addEndAction {
            if (type == Type.FADE_OUT) view.visibility = View.INVISIBLE
            endAction?.invoke()
        }
        animator.start()
    }
}
