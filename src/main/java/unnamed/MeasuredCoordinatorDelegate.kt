package unnamed

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.unit.IntOffset

/**
 * Lookahead counterpart of a [NodeCoordinator]. It keeps its own measure result, position and
 * alignment lines, and takes density, font scale, layout direction and [handle] from
 * [coordinator].
 */
internal abstract class MeasuredCoordinatorDelegate(val coordinator: NodeCoordinator) :
    AbstractNodeCoordinator(),
    MeasurementSource {
    override val density: Float
        get() = coordinator.density
    override val fontScale: Float
        get() = coordinator.fontScale
    override val layoutDirection: LayoutDirection
        get() = coordinator.layoutNode.layoutDirection
    override val isLookingAhead: Boolean
        get() = true
    override val childCoordinator: AbstractNodeCoordinator?
        get() = coordinator.wrapped?.lookaheadDelegate
    override val parentCoordinator: AbstractNodeCoordinator?
        get() = coordinator.wrappedBy?.lookaheadDelegate
    override val coordinates: LayoutCoordinates = LookaheadCoordinates(this)
    override val hasMeasureResult: Boolean
        get() = measureResultOrNull != null
    val lookaheadCache = LookaheadAlignmentLines()
    var measureResultOrNull: MeasureResult? = null
    /**
     * Throws until a non-null result has been applied through applyMeasureResult.
     */
    override val measureResult: MeasureResult
        get() = measureResultOrNull
            ?: throw ExceptionFactory.create("LookaheadDelegate has not been measured yet when measureResult is " +
                "requested.")
    override var position: IntOffset = IntOffset(0L)
    var alignmentLines: LinkedHashMap<AlignmentLine, Int>? = null
    override val layoutNode: LayoutNode
        get() = coordinator.layoutNode
    override val handle: Any?
        get() = coordinator.handle
    override fun placeAt(
        position: IntOffset,
        zIndex: Float,
        layerBlock: (GraphicsLayerScope.() -> Unit)?
    ) {
        setPosition(position)
        // The new position is stored even when child placement is skipped.
        if (skipChildPlacement) return
        placeChildren()
    }
    override fun onLayoutChanged() {
        // Re-places at the current position with zIndex 0 and no layer block.
        placeAt(position, 0f, null)
    }
    open fun placeChildren() {
        measureResult.placeChildren()
    }
    fun setPosition(position: IntOffset) {
        // Only a real change notifies children and marks coordinates used. The layer block is
        // updated on every call unless drawing is skipped.
        if (this.position != position) {
            this.position = position
            coordinator.layoutNode.layoutDelegate.lookaheadPassDelegate
                ?.notifyChildrenUsingCoordinatesWhilePlacing()
            AbstractNodeCoordinator.onCoordinatesUsed(coordinator)
        }
        if (!skipDrawing) {
            updateLayerBlock(measureResult)
        }
    }
    companion object {
        /**
         * Stores [measureResultHolder] in [delegate] and sets the measured size from it. When
         * the alignment lines differ from the cached ones, the lookahead pass is notified and
         * the new lines are copied into [alignmentLines].
         */
        @JvmStatic
        fun applyMeasureResult(
            delegate: MeasuredCoordinatorDelegate,
            measureResultHolder: MeasureResult?
        ) {
            // Width 10 and height 20 give 0x0000000A00000014. Masking the height keeps a negative
            // value's sign bits out of the width half.
            if (measureResultHolder != null) {
                // width in the high 32 bits, height in the low 32 bits
                delegate.setMeasuredSize(
                    (measureResultHolder.height.toLong() and 0xffffffffL) or
                        (measureResultHolder.width.toLong() shl 32))
            } else {
                // A null result means a measured size of zero in both dimensions.
                delegate.setMeasuredSize(0L)
            }
            // Alignment lines are checked only when the result object changes. Reapplying the same
            // result just resets the size.
            if (delegate.measureResultOrNull != measureResultHolder) {
                // Skipped when neither the old nor the new lines have entries, even if the old map
                // is null.
                if (measureResultHolder != null &&
                    ((!delegate.alignmentLines.isNullOrEmpty() ||
                        measureResultHolder.alignmentLines.isNotEmpty()) &&
                        measureResultHolder.alignmentLines != delegate.alignmentLines)
                ) {
                    // Requires the lookahead pass delegate to exist; the !! throws otherwise.
                    delegate.coordinator.layoutNode.layoutDelegate.
                    lookaheadPassDelegate!!.alignmentLines.onAlignmentsChanged()
                    if (delegate.alignmentLines == null) {
                        delegate.alignmentLines = LinkedHashMap()
                    }
                    // Reuses the existing map instance instead of replacing it.
                    delegate.alignmentLines!!.clear()
                    delegate.alignmentLines!!.putAll(measureResultHolder.alignmentLines)
                }
            }
            // Stored last, so the comparison above sees the previous result.
            delegate.measureResultOrNull = measureResultHolder
        }
    }
    /**
     * Returns the sum of the positions of this delegate and of its ancestors up to, but not
     * including, [ancestor]. When [skipExcluded] is true, delegates marked
     * [isExcludedFromPosition] add nothing.
     */
    fun positionIn(ancestor: MeasuredCoordinatorDelegate, skipExcluded: Boolean): IntOffset {
        var coordinator: MeasuredCoordinatorDelegate = this
        var pos: IntOffset = IntOffset(0L)
        // ancestor must lie on the wrappedBy chain. Past the root, the !! below throws.
        while (coordinator != ancestor) {
            pos += if (coordinator.isExcludedFromPosition && skipExcluded) {
                IntOffset(0L)
            } else {
                coordinator.position
            }
            // Each step needs both a wrappedBy coordinator and its lookahead delegate.
            coordinator = coordinator.coordinator.wrappedBy!!.lookaheadDelegate!!
        }
        return pos
    }
}
