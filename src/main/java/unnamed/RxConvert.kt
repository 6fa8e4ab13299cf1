package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Library twin, left out of the build: kotlinx.coroutines.rx2 RxConvertKt (Flow.asObservable's emitter block), moved word for
 * word out of the union class DispatchingCallback. Its one app use (RemoveDownloadAction, through SafeObservable)
 * takes the library's kotlinx.coroutines.rx2.RxConvertKt.asObservable instead.
 */
class RxConvert(
    val kind: Int,
    val first: Any?,
    val second: Any?
) {

    fun subscribe(handleRef: ReleasableRef) {
        val parentContext = first as CoroutineContext
        val value = second as ObservedFlow
        val context = Dispatching.defaultDispatcher.plus(parentContext)
        val coroutineStart = StartMode.ATOMIC
        val block = CollectBlock(value, handleRef, null, 10)
        val job = CoroutineLauncher.launch(
            DetachedScope.instance,
            context,
            coroutineStart,
            block
        )
        val jobHandle = JobReleasable(job)
        val handle = ReleasableWrapper(jobHandle)

        // Swap the new handle in, releasing the previous one; release it at once if the slot is already released
        while (true) {
            // A disposed slot means the owner has already released it, so the new job is released
            // instead of stored.
            val current = handleRef.get() as Releasable?
            if (current === ReleasableState.DISPOSED) {
                handle.release()
                return
            }
            // A failed swap is retried while the slot still holds the same value. If the value
            // changed, the outer loop re-reads it and checks for disposal again.
            do {
                // On success the replaced handle is released, so at most one collection stays live
                // per slot.
                if (handleRef.compareAndSet(current, handle)) {
                    current?.release()
                    return
                }
            } while (handleRef.get() === current)
        }
    }
}
