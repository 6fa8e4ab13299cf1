/*
 * Immutable holder for a push notification where only type is required.
 */
package unnamed

data class PushNotification(
    val type: String,
    val title: String?,
    val message: String?,
    val data: PushData?,
    val messageId: String?
)
