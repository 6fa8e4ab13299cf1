package unnamed

import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.solvirel.app.ui.SavedItemArticle

/**
 * The custom accessibility actions SavedItemArticle adds for a saved article: kind 0 opens the
 * article (the same as tapping the item), kind 1 removes it from saved (the same as tapping the
 * footer's save icon).
 */
internal class ArticleAccessibilityAction(
    private val item: SavedItemArticle,
    private val kind: Int
) : AccessibilityViewCommand {

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        return when (kind) {
            0 -> item.performClick()
            else -> {
                val listener = item.onUnsaveClickListener ?: return false
                listener.onClick(item)
                true
            }
        }
    }
}
