package unnamed

/**
 * Sends analytics events: [track] one named event with its parameters, [identify] the user the
 * following events belong to. AnalyticsEventHub.INSTANCE is the one that sends nothing.
 */
interface EventTracker {
    fun track(name: String, params: Map<*, *>)

    fun identify(name: String)
}
