/*
 * Runs a stored suspend block on a FlowTransformNode scope, with the mode deciding how the owner
 * starts it.
 */
package unnamed

/**
 * Wrapper that executes a block when [invoke] is called.
 */
class FlowLaunchCoroutine(
    val owner: MeasureContext,
    val block: SuspendLambda3,
    val mode: Int
) {
    suspend operator fun invoke(scope: FlowTransformNode) {
        // Mode 0 hands the owner to launchBlock. Any other mode needs the owner to be a
        // CollectionFactory, or the cast throws ClassCastException.
        when (mode) {
            0 -> {
                launchBlock(owner, GetterMethodModel1(scope, block))
            }
            else -> {
                (owner as CollectionFactory)
                    .ActionBlock(FlowCollectorFactory(scope, block))
            }
        }
    }
}
