// Unbuilt cases: the else branch of SwitchedFlow.collect (unnamed/SwitchedFlow.kt), moved word for word; it builds Layout_androidKt2, which no file of the tree holds (its one builder, kind 28 of SearchWebViewCoroutine, is left out); kept out like a twin until a job needs it.
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

object SwitchedFlowUnbuiltCases {
    suspend fun collect(source: Flow<Any?>, kind: Int, collector: FlowCollector<Any?>) {
        when (kind) {
            else ->
                source.collect(
                    Layout_androidKt2(collector, 14),
                )
        }
    }
}
