package unnamed

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * For a payment screen whose host hid the app bar: the view's top padding keeps its content clear
 * of the status bar (as CancellPaymentWebViewFragment does). The insets are returned unconsumed so
 * children still receive them.
 */
class WindowInsetsListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        v.updatePadding(top = top)
        return insets
    }
}
