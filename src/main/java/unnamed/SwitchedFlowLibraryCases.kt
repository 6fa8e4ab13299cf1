/*
 * Collects a flow through one of several wrapping collectors picked by kind, so the given
 * collector receives values only through that wrapper. Kinds 0 to 5 wrap it in a Marker, 6 to 19
 * in a ForwardingCollector, and 23 to 27 in a Layout_androidKt2, each built with a number fixed
 * per kind. Kind 20 collects through an AbortingCollector and treats an AbortFlowException it owns
 * as a normal end. Kinds 21, 22, 28 and every other value match no branch, so collect returns at
 * once without collecting source. The file-level suppression allows access to coroutines internals
 * such as AbortFlowException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

// LIBRARY TWIN, kept out of the build: kinds 0-20 and 23-27 of SwitchedFlow.collect (Marker,
// ForwardingCollector, AbortingCollector and Layout_androidKt2 collectors of R8-merged kotlinx.coroutines flow
// operators), moved word for word from unnamed/SwitchedFlow.kt; no app file builds SwitchedFlow with these kinds
// (the app uses 21, 22 and 28).

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

object SwitchedFlowLibraryCases {
    /**
     * source is collected at most once per call, and only for kinds that have a branch. An
     * exception from the flow or from a wrapper propagates unchanged, except for the case handled
     * in kind 20.
     */
    suspend fun collect(source: Flow<Any?>, kind: Int, collector: FlowCollector<Any?>) {
        when (kind) {
            // The number passed with collector is set per kind and differs from the kind itself.
            // For example, kind 3 builds Marker(collector, 26), so changing a kind means changing
            // this table, not a formula.
            0 ->
                source.collect(
                    Marker(collector, 22),
                )
            1 ->
                source.collect(
                    Marker(collector, 23),
                )
            2 ->
                source.collect(
                    Marker(collector, 24),
                )
            3 ->
                source.collect(
                    Marker(collector, 26),
                )
            4 ->
                source.collect(
                    Marker(collector, 28),
                )
            5 ->
                source.collect(
                    Marker(collector, 29),
                )
            // The ForwardingCollector kinds use the same kind of table. For example, kind 8 passes
            // 3, while kind 15 passes 15.
            6 ->
                source.collect(
                    ForwardingCollector(collector, 0),
                )
            7 ->
                source.collect(
                    ForwardingCollector(collector, 1),
                )
            8 ->
                source.collect(
                    ForwardingCollector(collector, 3),
                )
            9 ->
                source.collect(
                    ForwardingCollector(collector, 4),
                )
            10 ->
                source.collect(
                    ForwardingCollector(collector, 5),
                )
            11 ->
                source.collect(
                    ForwardingCollector(collector, 6),
                )
            12 ->
                source.collect(
                    ForwardingCollector(collector, 7),
                )
            13 ->
                source.collect(
                    ForwardingCollector(collector, 8),
                )
            14 ->
                source.collect(
                    ForwardingCollector(collector, 9),
                )
            15 ->
                source.collect(
                    ForwardingCollector(collector, 15),
                )
            16 ->
                source.collect(
                    ForwardingCollector(collector, 20),
                )
            17 ->
                source.collect(
                    ForwardingCollector(collector, 21),
                )
            18 ->
                source.collect(
                    ForwardingCollector(collector, 24),
                )
            19 ->
                source.collect(
                    ForwardingCollector(collector, 28),
                )
            20 -> {
                // counter starts at 0, and owner is a new object unique to this call. The catch
                // below can therefore tell this collection's abort apart from one raised by
                // another flow.
                val counter = MatchCounter(0)
                val owner =
                    Any()
                try {
                    source.collect(
                        AbortingCollector(counter, collector, owner, 13),
                    )
                } catch (x: AbortFlowException) {
                    // An abort raised by this collector ends the collection normally
                    if (x.owner !== owner) throw x
                }
            }
            // The Layout_androidKt2 kinds follow the same pattern. For example, kind 23 passes 3
            // and kind 26 passes 11.
            23 ->
                source.collect(
                    Layout_androidKt2(collector, 3),
                )
            24 ->
                source.collect(
                    Layout_androidKt2(collector, 4),
                )
            25 ->
                source.collect(
                    Layout_androidKt2(collector, 5),
                )
            26 ->
                source.collect(
                    Layout_androidKt2(collector, 11),
                )
            27 ->
                source.collect(
                    Layout_androidKt2(collector, 12),
                )
        }
    }
}
