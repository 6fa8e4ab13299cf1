package unnamed

/**
 * Outcome of HomeViewModel's CaseToNavigatePrivacyPolicyNotification: the notification was shown,
 * or not (no consent prompt pending, or navigation did not show it). SuspendWorkLambda kind 3 stops
 * its start-up prompt chain on SHOWN.
 */
enum class PrivacyPolicyNotificationResult {
    SHOWN,
    NOT_SHOWN,
}
