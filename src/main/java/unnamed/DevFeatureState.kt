package unnamed

/**
 * What CaseToViewDevFeatureImpl (StopAlternateSampleCase kind 16) reports for a developer feature:
 * a toggle's on/off state ([DevFeatureToggle]) or the outcome of acting on the feature
 * ([DevFeatureStatus]).
 */
sealed interface DevFeatureState

/** A toggle developer feature and whether it is on. */
data class DevFeatureToggle(val isOn: Boolean) : DevFeatureState

/**
 * The outcome of acting on a developer feature: the plain instance when the action (apply or
 * reset) was done, [UNAVAILABLE] for a feature the case cannot act on, [ERROR] when the feature
 * could not be read.
 */
data class DevFeatureStatus(val available: Boolean = true, val failed: Boolean = false) : DevFeatureState {
    companion object {
        @JvmField
        val UNAVAILABLE = DevFeatureStatus(available = false)

        @JvmField
        val ERROR = DevFeatureStatus(failed = true)
    }
}
