package unnamed

import rx.Observable
import rx.functions.Func1

/** Processes each queued retry through [processor], one after another under concatMap. */
class QueueProcessFunction(private val processor: TransactionQueueProcessor) : Func1<Any?, Observable<Boolean>> {
    override fun call(item: Any?): Observable<Boolean> = processor.process(item as TransactionRetry)
}
