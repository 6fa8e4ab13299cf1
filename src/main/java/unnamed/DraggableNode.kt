/*
 * Forwards change processing to inputFlow and launches start and end callbacks as coroutines in
 * the node scope. processChange needs inputFlow to be set. Callbacks launch only while the node is
 * attached and their predicate differs from the no-op default. The class's own enabled field
 * starts false and is what isEnabled reports. The constructor's enabled goes only to the
 * superclass.
 */
package unnamed

import kotlin.Unit
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

internal class DraggableNode(
    interactionSource: Function1<*, *>?,
    enabled: Boolean,
    style: ColorScheme3?,
    borderShape: Orientation,
) : LayoutOwner(interactionSource, enabled, style, borderShape) {

    var inputFlow: InputFlowType? = null
    var coroutineScope: Orientation? = null
    var enabled: Boolean = false
    var startPredicate: Function3<*, *, *, *>? = null
    var endPredicate: Function3<*, *, *, *>? = null
    var isDirty: Boolean = false

    override fun processChange(block: FlowCollectionLambda, continuation: FlowCollectionLambda): Any {
        val flow = inputFlow!!
        val task = SuspendTask3(block, this, null, 11)
        val result = flow.execute(task, continuation)
        // Under the suspend-function convention, COROUTINE_SUSPENDED is passed through so the
        // caller suspends. Any finished result becomes Unit.
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    override fun onDelayChanged(it: Long) {
        if (isAttached && startPredicate != ModifierDefaults2.noOpStart) {
            val scope = nodeScope()
            val task = PlaybackCoroutine(this, it, null, 5)
            // UNDISPATCHED runs the task on the current thread until its first suspension point.
            scope.launch(start = CoroutineStart.UNDISPATCHED, block = task)
        }
    }

    override fun onMoveChanged(event: MoveEvent) {
        if (isAttached && endPredicate != ModifierDefaults2.noOpEnd) {
            val scope = nodeScope()
            val task = SuspendTask3(this, event, null, 12)
            scope.launch(start = CoroutineStart.UNDISPATCHED, block = task)
        }
    }

    override fun isEnabled(): Boolean = enabled
}
