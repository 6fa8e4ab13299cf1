package unnamed

import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.solvirel.app.ui.CarouselPortraitMetadata

/**
 * The custom accessibility actions CarouselPortraitMetadata adds for a document: kind 0 opens the
 * document (the same as tapping the item), kind 1 adds it to or removes it from saved (the same as
 * tapping its save icon).
 */
class CarouselActionCommand(
    private val item: CarouselPortraitMetadata,
    private val kind: Int
) : AccessibilityViewCommand {

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        return when (kind) {
            0 -> item.performClick()
            else -> item.binding.saveIcon.performClick()
        }
    }
}
