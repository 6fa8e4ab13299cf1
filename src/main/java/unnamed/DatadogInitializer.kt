package unnamed

/**
 * The app's Datadog set-up shared with its web views: the first-party hosts whose requests SolvirelApp traces
 * (the keys of its tracing-host map), which the web views pass on to WebViewTracking.
 */
object DatadogInitializer {
    @JvmField
    @Volatile
    var firstPartyHosts: List<String> = emptyList()
}
