/*
 * Value object for a tap on a message's call-to-action, carrying placement, message id, deeplink
 * and an optional message type, with value-based equality.
 */
package unnamed

class CtaTappedEvent(
    val placementId: Long,
    val messageId: String,
    val deeplink: String,
    val messageType: String?
) : QuickActionBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CtaTappedEvent) return false

        // Events are equal only when all four fields match, and a null messageType matches only
        // another null.
        if (messageId != other.messageId) return false
        if (placementId != other.placementId) return false
        if (deeplink != other.deeplink) return false
        if (messageType != other.messageType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = messageId.hashCode()
        result = 31 * result + placementId.hashCode()
        result = 31 * result + deeplink.hashCode()
        // A null messageType adds 0, in line with equals.
        result = 31 * result + (messageType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CTATapped(messageId=$messageId, placementId=$placementId, deeplink=$deeplink, messageType=$messageType)"
    }
}
