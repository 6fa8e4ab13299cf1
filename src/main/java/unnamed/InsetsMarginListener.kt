package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps a view clear of the system bars by its top margin: on each insets pass the view's top
 * margin becomes the top inset of [types] (WindowInsetsCompat.Type masks, 1 = status bars), as
 * SubscriberOnboardingFragment does by hand for its skip button. The insets are passed on
 * unconsumed. [kind] is the variant number the first commit's callers pass (1: this margin
 * listener).
 */
class InsetsMarginListener(
    val kind: Int,
    val types: List<Int>,
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val mask = types.fold(0) { acc, type -> acc or type }
        val insets = windowInsets.getInsets(mask)
        (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.top
        view.requestLayout()
        return windowInsets
    }
}
