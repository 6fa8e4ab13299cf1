package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes

/**
 * Finds a view by id below a root view, as view bindings do: only the root's children and their
 * descendants are searched, never the root itself. Each lookup gives null when nothing matches.
 */
object ViewFinder {

    @JvmStatic
    fun findChildViewById(@IdRes id: Int, rootView: View?): View? {
        if (rootView !is ViewGroup) {
            return null
        }
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<View>(id)
            if (view != null) {
                return view
            }
        }
        return null
    }

    @JvmStatic
    fun find(@IdRes id: Int, rootView: View?): View? = findChildViewById(id, rootView)

    @JvmStatic
    fun findView(@IdRes id: Int, rootView: View?): View? = findChildViewById(id, rootView)

    @JvmStatic
    fun findById(@IdRes id: Int, rootView: View?): View? = findChildViewById(id, rootView)

    @JvmStatic
    fun findChildView(@IdRes id: Int, rootView: View?): View? = findChildViewById(id, rootView)
}
