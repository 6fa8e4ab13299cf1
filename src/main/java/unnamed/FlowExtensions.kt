package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

/**
 * Entry points to kotlinx flow operators for the app's callers (the book page's alternate-format
 * preview, BookPageViewHolder).
 */
object FlowExtensions {
    /** [flow] without repeated equal values in a row. */
    @JvmStatic
    fun <T> distinctValues(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}

/** A cold flow that runs [block] for each collector (kotlinx `flow {}`). */
fun <T> SuspendFlow(block: suspend FlowCollector<T>.() -> Unit): Flow<T> = flow(block)
