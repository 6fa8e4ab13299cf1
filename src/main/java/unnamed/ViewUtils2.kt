package unnamed

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.solvirel.app.reader0.R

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
    /**
     * Toolbar of a full-screen page that draws its own header (logo, skip link): transparent,
     * without title or navigation icon, so only the page shows through.
     */
    @JvmStatic
    fun configureToolbar(toolbar: Toolbar) {
        toolbar.setBackgroundColor(Color.TRANSPARENT)
        toolbar.title = null
        toolbar.navigationIcon = null
    }

    /**
     * The primary call-to-action look when enabled (filled background, pressable text color),
     * else the disabled look.
     */
    @JvmStatic
    fun applyButtonStyle(button: TextView, enabled: Boolean) {
        if (enabled) {
            button.setBackgroundResource(R.drawable.button_a_background)
            button.setTextColor(ContextCompat.getColorStateList(button.context, R.color.spl_pressable_button_text_primary_color))
        } else {
            button.setBackgroundResource(R.drawable.button_state_disabled)
            button.setTextColor(ContextCompat.getColor(button.context, R.color.spl_color_mobile_button_text_disabled))
        }
    }

    /** The enabled look of a bookpage button (an icon and a label in a layout): drawn fully opaque again. */
    fun applyEnabledStyle(button: View) {
        button.alpha = 1f
    }
}
