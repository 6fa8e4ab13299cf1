@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.layout.BoxChildDataNode
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/**
 * Java can't name Alignment.align (its IntSize/IntOffset arguments make the name mangled): this takes the sizes
 * packed as (width << 32 | height) and returns the offset packed as (x << 32 | y), as ComposeLayouts.placeChild uses it.
 */
object BoxPlacement {
    @JvmStatic
    fun align(alignment: Alignment, size: Long, space: Long, layoutDirection: LayoutDirection): Long {
        val offset = alignment.align(
            IntSize((size shr 32).toInt(), size.toInt()),
            IntSize((space shr 32).toInt(), space.toInt()),
            layoutDirection
        )
        return (offset.x.toLong() shl 32) or (offset.y.toLong() and 0xFFFFFFFFL)
    }

    /** The alignment a Box child set through its parent data (BoxScope.align), or null. */
    @JvmStatic
    fun childAlignment(parentData: Any?): Alignment? = (parentData as? BoxChildDataNode)?.alignment
}
