package unnamed

import com.solvirel.api.ApiRequests
import rx.Observable
import rx.Scheduler
import rx.Subscription

/**
 * Replays API transactions made offline. Retries arrive on the repository's changes (newly queued
 * ones, and the stored ones [trigger] replays whenever connectivity returns) and are processed one
 * at a time on [scheduler]. A sent transaction leaves the store; a failed one stays stored while
 * [TransactionRetry.shouldRetry] allows, and is dropped after that.
 */
class TransactionQueueProcessor(
    private val repository: TransactionRepository,
    private val scheduler: Scheduler,
    private val trigger: ConnectivityTrigger,
) {
    /**
     * The processing subscription; SolvirelApp sets it once it consumes the repository's changes
     * and clears it in onTerminate. Replays of stored transactions run only while it is set, so
     * none is emitted before anyone consumes them.
     */
    @Volatile
    var subscription: Subscription? = null
        set(value) {
            field = value
            triggerSubscription?.unsubscribe()
            triggerSubscription = if (value == null) null else trigger.pending().subscribe(
                { retry -> if (markQueued(retry)) repository.enqueue(retry) },
                { error -> Logger.error(TAG, "Transaction replay stopped", error) },
            )
        }

    private var triggerSubscription: Subscription? = null

    /** Keys of retries queued and not yet processed, so a replay does not queue one twice. */
    private val queued = HashSet<Any>()

    /** Queues [retry]: it is stored and then sent when its turn comes. */
    fun enqueue(retry: TransactionRetry) {
        val store = repository.store
        val saved = store.save(retry.transaction)
        val stored = if (saved === retry.transaction) retry else TransactionRetry(store, saved).also { it.lastError = retry.lastError }
        markQueued(stored)
        repository.enqueue(stored)
    }

    /** Sends [retry]'s transaction on the queue's scheduler and emits whether it went through. */
    fun process(retry: TransactionRetry): Observable<Boolean> =
        Observable.fromCallable { execute(retry) }.subscribeOn(scheduler)

    private fun execute(retry: TransactionRetry): Boolean {
        val transaction = retry.transaction
        val store = repository.store
        try {
            Logger.debug(TAG, "api transaction executing: endpoint ${transaction.endpointName}, id ${transaction._id}, failures ${transaction.numFailures}, method ${transaction.changeMethod}, params ${transaction.params}")
            retry.aborted = false
            val request = retry.endpointRequest
            val method = transaction.changeMethod
            if (request == null || method == null) {
                store.delete(transaction)
                return false
            }
            val call = ApiCall(request, method)
            call.params = HashMap(transaction.params ?: emptyMap())
            call.execute()
            if (call.success) {
                store.delete(transaction)
                return true
            }
            val failure = call.failure
            Logger.warn(TAG, "Transaction failed to execute, $failure")
            if (failure == null || failure.isNetworkError) {
                // Connection errors wait for the next connectivity change.
                retry.aborted = true
                transaction.numConnectionFailures = (transaction.numConnectionFailures ?: 0) + 1
            } else {
                transaction.numFailures = (transaction.numFailures ?: 0) + 1
                // Only a server error (500-505) is worth sending again.
                if (failure.statusCode < 500 || failure.statusCode >= 506) retry.retryPending = true
            }
            if (retry.shouldRetry()) store.save(transaction) else store.delete(transaction)
            return false
        } finally {
            synchronized(queued) { queued.remove(keyOf(retry)) }
        }
    }

    private fun markQueued(retry: TransactionRetry): Boolean = synchronized(queued) { queued.add(keyOf(retry)) }

    /** The stored id when the transaction has one, otherwise the retry itself. */
    private fun keyOf(retry: TransactionRetry): Any {
        val id = retry.transaction._id
        return if (id != null && id > 0L) id else retry
    }

    private companion object {
        const val TAG = "TransactionQueue"
    }
}
