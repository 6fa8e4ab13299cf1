/*
 * Measures the child and asks the measurer for an anchors-and-target pair based on the child's
 * size and the constraints. When the anchors change, it pushes them into the shared layout state.
 * During lookahead this runs only until hasMeasured is set, and resetMeasured clears that flag
 * again.
 */
package unnamed

class MeasurePolicyNode : ModifierNode(), DrawModifier2 {

    lateinit var layoutState: AnimationHost

    override fun resetMeasured() {
        hasMeasured = false
    }

    lateinit var measurer: Function2<Any?, Any?, Any?>
    lateinit var lookaheadHelper: Orientation4

    var hasMeasured: Boolean = false

    override fun measure(layoutScope: LayoutScope, measurable: MeasurementSource, constraints: Long): PlaceableResult {
        val have_child_measurable = measurable.createHandle(constraints)
        if (!layoutScope.isLookingAhead() || !hasMeasured)
        {
            // Height is masked to its low 32 bits so that sign extension cannot overwrite the
            // width. For example, width 100 and height 50 pack to (100 shl 32) or 50.
            val width = have_child_measurable.width.toLong()
            val height = have_child_measurable.height

            // Size is packed as width in the high 32 bits and height in the low 32 bits
            val result = measurer.invoke(Flags(width shl 32 or (0xFFFFFFFF and height.toLong())), ConstraintsHelper(constraints)) as Pair<MapDraggableAnchors, Any>

            val layoutState = layoutState
            val newTarget = result.second
            val newAnchors = result.first

            if (layoutState.currentAnchors() != newAnchors)
            {
                layoutState.anchorsState.setValue(newAnchors)

                val gate = layoutState.gate as MutationGate
                val semaphore = gate.lock
                // tryLock does not wait. If the lock is already held, the target is stored as
                // committed instead, below.
                val acquired = semaphore.tryLock()
                if (acquired) {
                    try {
                        val progressUpdater = layoutState.progressUpdater as ProgressUpdater

                        val newPosition = layoutState.currentAnchors().positionOf(newTarget)
                        // If the position is NaN, progress and the committed value stay unchanged,
                        // and only the pending target is set.
                        if (!newPosition.isNaN())
                        {
                            progressUpdater.update(newPosition)
                            layoutState.setCommitted(null)
                        }

                        layoutState.setPending(newTarget)
                    } finally {
                        semaphore.unlock(null)
                    }
                }

                if (!acquired) {
                    layoutState.setCommitted(newTarget)
                }
            }
        }

        // Any lookahead pass sets hasMeasured, and later passes keep it set; only resetMeasured
        // clears it.
        hasMeasured = (layoutScope.isLookingAhead() || hasMeasured)

        return LayoutScope.layout(layoutScope, have_child_measurable.width, have_child_measurable.height, SwitchLambda3(layoutScope, this, have_child_measurable, 14))
    }

}
