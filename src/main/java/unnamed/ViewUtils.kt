package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * View helpers: the show/hide calls go to ViewUtils2 (hidden means GONE unless setInvisible), plus
 * attachment, nested scrolling, lifecycle owner, wrapped child and root view look-ups.
 */
object ViewUtils {

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = ViewUtils2.setVisible(view, visible)

    @JvmStatic
    fun show(view: View) = ViewUtils2.show(view)

    @JvmStatic
    fun hide(view: View) = ViewUtils2.hide(view)

    @JvmStatic
    fun setGone(view: View) = ViewUtils2.setGone(view)

    @JvmStatic
    fun setInvisible(view: View) = ViewUtils2.setInvisible(view)

    @JvmStatic
    fun isViewAttached(view: View): Boolean = view.isAttachedToWindow

    @JvmStatic
    fun setNestedScrollingEnabled(view: View, enabled: Boolean) = ViewCompat.setNestedScrollingEnabled(view, enabled)

    /** The lifecycle owner set on this view or its nearest ancestor, or null. */
    @JvmStatic
    fun findLifecycleOwner(view: View): LifecycleOwner? = view.findViewTreeLifecycleOwner()

    /** The single view a wrapper holds (its first child), or null when it is empty. */
    @JvmStatic
    fun unwrap(wrapper: ViewGroup): View? = wrapper.getChildAt(0)

    /**
     * Enables or disables the view and, for a view group, every view inside it (a web view's page
     * or a whole coordinator layout is switched at once).
     */
    @JvmStatic
    fun setEnabledState(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                setEnabledState(view.getChildAt(i), enabled)
            }
        }
    }

    /** The root of the activity's window view tree, or null without an activity or window. */
    @JvmStatic
    fun getRootView(activity: Activity?): View? = activity?.window?.decorView?.rootView

    /** A reader screen's main button: drawn in the theme's accent colour. */
    @JvmStatic
    fun primaryButtonColor(theme: ReaderStyle): androidx.compose.ui.graphics.Color = (theme as ReaderTheme).accentColor

    /** The main button's text: the page's background colour, set off against the accent. */
    @JvmStatic
    fun primaryButtonTextColor(theme: ReaderStyle): androidx.compose.ui.graphics.Color = (theme as ReaderTheme).backgroundColor
}
