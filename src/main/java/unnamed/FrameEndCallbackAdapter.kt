/*
 * Exposes a FrameScheduler's scheduleFrameEndCallback as a bound function reference, and compares
 * and hashes wrappers by that reference.
 */
package unnamed

class FrameEndCallbackAdapter(val receiver: FrameScheduler)
	: FunctionMarker, FunctionReferenceGetter {
	/**
	 * Built anew on each read, so equals and hashCode depend on the reference's own equality, not
	 * identity.
	 */
	override val functionDelegate: ComposeLambda2 get() = BoundFunctionReference(
        1,
		0,
        FrameScheduler::class.java,
        this.receiver,
        "scheduleFrameEndCallback",
        "scheduleFrameEndCallback(Lkotlin/jvm/functions/Function0;)Landroidx/compose/runtime/CancellationHandle;"
	)

    override fun equals(other: Any?) =
        other is FunctionMarker && other is FunctionReferenceGetter &&
            this.functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()
}
