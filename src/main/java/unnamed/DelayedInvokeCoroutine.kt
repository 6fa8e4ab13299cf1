package unnamed

import kotlinx.coroutines.CoroutineScope

// Calls [block] with [scope] and the position read from [delayConfig].
class DelayedInvokeCoroutine(
    val block: suspend (CoroutineScope, OffsetCalculator) -> Unit,
    val scope: CoroutineScope,
    val delayConfig: wxc,
    val switchId: Int,
) {
    suspend fun invokeSuspend() {
        // The position is read when the call runs, not when this object is built, so later changes
        // to delayConfig are seen.
        val position: Long = delayConfig.c
        block.invoke(scope, OffsetCalculator(position))
    }
}
