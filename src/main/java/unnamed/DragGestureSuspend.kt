package unnamed

import kotlin.collections.CollectionsKt

class DragGestureSuspend {
    /**
     * Events earlier than the deadline are dropped and never returned. For example, with the input
     * at 1000 ms, the first event at 1040 ms or later is returned.
     */
    suspend fun awaitMove(scope: GesturePointerScope, input: PointerChange): PointerChange {
        // Skip events until one arrives at least 40 ms after the given change
        val timeout = 40L + input.uptimeMillis
        scope.getConfiguration()

        while (true) {
            val update = PointerEventAwaiter.awaitNext(scope, 3)
            if (update.uptimeMillis >= timeout) {
                return update
            }
        }
    }

    /**
     * Yields Drag, Up when the last change was released, or Cancel otherwise.
     */
    suspend fun completeDrag(scope: GesturePointerScope, input: CompletableResult, timeoutMillis: Long): DragResult {
        val updateAfterTimeout = GestureTimeouts.awaitWithTimeout(scope, timeoutMillis, LambdaDispatcher4(28, input))

        // The mask drops the sign bits; the constant is the packed unspecified (NaN, NaN) offset
        return if (updateAfterTimeout != null
            && (input.packedOffset and 0x7fffffff7fffffffL) != 9205357640488583168L) {
            DragResult.Drag
        } else {
            // Consume the last change only if it was released
            val lastEvent = scope.node.lastEvent
            val change = CollectionsKt.M(lastEvent.changes)
            if (SupportFunctions.isChangedToUp(change)) {
                change.consume()
                DragResult.Up
            } else {
                DragResult.Cancel
            }
        }
    }
}
