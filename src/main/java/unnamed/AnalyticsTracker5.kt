package unnamed

/**
 * The app's analytics tracker: use cases, workers and screens log their events through it.
 * AppComponent.analyticsTracker() builds a new one from its collaborators on every call.
 *
 * An event goes to [deviceInfo], which adds the device status and hands it to the analytics hub;
 * an untimed event is also recorded in the trace state of [tracker]. Screen and activity hits go
 * straight to [analytics]. The shared body of [logEvent] is LogSink.logEvent2, which the Java
 * callers use with their default-argument masks.
 */
class AnalyticsTracker5(
    val platformHooks: DefaultPlatformHooks,
    val services: ApplicationServices,
    @JvmField val analytics: AnalyticsWrapper,
    @JvmField val deviceInfo: AnalyticsTracker2,
    val dataSource: DataSourceHolder,
    @JvmField val tracker: ScopeHolder2,
    val settings: PreferenceStore,
    val clock: ElapsedClock,
) : LogSink, ExperimentProvider {

    /**
     * Logs [name] with [params] and the device region. A [timed] event is only sent on (with
     * [interval] when given) and leaves the trace state untouched.
     */
    @JvmOverloads
    fun logEvent(name: String, params: Map<String, Any?> = emptyMap(), timed: Boolean = false, interval: Long? = null) {
        LogSink.logEvent2(this, name, params, timed, interval, 0)
    }

    /** The same as [logEvent] without timing, under the name some callers use. */
    fun trackEvent(name: String, params: Map<*, *>) {
        LogSink.logEvent2(this, name, params, false, null, 0)
    }

    /**
     * The variant of [group] Statsig holds for the user (its group name); the control cohort while
     * Statsig is not started or has no group for the user.
     */
    override fun getExperiment(group: ExperimentGroup): ExperimentVariant {
        val groupName = if (com.statsig.androidsdk.Statsig.isInitialized()) {
            com.statsig.androidsdk.Statsig.getExperiment(group.experimentName).getGroupName()
        } else {
            null
        }
        return ExperimentVariant(groupName ?: Cohort.CONTROL.variantName)
    }
}
