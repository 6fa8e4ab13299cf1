@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.withIndex
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Wraps source with a collector chosen by kind. The file suppresses visibility checks so it can
 * catch the coroutines library's internal AbortFlowException.
 */
class SwitchedFlow(val source: Flow<Any?>, val kind: Int) : Flow<Any?> {

    override suspend fun collect(
        collector: FlowCollector<Any?>,
    ) {
        // kind 0–5 uses Marker, 6–19 and 21 use ForwardingCollector, 20 uses AbortingCollector and
        // 22 uses TextLayoutResultsKt. 23–27, and every other value including negatives, use
        // Layout_androidKt2.
        when (kind) {
            // Kinds 0-20 and 23-27 (R8-merged collectors that no app code builds) were moved word for word to
            // the library twin SwitchedFlowLibraryCases.kt.
            // ForwardingCollector kind 29 is the library's filterNotNull: every app source here is a nullable
            // flow (playbackSnapshotFlow starts at null) whose consumers dereference each value.
            21 -> source.filterNotNull().collect(collector)
            // TextLayoutResultsKt(collector, counter) is the library's withIndex (WithIndexFlow's mode 1 under
            // another name): each value is emitted as IndexedValue(index, value), a fresh index per collection.
            22 -> source.withIndex().collect(collector)
            // The else branch (Layout_androidKt2, a collector no file holds; kind 28 of the left-out
            // SearchWebViewCoroutine) is kept in SwitchedFlowUnbuiltCases.kt.
        }
    }
}
