package unnamed

import android.view.View

/**
 * Adapts a no-argument click callback to the (View) -> Unit a span's click takes; [kind] 15 is the
 * quick view's metadata line.
 */
class ClickCallback(val kind: Int, val callback: () -> Unit) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            15 -> callback()
            else -> ErrorReporter.unreachable()
        }
    }
}
