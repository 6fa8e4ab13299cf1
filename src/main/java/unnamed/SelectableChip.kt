/*
 * Library twin, kept out of the build: a copy of Compose Material3's Tab.kt
 * internals (Tab, TabTransition, TabBaselineLayout and its dimension tokens, here ChipWithIconAndLabel,
 * AnimatedChipSurface, ChipLabelRow, ...). No app file uses it (the library is on the class path);
 * only the twin unnamed/LambdaDispatcher.kt calls it.
 */
package unnamed

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.max

val IconPadding = o2d.c
val ChipWithIconAndLabel = 72.dp
/**
 * Padding on each side of the label box in ChipLabelRow, so a label gains 32.dp of width; the name
 * is shared with that function, which Kotlin allows for a property and a function.
 */
val ChipLabelRow = 16.dp
val AnimatedChipSurface = 14.dp
val Spacing = 6.dp
val TextSize = 20.sp

/**
 * Gives content the animated color from AnimatedChipSurface and wraps it in a centered Box that is
 * selectable. Clicks reach onClick only while enabled is true.
 */
@Composable
fun ChipContent(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    containerColor: Color,
    contentColor: Color,
    interactionSource: MutableInteractionSource?,
    content: @Composable () -> Unit
) {
    // The ripple is tinted with containerColor, the same color the surface animates to when
    // selected.
    val indication = ripple(bounded = true, color = containerColor)
    AnimatedChipSurface(
        containerColor = containerColor,
        contentColor = contentColor,
        selected = selected
    ) {
        // The caller's modifier is placed ahead of selectable on this Box, the only layout node
        // here, so it sizes the clickable area.
        Box(
            modifier = modifier.selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = indication,
                enabled = enabled,
                onClick = onClick
            ),
            contentAlignment = Alignment.Center
        ) {
            content()
        }
    }
}

/**
 * Gives the chip the Tab role and lays out the optional icon and label through ChipLabelRow.
 */
@Composable
fun ChipWithIconAndLabel(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    label: (@Composable () -> Unit)?,
    icon: (@Composable () -> Unit)?,
    containerColor: Color,
    contentColor: Color,
    interactionSource: MutableInteractionSource?
) {
    // This only wraps label in another composable lambda, so styledLabel is null exactly when
    // label is null.
    val styledLabel: (@Composable () -> Unit)? = label?.let { text -> @Composable { text() } }
    ChipContent(
        selected = selected,
        onClick = onClick,
        modifier = modifier.semantics { role = Role.Tab },
        enabled = enabled,
        containerColor = containerColor,
        contentColor = contentColor,
        interactionSource = interactionSource,
        content = { ChipLabelRow(label = styledLabel, icon = icon) }
    )
}

@Composable
fun ChipLabelRow(
    label: (@Composable () -> Unit)?,
    icon: (@Composable () -> Unit)?
) {
    // Stacks the icon above the label, both centered horizontally.
    val measurePolicy = remember(label, icon) {
        // The policy is remembered per label and icon pair and rebuilt when either lambda changes.
        // For example, a 40x20 label and a 24x24 icon give a 40x44 layout. The icon goes at x=8,
        // y=0 and the label at x=0, y=24.
        MeasurePolicy { measurables, constraints ->
            val textPlaceable = if (label != null) {
                // The null checks here must match the ones in the content block, or first throws.
                // Text gets minHeight 0 so it may be shorter than the incoming minimum; the icon
                // gets the constraints unchanged.
                measurables.first { it.layoutId == "text" }.measure(constraints.copy(minHeight = 0))
            } else {
                null
            }
            val iconPlaceable = if (icon != null) {
                measurables.first { it.layoutId == "icon" }.measure(constraints)
            } else {
                null
            }
            // Width is the wider child and height is the two heights stacked; both are 0 when
            // neither child is given.
            val width = max(textPlaceable?.width ?: 0, iconPlaceable?.width ?: 0)
            val height = (textPlaceable?.height ?: 0) + (iconPlaceable?.height ?: 0)
            layout(width, height) {
                iconPlaceable?.placeRelative((width - iconPlaceable.width) / 2, 0)
                // The label sits directly under the icon, or at the top when there is no icon.
                textPlaceable?.placeRelative((width - textPlaceable.width) / 2, iconPlaceable?.height ?: 0)
            }
        }
    }
    // Children are found by layoutId, so the order they are emitted in does not affect placement.
    Layout(
        content = {
            if (label != null) {
                Box(Modifier.layoutId("text").padding(horizontal = ChipLabelRow)) {
                    label()
                }
            }
            if (icon != null) {
                Box(Modifier.layoutId("icon")) {
                    icon()
                }
            }
        },
        measurePolicy = measurePolicy
    )
}

/**
 * Animates one color, containerColor when selected and contentColor when not, and provides it as
 * LocalContentColor to content. It draws no background of its own.
 */
@Composable
fun AnimatedChipSurface(
    containerColor: Color,
    contentColor: Color,
    selected: Boolean,
    content: @Composable () -> Unit
) {
    val transition = updateTransition(selected)
    val color by transition.animateColor(
        transitionSpec = {
            if (false isTransitioningTo true) {
                a5i.M(kmb.DefaultEffects)
            } else {
                a5i.M(kmb.FastEffects)
            }
        }
    ) { if (it) containerColor else contentColor }

    CompositionLocalProvider(LocalContentColor provides color, content = content)
}
