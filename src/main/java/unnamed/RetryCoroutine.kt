/*
 * Runs a sync target's flow collection in an immediate transaction. It returns an empty set when
 * the target's check passes or an SQLException occurs.
 */
package unnamed

import android.database.SQLException

class RetryCoroutine(val repository: SyncHandler) {

    suspend fun collectFlow(flow: DelegatingFlow): Any? {
        return repository.collectFlow(flow)
    }

    suspend fun retryTarget(target: SyncTarget): Set<*> {
        if (target.check()) {
            return emptySet<Any?>()
        }
        return try {
            target.runImmediate(TransactionMode.IMMEDIATE) { collectFlow(it) } as Set<*>
        } catch (e: SQLException) {
            emptySet<Any?>()
        }
    }
}
