/*
 * Shows the drag handle content inside a tooltip box labelled with the localized drag handle
 * description, anchored by a remembered position provider and a tooltip state built on the global
 * tooltip mutex.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.solvirel.app.reader0.R

val DEFAULT_HEIGHT = AnimationSpecFactory.tweenSpec(300, EasingCurves.DEFAULT, 2)

// Wraps the drag handle content in a tooltip box that shows the handle's description.
@Composable
fun DragHandle(
    content: @Composable () -> Unit
) {
    val dragHandleDescription = localizedString(R.string.m3c_bottom_sheet_drag_handle_description)
    Box(
        modifier = HorizontalAlignModifier(Alignments.horizontal),
        contentAlignment = Alignments.content
    ) {
        val positionProvider = rememberHandlePositionProvider()
        val mutex = TooltipMutexes.global
        // Keyed on false and the mutex, the state survives recomposition and is rebuilt only when
        // the mutex instance changes.
        val tooltipState = remember(false, mutex) { HandleTooltipState(mutex) }
        HandleTooltipBox(
            positionProvider,
            { TooltipLabel(dragHandleDescription) },
            tooltipState,
            null,
            false,
            content
        )
    }
}
