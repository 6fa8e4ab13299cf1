package unnamed

/**
 * Tracks the steps of a sign-in or sign-up (tapped, success, cancel, fail) with the provider it
 * went through, as analytics events.
 */
class AuthAnalytics(private val tracker: AnalyticsTracker2) {

    fun trackAuthEvent(event: String, provider: AuthProvider) {
        tracker.track(event, mapOf("provider" to provider.name.lowercase()), false, null)
    }
}
