package unnamed

/**
 * Shows a push the FCM service hands over for a kind it has no own builder for
 * (SolvirelFcmListenerService.showPushNotification, run as SuspendTaskBlock 20): the notification
 * generator posts it under its [category]; the outcome is tracked as shown or as a failure (reason
 * 1 for a type without notification id, 4 for a type the app does not know), as the service
 * tracks its own notifications.
 */
class PushNotificationHandler(
    private val generator: NotificationGenerator,
    private val logger: Logger,
) {
    suspend fun showNotification(category: NotificationKind?, notification: PushNotification) {
        val outcome = if (category == null) {
            GenerationOutcome.UNRECOGNIZED_NOTIFICATION_TYPE
        } else {
            generator.generateNotification(category, notification)
        }
        when (outcome) {
            null -> AnalyticsTracker3.trackNotificationShown(2, notification.messageId)
            GenerationOutcome.DATA_ERROR -> AnalyticsTracker3.trackNotificationFailure(
                2, notification.messageId, category?.channel?.id, 1, notification.type)
            GenerationOutcome.UNRECOGNIZED_NOTIFICATION_TYPE -> {
                logger.debug("PushNotificationHandler", "no notification for push type " + notification.type)
                AnalyticsTracker3.trackNotificationFailure(2, notification.messageId, null, 4, notification.type)
            }
        }
    }
}
