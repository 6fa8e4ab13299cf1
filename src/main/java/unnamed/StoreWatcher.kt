package unnamed

import rx.Observable
import rx.functions.Func1

/**
 * On each connected state, reads the transactions left in [store] and emits a retry for each, in
 * the order they were stored.
 */
class StoreWatcher(private val store: TransactionStore) : Func1<Boolean?, Observable<TransactionRetry>> {

    override fun call(connected: Boolean?): Observable<TransactionRetry> =
        Observable.defer { Observable.from(store.getAll().map { TransactionRetry(store, it) }) }
}
