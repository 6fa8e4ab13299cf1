/*
 * Runs block for each emitted value in a new coroutine, storing its Job in holder so the next emit
 * cancels and joins that job before launching another.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launching collectors.
 */
class LaunchingCollector(
    private val holder: ValueHolder4,
    private val scope: CoroutineScope,
    private val block: suspend (Any) -> Any?,
    private val caseIndex: Int
) : Emitter {

    /**
     * Branches differ only in the exception: SupersededJobException for caseIndex 0,
     * SupersededTaskException otherwise.
     */
    override suspend fun emit(value: Any) = when (caseIndex) {
        0 -> {
            val existingJob = holder.value as Job?
            existingJob?.cancel(SupersededJobException())
            existingJob?.join()
            // UNDISPATCHED runs block immediately until its first suspension.
            holder.value = scope.launch(start = CoroutineStart.UNDISPATCHED) { block(value) }
            Unit
        }
        else -> {
            val existingJob = holder.value as Job?
            existingJob?.cancel(SupersededTaskException())
            existingJob?.join()
            holder.value = scope.launch(start = CoroutineStart.UNDISPATCHED) { block(value) }
            Unit
        }

    }
}
