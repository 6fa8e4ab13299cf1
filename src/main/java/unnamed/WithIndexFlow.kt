/*
 * FlowCollector whose mode is chosen by constructor argument order: downstream first selects
 * indexing, and counter first selects skipping. The Ref.IntRef counter is supplied and owned by
 * the caller. Its starting value decides where indexing starts or whether a value is still
 * skipped, and a counter shared with another collector advances for both.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector with two modes: mode 1 pairs each value with its running index,
 * mode 0 drops the first value and forwards the rest.
 */
public class WithIndexFlow<T> : FlowCollector<T> {

    public val mode: Int
    public val downstream: FlowCollector<Any?>
    public val counter: Ref.IntRef

    public constructor(downstream: FlowCollector<Any?>, counter: Ref.IntRef) {
        mode = 1
        this.downstream = downstream
        this.counter = counter
    }

    public constructor(counter: Ref.IntRef, downstream: FlowCollector<Any?>) {
        mode = 0
        this.counter = counter
        this.downstream = downstream
    }

    public override suspend fun emit(value: T) {
        when (mode) {
            0 -> {
                // Example: a counter starting at 0 drops the first value and becomes 1; every
                // later value is then forwarded without changing the counter again.
                val skipped = counter.element
                if (skipped >= 1) {
                    downstream.emit(value)
                } else {
                    counter.element = skipped + 1
                }
            }
            else -> {
                val index = counter.element

                // Example: a counter at 0 emits IndexedValue(0, value) and is left at 1. Because
                // the increment comes before the check, after Int.MAX_VALUE the counter wraps
                // negative and the next emit throws instead of sending a negative index.
                counter.element = index + 1

                if (index < 0) {
                    throw ArithmeticException("Index overflow has happened")
                }
                downstream.emit(IndexedValue(index, value))
            }
        }
    }
}
