/*
 * Collects the flow into a MutableStateCollector for the source, passing 1 when kind is 0 and 3
 * for any other kind.
 */
package unnamed

class FlowCollectCoroutine(
    val flow: ValueFlow,
    val source: CoroutineStateHolder,
    val kind: Int,
) : Functor {
    override suspend fun invokeSuspend(): Any? {
        when (kind) {
            0 -> flow.collect(MutableStateCollector(source, 1))
            else -> flow.collect(MutableStateCollector(source, 3))
        }
        return Unit
    }
}
