package unnamed

import kotlinx.coroutines.flow.StateFlow

/** The overrides set on this device over the server's configs, and the configs' current values. */
interface ExperimentOverrides {
    val snapshotFlow: StateFlow<ExperimentSnapshot>

    fun buildValueMap(experiment: Experiment): LinkedHashMap<String, Any>

    fun findParameter(key: String): Parameter2?

    fun releaseOnRelease(lastResult: Parameter2, consumer: Any?)

    fun clearOverride(channel: Parameter2)
}
