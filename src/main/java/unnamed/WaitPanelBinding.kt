package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding

/** View binding of an included wait (loading) panel: the panel itself is its root, [waitPanel]. */
class WaitPanelBinding(@JvmField val waitPanel: View) : ViewBinding {
    override fun getRoot(): View = waitPanel

    companion object {
        @JvmStatic
        fun bind(view: View): WaitPanelBinding = WaitPanelBinding(view)
    }
}
