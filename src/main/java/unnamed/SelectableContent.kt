/*
 * Wraps content in a Column that is selectable as one tab. The caller's modifier gets the
 * selectable behaviour first, then the horizontal fill from LayoutModifiers, and the result
 * becomes the column's modifier.
 */
package unnamed

import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * A column that is selectable as a whole with the tab role and hosts [content].
 */
@Composable
fun SelectableContent(
    modifier: Modifier, selected: Boolean, interactionSource: MutableInteractionSource, indication: Indication, enabled: Boolean, onClick: () -> Unit, content: @Composable ColumnScope.() -> Unit
) {
    val widthFillModifier = LayoutModifiers.horizontalFill

    // Selection state, enabling and clicks come only from the caller's parameters, and the column
    // keeps no state of its own.
    val rowModifier = modifier.selectable(
        selected, interactionSource, indication, enabled, Role.Tab, onClick
    ).then(widthFillModifier)
    Column(
        modifier = rowModifier
    ) {
        content()
    }
}
