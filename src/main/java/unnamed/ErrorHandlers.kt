package unnamed

import rx.functions.Action1

/**
 * The onError of the transaction queue's subscription (SolvirelApp): a failure that ends the
 * processing stream is logged, so it is not lost as an unhandled Rx error. [kind] is kept from the
 * caller's constructor shape; 27 is the only kind in use.
 */
class ErrorHandlers(private val kind: Int) : Action1<Throwable> {
    override fun call(error: Throwable) {
        Logger.error("TransactionQueue", error)
    }
}
