package unnamed

/**
 * Library twin, left out of the build: the Compose library lambdas the merged switch
 * class LambdaDispatcher4 also carried, moved word for word: kind 13 is Material3's dropdown menu
 * transform-origin callback (calculateTransformOrigin over the anchor and menu bounds, built by
 * SwipeOffsetMeasurer/RenderedPanel, themselves Compose copies), kind 28 the drag gesture
 * detector's touch-slop consumer (built by DragGestureSuspend, Compose's DragGestureDetector copy).
 * The app uses the real Compose library.
 */
class LambdaDispatcher4LibraryTwin(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            13 -> {
                val fractionState = target as MutableValue
                val parent = first as IntBounds
                val child = second as IntBounds
                val childLeft = child.left
                val childBottom = child.bottom
                val childRight = child.right
                val childTop = child.top
                val parentRight = parent.right
                val parentTop = parent.top
                val parentBottom = parent.bottom
                val parentLeft = parent.left
                // Horizontal fraction: 0 when the child starts at or past the parent's right edge,
                // 1 when it ends at or before the parent's left edge, otherwise the midpoint of
                // the overlap measured from the child's left edge. Parent 0..100 and child 50..150
                // overlap on 50..100, the midpoint is (100 + 50) / 2 = 75, so the result is (75 -
                // 50) / 100 = 0.25.
                val fractionX: Float = if (childLeft < parentRight) {
                    if (childRight <= parentLeft) {
                        1.0f
                    } else if (child.width() != 0) {
                        // The sum is halved in integer arithmetic, so an odd sum loses its half
                        // before the division by width.
                        val max = Math.max(parentLeft, childLeft)
                        ((Math.min(parent.right, childRight) + max) / 2 - childLeft).toFloat() / child.width()
                    } else {
                        0.0f
                    }
                } else {
                    0.0f
                }
                // Same rules on the vertical axis: stays 0 when the child starts at or below the
                // parent's bottom or has zero height, and becomes 1 when it ends at or above the
                // parent's top.
                var fractionY = 0.0f
                if (childTop < parentBottom) {
                    if (childBottom <= parentTop) {
                        fractionY = 1.0f
                    } else if (child.height() != 0) {
                        val max = Math.max(parentTop, childTop)
                        fractionY = ((Math.min(parentBottom, childBottom) + max) / 2 - childTop).toFloat() / child.height()
                    }
                }
                // Both fractions are stored together in one packed value.
                val packed = FloatPacking.pack(fractionX, fractionY)
                fractionState.setValue(PackedFraction(packed))
                return Unit
            }
            28 -> {
                val holder = target as OffsetHolder
                val change = first as InputChange
                val dimensions = second as ViewportDimensions
                change.consume()
                holder.offset = dimensions.value
                return Unit
            }
        }
        return null
    }
}
