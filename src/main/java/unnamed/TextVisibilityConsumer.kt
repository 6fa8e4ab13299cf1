/*
 * Applies a value to a text holder: variant 0 sets the title and 1 the subtitle.
 */
package unnamed

import android.view.View
import kotlin.Unit

class TextVisibilityConsumer(val target: TextHolder, val variant: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (variant) {
            0 -> target.titleView.text = value as String?
            1 -> target.subtitleView.text = value as String?
            else -> target.view.visibility = if (value as Boolean? == true) View.VISIBLE else View.GONE
        }
    }
}
