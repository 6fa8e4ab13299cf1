package unnamed

import kotlin.time.Duration

/**
 * What TokenRefreshCoordinator decides to do with a document's DRM token, given the time left
 * until it expires.
 */
internal sealed class RefreshPlan {
    /** Refresh after [delay]; the token expires in [expiresAt]. */
    class Scheduled(val delay: Duration, val expiresAt: Duration) : RefreshPlan()

    /** The token expires too soon to schedule, but it was refreshed [timeSinceRefresh] ago. */
    class RecentlyRefreshed(val expiresAt: Duration, val timeSinceRefresh: Duration) : RefreshPlan()

    /** The token expires too soon to schedule: refresh now. */
    class RefreshImmediately(val expiresAt: Duration) : RefreshPlan()
}
