package unnamed

import kotlinx.coroutines.Dispatchers

/**
 * Library twin, kept out of the build: variant 0 of CancellableJob (unnamed/CancellableJob.kt),
 * androidx.lifecycle's CoroutineLiveData (the liveData { } builder): activation starts the block through its
 * BlockRunner (maybeRun) and deactivation schedules its cancellation ("Cancel call cannot happen without a
 * maybeRun"). No file builds a CancellableJob of variant 0; the functions are moved here word for word.
 */
class CancellableJobLibraryCases(val variant: Int) : CancellableJobBase(2) {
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
}
