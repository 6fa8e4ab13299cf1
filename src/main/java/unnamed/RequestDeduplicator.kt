package unnamed

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/**
 * Library twin, left out of the build: com.google.firebase.messaging.RequestDeduplicator (the continuation that drops a finished request),
 * moved word for word out of the union class DispatchingCallback. No app code calls these members.
 */
class RequestDeduplicator(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Continuation<Any?, Any?> {

    override fun then(task: Task<Any?>): Any? {
        val service = first as RequestDeduplicator
        val tag = second as String
        // The pending entry for this tag is removed under the deduplicator's lock. The task is
        // returned as is, so the chain continues with the same result.
        synchronized(service) {
            (service.pendingRequests as RequestMap).remove(tag)
            return task
        }
    }
}
