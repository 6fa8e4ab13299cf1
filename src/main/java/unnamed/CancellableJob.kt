package unnamed

import kotlinx.coroutines.Dispatchers

/**
 * Observable source that runs a block while it has observers ([variant] 0), or that forwards
 * values from a replaceable source.
 */
class CancellableJob(val variant: Int) : CancellableJobBase(2) {
    @JvmField
    var attachment: Any? = null

    /**
     * Activation cancels and clears the job in third, then launches second only if none is stored,
     * so re-activation never starts a second copy.
     */
    override fun onActive() {
        when (variant) {
            0 -> {
                super.onActive()
                val runner = attachment as EngineOwner?
                if (runner != null) {
                    (runner.third as Job2?)?.cancel(null)
                    runner.third = null
                    if (runner.second as Job2? == null) {
                        runner.second = CoroutineLauncher.launch(
                            runner.first as CoroutineScope3,
                            null,
                            null,
                            SuspendLambdaSwitch(runner, null, 5),
                            3
                        )
                    }
                }
            }
            else -> super.onActive()
        }
    }

    /**
     * Deactivation launches the job kept in third on the immediate main dispatcher. If third is
     * already set, that is reported as an illegal state.
     */
    override fun onInactive() {
        when (variant) {
            0 -> {
                super.onInactive()
                val runner = attachment as EngineOwner?
                if (runner != null) {
                    if (runner.third as Job2? == null) {
                        val scope = runner.first as CoroutineScope3
                        runner.third = CoroutineLauncher.launch(
                            scope,
                            Dispatchers.Main.immediate,
                            null,
                            CoroutineBlock(runner, null, 13),
                            2
                        )
                    } else {
                        ErrorReporter.illegalState("Cancel call cannot happen without a maybeRun")
                    }
                }
            }
            else -> super.onInactive()
        }
    }

    suspend fun settle(): Unit = Unit

    /**
     * Removes the observer of the previously forwarded source first, so at most one forwarded
     * source is observed at a time.
     */
    fun replaceSource(flow: SourceFlow) {
        val previous = attachment as CancellableJob?
        if (previous != null) {
            val entry = (sources as SourceMap).remove(previous) as ListItemHolder?
            if (entry != null) {
                entry.source.removeObserver(entry)
            }
        }
        // Cleared before addSource, so attachment never points at a source that was already
        // removed if adding the new one throws.
        attachment = null
        val next = AnnotationSaver.asSource(flow)
        val dispatcher = LambdaDispatcher(7, this)
        addSource(next, FunctionWrapper(dispatcher, 14))
        attachment = next
    }
}
