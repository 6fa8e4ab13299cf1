/*
 * Draws a two-row collapsible top bar from a CollapsibleHeaderState. It first checks the heights,
 * and on a non-finite height or an expanded height below the collapsed one it reports the failure
 * and returns without drawing. Both rows read the scroll behavior's collapsed fraction through
 * lambdas, so background color, title alpha and accessibility follow scrolling. As the fraction
 * rises, the top row's small title fades in and the bottom row's large title fades out. With no
 * scroll behavior the fraction is 0, which keeps the header fully expanded.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics

internal object CollapsibleHeaderComposables {
    @Composable
    fun renderCollapsibleHeader(state: CollapsibleHeaderState) {
        val collapsedHeight = state.collapsedHeight
        val colors = state.colors
        val windowInsets = state.windowInsets
        val expandedHeight = state.expandedHeight

        when {
            // Both row heights below are built from these values, so a NaN height such as
            // Dp.Unspecified or an infinite one is rejected before any layout.
            collapsedHeight.value.isNaN() || collapsedHeight.value.isInfinite() -> {
                ErrorReporter.failRequirement("The collapsedHeight is expected to be specified and finite")
                return
            }
            expandedHeight.value.isNaN() || expandedHeight.value.isInfinite() -> {
                ErrorReporter.failRequirement("The expandedHeight is expected to be specified and finite")
                return
            }
            // Equal heights pass, and the bottom row then gets a height of zero.
            expandedHeight < collapsedHeight -> {
                ErrorReporter.failRequirement("The expandedHeight is expected to be greater or equal to the collapsedHeight")
                return
            }
        }

        val density = LocalDensity.current
        // Converted once to whole pixels because the row layout takes an Int bottom padding.
        val titleBottomPaddingPx = with(density) { state.titleBottomPadding.roundToPx() }

        // A null scroll behavior or state gives 0f, the expanded look; reading it inside a lambda
        // means each caller sees the current value, not one captured at composition.
        val collapsedFraction: () -> Float = { state.scrollBehavior?.state?.collapsedFraction ?: 0f }
        // Called inside drawBehind, so the container color is recomputed from the collapsed
        // fraction on each draw.
        val containerColor = { state.colors.containerColor(collapsedFraction()) }
        val actionsRow = @Composable {
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
                content = state.actions,
            )
        }
        // The two alphas always sum to 1; at fraction 0.3 the top title is drawn at 0.3 and the
        // bottom title at 0.7.
        val topTitleAlpha = { collapsedFraction() }
        val bottomTitleAlpha = { 1f - collapsedFraction() }
        // Only one of the two rows exposes its title to accessibility at a time.
        val hideTopRowSemantics by remember(collapsedFraction) { derivedStateOf { collapsedFraction() < 0.5f } }
        // Exactly one row is hidden from accessibility; at fraction 0.5 the top row is exposed and
        // the bottom row is hidden.
        val hideBottomRowSemantics = !hideTopRowSemantics

        Box(
            modifier = Modifier
                .drawBehind { drawRect(color = containerColor()) }
                .semantics { isTraversalGroup = true }
                .pointerInput(Unit) {}
        ) {
            Column {
                // The top row takes the full window insets, never moves, carries the navigation
                // icon and actions, and is collapsedHeight tall.
                TopBarRowLayout(
                    Modifier.windowInsetsPadding(windowInsets).clipToBounds(),
                    OffsetProvider { 0f },
                    colors.navigationIconContentColor,
                    colors.titleContentColor,
                    colors.subtitleContentColor,
                    colors.actionIconContentColor,
                    state.smallTitle,
                    state.smallTitleTextStyle,
                    state.smallSubtitleTextStyle,
                    topTitleAlpha,
                    Arrangement.Center,
                    Alignment.Start,
                    0,
                    hideTopRowSemantics,
                    state.navigationIcon,
                    actionsRow,
                    state.collapsedHeight,
                )
                // The bottom row pads only the horizontal insets and moves with the scroll height
                // offset. It is bottom-aligned with the title padding, has empty icon and action
                // slots, and its height is the difference between the two heights: 152dp expanded
                // and 64dp collapsed give 88dp.
                TopBarRowLayout(
                    Modifier.windowInsetsPadding(windowInsets.only(WindowInsetsSides.Horizontal)).clipToBounds(),
                    OffsetProvider { state.scrollBehavior?.state?.heightOffset ?: 0f },
                    colors.navigationIconContentColor,
                    colors.titleContentColor,
                    colors.subtitleContentColor,
                    colors.actionIconContentColor,
                    state.title,
                    state.titleTextStyle,
                    state.subtitleTextStyle,
                    bottomTitleAlpha,
                    Arrangement.Bottom,
                    Alignment.Start,
                    titleBottomPaddingPx,
                    hideBottomRowSemantics,
                    {},
                    {},
                    expandedHeight - collapsedHeight,
                )
            }
        }
    }
}
