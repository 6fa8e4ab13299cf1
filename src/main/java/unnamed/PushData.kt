package unnamed

/**
 * All four lists are non-null, so absent values must be empty lists.
 */
data class PushData(
    val docIds: List<PushNotificationEvent>,
    val children: List<PushNotificationEvent>,
    val updateType: String,
    val interestNames: List<PushNotificationEvent>,
    val interestIds: List<PushNotificationEvent>
)
