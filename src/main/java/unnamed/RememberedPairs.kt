@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment

object RememberedPairs {

    private val defaultPair = RowMeasurePolicy(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    )

    /**
     * @param horizontalArrangement - The horizontal arrangement of the layout's children.
     * @param verticalAlignment - The vertical alignment of the layout's children.
     * @return A policy to measure and position children composables.
     */
    @Composable
    internal fun rememberPair(
        horizontalArrangement: Arrangement.Horizontal,
        verticalAlignment: Alignment.Vertical
    ): RowMeasurePolicy =
        when {
            // The default pair always gets one shared policy and uses no remember slot. Any other
            // pair is cached and rebuilt only when either argument changes.
            horizontalArrangement == Arrangement.Start &&
                verticalAlignment == Alignment.CenterVertically -> {
                defaultPair
            }
            else -> {
                remember(horizontalArrangement, verticalAlignment) {
                    RowMeasurePolicy(horizontalArrangement, verticalAlignment)
                }
            }
        }
}
