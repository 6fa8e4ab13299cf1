/*
 * Key of message id, placement and optional type, printed with a short In prefix.
 */
package unnamed

data class InMessageKey(
    val messageId: String,
    val placementId: Long,
    val messageType: String?
) {
    override fun toString(): String {
        return "In(messageId=$messageId, placementId=$placementId, messageType=$messageType)"
    }
}
