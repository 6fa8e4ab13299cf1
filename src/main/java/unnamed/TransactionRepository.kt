package unnamed

import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject

/**
 * Hands queued transactions to the queue processor: each [enqueue]d retry is emitted on [changes],
 * which the processor consumes one at a time; [store] keeps them until they are sent.
 */
class TransactionRepository(@JvmField val store: TransactionStore) {

    @JvmField
    val changes: SerializedSubject<TransactionRetry?, TransactionRetry?> =
        SerializedSubject(PublishSubject.create<TransactionRetry?>())

    /** Queues [retry] for processing. */
    fun enqueue(retry: TransactionRetry) {
        changes.onNext(retry)
    }
}
