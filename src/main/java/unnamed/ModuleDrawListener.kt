package unnamed

import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver
import com.solvirel.presentation.modules.DiscoverFragment

/**
 * Registered by DiscoverFragment once its modules are LOADED: the next draw posts
 * DispatchRunnable5 kind 4, which removes this listener (a draw listener can't be removed while
 * the draw runs) and logs the tab's time to load.
 */
class ModuleDrawListener(private val fragment: DiscoverFragment) : ViewTreeObserver.OnDrawListener {
    override fun onDraw() {
        Handler(Looper.getMainLooper()).post(DispatchRunnable5(4, fragment))
    }
}
