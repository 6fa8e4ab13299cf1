package unnamed

import android.graphics.Rect
import android.view.View

/**
 * Small view helpers: showing and hiding (hidden views are GONE, so they take no space), and a
 * view's bounds and layout state.
 */
object ViewUtils2 {

    /** VISIBLE when visible is true, otherwise GONE. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    @JvmStatic
    fun show(view: View) = setVisible(view, true)

    @JvmStatic
    fun show(view: View, show: Boolean) = setVisible(view, show)

    @JvmStatic
    fun toggle(view: View, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun setGone(view: View) = view.setGone()

    @JvmStatic
    fun hide(view: View) = setGone(view)

    @JvmStatic
    fun setInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun hideForReal(view: View) = setGone(view)

    @JvmStatic
    fun isLaidOut(view: View): Boolean = view.isLaidOut

    /** The view's bounds in screen coordinates. */
    @JvmStatic
    fun getViewBounds(view: View): Rect {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }
}
