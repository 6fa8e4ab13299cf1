/*
 * Acts as a suspending flow step that receives a collector and an upstream value, with its
 * behaviour fixed by the constructor used. The reader-case constructor sets kind 0, which logs the
 * eligibility state and then forwards either nothing or the reader flow for the entry's id. The
 * error-handler constructor sets kind 1, which turns a Throwable into one value emitted through
 * the handler.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

/**
 * Flow step with two kinds: kind 0 switches to the reader flow once reading is eligible,
 * kind 1 turns a caught error into an emitted value.
 */
class EligibilityCollector private constructor(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
    @JvmField val argument: Any,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    constructor(handler: ErrorHandlerCase, request: ErrorRequest) : this(1, handler, request)

    constructor(readerCase: EpubReaderCaseImpl, entry: BaseCarouselAdapter) : this(0, readerCase, entry)

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (kind) {
            0 -> {
                val readerCase = owner as EpubReaderCaseImpl
                val eligibilityState = value as EligibilityState
                (readerCase.logger as Logger).log(
                    readerCase.tag,
                    "eligibility isReadingEnabled=" + eligibilityState.readingEnabled
                )
                // When reading is disabled an empty flow is forwarded, so emitAll completes
                // without emitting anything; otherwise emitAll suspends until the reader flow for
                // this entry completes.
                val flow = if (!eligibilityState.readingEnabled) {
                    emptyFlow<Any?>()
                } else {
                    EpubReaderCaseImpl.readerFlow(readerCase, (argument as BaseCarouselAdapter).id)
                }
                collector.emitAll(flow)
            }
            else -> {
                val handler = owner as ErrorHandlerCase
                val error = value as Throwable
                // Exactly one value is emitted per error: whatever the handler returns for it,
                // keyed by the request id.
                collector.emit(handler.handleError(error, (argument as ErrorRequest).requestId))
            }
        }
    }
}
