package notificationmodel

/** The notification center's list as the view model publishes it, in the order it is shown. */
data class NotificationResult(val items: List<NotificationItem>)
