package unnamed

/**
 * The app's [EventTracker] (the tracker Java callers log through, as ToolbarRatingMenuListener's
 * "rated_book", and AppComponent's eventTrackerProvider): sends through the app's analytics logger
 * (AnalyticsEventHub.logEventWithParams). The user the events belong to is the logger's signed-in
 * session, so identify adds nothing. Apart from EventTracker, which compiles in main without the
 * launch path's AnalyticsEventHub.
 */
object AnalyticsEventTracker : EventTracker {

    override fun track(name: String, params: Map<*, *>) = AnalyticsEventHub.logEventWithParams(name, params)

    override fun identify(name: String) = Unit

    @JvmStatic
    fun getInstance(): EventTracker = this
}
