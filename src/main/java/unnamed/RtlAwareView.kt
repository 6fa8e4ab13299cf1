/*
 * A drag input node that moves an anchored state. Drags and flings both run through that state's
 * drag mutex at default priority, and releasing a drag launches a fling with the release velocity.
 * The fling behavior is either the supplied custom one or a default snap fling built from the
 * layout node's density, the state, and the default snap spec and threshold. The behavior is
 * rebuilt on attach and again whenever an attached node sees its density change.
 */
package unnamed

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class RtlAwareView(
    function: Function1<*, *>,
    enabled: Boolean,
    interactionSource: InteractionHandle?,
    dragOrientation: DragOrientation,
) : DragInputNode(function, enabled, interactionSource, dragOrientation) {
    lateinit var anchoredState: AnchoredState
    lateinit var dragAxis: DragOrientation
    var customFling: SnapFling? = null
    var activeFling: FlingHandler? = null
    var lastDensity: ScreenDensity? = null

    override fun onAttach() {
        updateFlingBehavior(customFling)
    }

    override suspend fun drag(handler: DragHandler) {
        val state = this.anchoredState
        val dragBlock = DragBlock(handler, this, null)
        val mutex = state.dragMutex as PriorityMutex
        val anchoredDragBlock = AnchoredDragBlock(state, dragBlock, null, 1)
        coroutineScope(MutexBlock(MutationPriority.Default, mutex, anchoredDragBlock, null, 8))
    }

    override fun onDensityChange() {
        invalidateInput()
        // Only an attached node compares densities and rebuilds; a detached node just invalidates
        // its input.
        if (isAttached) {
            val density = NodeAccess.requireLayoutNode(this).density
            val current = this.lastDensity
            if (current == null || current != density) {
                this.lastDensity = density
                updateFlingBehavior(customFling)
            }
        }
    }

    override fun onDragStarted(startPosition: Long) {}

    override fun onDragStopped(velocity: DragVelocity) {
        if (!isAttached) {
            return
        }
        // The fling is launched on the node's scope rather than awaited, so this callback returns
        // at once.
        nodeScope().launch(block = NodeDragAction(this, velocity, null, 5))
    }

    override fun startDragImmediately(): Boolean {
        // A new drag starts immediately whenever the state's animation target is non-null.
        return (anchoredState.animationTarget as ObservableValue).getValue() != null
    }

    fun isRtlHorizontal(): Boolean {
        return NodeAccess.requireLayoutNode(this).layoutDirection == UiDirection.Rtl &&
            dragAxis == DragOrientation.Horizontal
    }

    fun updateFlingBehavior(fling: SnapFling?) {
        var behavior = fling
        // A null argument builds the default snap fling and records the density it used; a
        // non-null one is used as is and leaves lastDensity untouched.
        if (behavior == null) {
            val snapSpec = AnchoredDefaults.snapSpec
            val threshold = AnchoredDefaults.threshold
            val density = NodeAccess.requireLayoutNode(this).density
            lastDensity = density
            val state = this.anchoredState
            val densityLambda = DensityLambda(3, density)
            val snapPosition = SnapPositionLambda(state, threshold, densityLambda, 14)
            behavior = SnapFling(snapPosition, snapSpec)
        }
        this.activeFling = behavior
    }

    companion object {
        @JvmStatic
        suspend fun fling(node: RtlAwareView, velocity: Float): Float {
            // Velocity left over after the fling; updated by the fling block
            val remaining = FloatHolder()
            remaining.value = velocity
            val state = node.anchoredState
            val flingBlock = FlingBlock(node, remaining, velocity, null)
            val mutex = state.dragMutex as PriorityMutex
            val anchoredDragBlock = AnchoredDragBlock(state, flingBlock, null, 1)
            coroutineScope(MutexBlock(MutationPriority.Default, mutex, anchoredDragBlock, null, 8))
            // The mutex block suspends until the fling block finishes, so this returns whatever
            // that block left in remaining, or the input velocity if it wrote nothing.
            return remaining.value
        }
    }
}
