package unnamed

/**
 * Builds a suspend lambda that collects [flow]. Variants 0 to 2 forward the values to an
 * [EmissionScope] receiver, any other variant hands them to a [StateSink] receiver.
 */
fun collectFlowLambda(flow: ValueFlow, variant: Int): suspend (Any?) -> Unit = { receiver ->
    when (variant) {
        0, 1, 2 -> {
            // A receiver of another type throws ClassCastException here, before anything is
            // collected.
            val scope = receiver as EmissionScope
            flow.collect(ValueEmitter(scope, variant))
        }
        else -> {
            val sink = receiver as StateSink
            flow.collect(StateCollector(9, sink))
        }
    }
}
