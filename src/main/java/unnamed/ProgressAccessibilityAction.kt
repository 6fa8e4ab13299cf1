package unnamed

import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.solvirel.app.ui.SavedItemWithProgress

/**
 * The custom accessibility actions SavedItemWithProgress adds for a saved document: kind 0 opens
 * the document (the same as tapping the item), kind 1 removes it from saved (the same as tapping
 * the footer's save icon).
 */
internal class ProgressAccessibilityAction(
    private val item: SavedItemWithProgress,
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
