package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes

/*
 * View extensions: visibility (hiding makes a view GONE, so it takes no space in the layout),
 * layout inflation, dp to pixel conversion and hiding the soft keyboard.
 */

/** VISIBLE when visible is true, otherwise GONE. */
fun View.setVisible(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setGone() {
    visibility = View.GONE
}

/** VISIBLE when visible is true, otherwise GONE. */
fun View.visible(visible: Boolean = true) = setVisible(visible)

/** VISIBLE when visible is true, otherwise GONE. */
fun View.updateVisibility(visible: Boolean) = setVisible(visible)

fun View.show() = setVisible(true)

fun View.makeVisible() = setVisible(true)

fun View.hide() = setGone()

fun View.gone() = setGone()

fun View.makeGone() = setGone()

/** VISIBLE when visible is true, otherwise GONE. */
fun View.visibleIf(visible: Boolean) = setVisible(visible)

/** VISIBLE when visible is true, otherwise GONE. */
fun View.setVisibleOrGone(visible: Boolean) = setVisible(visible)

/** Inflates the layout with this view group's context, as LayoutInflater.inflate does. */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, root: ViewGroup?, attachToRoot: Boolean): View =
    LayoutInflater.from(context).inflate(layoutRes, root, attachToRoot)

/** This many dp in pixels on the device's screen, e.g. 10 dp is 30 px at density 3. */
fun Int.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density

/** Hides the soft keyboard of the focused view's window; without a focused view nothing happens. */
fun Activity.hideKeyboard() {
    val focused = currentFocus ?: return
    hideKeyboard(this, focused.windowToken)
}

/** Hides the soft keyboard shown for the window with this token. */
fun hideKeyboard(context: Context, windowToken: IBinder) {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}
