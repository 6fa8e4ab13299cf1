package unnamed

import rx.Observable
import rx.Scheduler

/**
 * The stored transactions to replay each time connectivity returns: every connected state from
 * [connectivity] is turned into the store's pending retries by [storeWatcher], on [scheduler].
 */
class ConnectivityTrigger(
    private val scheduler: Scheduler,
    private val connectivity: Observable<Boolean>,
    private val storeWatcher: StoreWatcher,
) {
    fun pending(): Observable<TransactionRetry> =
        connectivity.observeOn(scheduler).concatMap(storeWatcher)
}
