/*
 * Passes log events to the "web-logs" feature. Each event is a pair whose first element is "log",
 * and each one the sampler accepts gets a callback registered under "rum".
 */
package unnamed

import com.datadog.android.core.sampling.RateBasedSampler

class LogWebEventHandler(
	private val featureProvider: ExecutorHost,
	private val eventBus: Visitor,
	private val logger: MultiTypeHolder,
) : LogEventListener {
	private val throttle = RateBasedSampler<Unit>(100F)

	override fun onLogEvent(event: Any) {
		val pair = event as Pair<*, *>
		if (pair.first !in LOGGING_FEATURES || !throttle.sample(Unit)) return
		val feature = featureProvider
			.getFeature("web-logs") as CrashReporterFeature? ?: return
		val callback = LogEventCallback(5, this, pair)
		feature.register(setOf("rum"), callback)
	}

	companion object {
		private val LOGGING_FEATURES = setOf("log")
	}
}
