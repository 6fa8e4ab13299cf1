package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector with two modes: mode 1 pairs each value with its running index,
 * mode 0 drops the first value and forwards the rest.
 */
public class WithIndexFlow<T> : FlowCollector<T> {

    /**
     * 0 drops the first value and forwards the rest. 1 wraps each value in IndexedValue. The
     * constructor's argument order picks the mode.
     */
    public val mode: Int
    public val downstream: FlowCollector<Any?>
    public val counter: FlowState2

    public constructor(downstream: FlowCollector<Any?>, counter: FlowState2) {
        mode = 1
        this.downstream = downstream
        this.counter = counter
    }

    public constructor(counter: FlowState2, downstream: FlowCollector<Any?>) {
        mode = 0
        this.counter = counter
        this.downstream = downstream
    }

    public override suspend fun emit(value: T) {
        when (mode) {
            0 -> {
                val skipped = counter.count
                // After the first value the counter stays at 1, so every later value passes
                // through unchanged.
                if (skipped >= 1) {
                    downstream.emit(value)
                } else {
                    counter.count = skipped + 1
                }
            }
            else -> {
                val index = counter.count

                // The counter is bumped before the check. After index Int.MAX_VALUE it wraps
                // negative, and the next emit throws.
                counter.count = index + 1

                if (index < 0) {
                    throw ArithmeticException("Index overflow has happened")
                }
                downstream.emit(IndexedValue(index, value))
            }
        }
    }
}
