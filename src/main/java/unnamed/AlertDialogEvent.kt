/*
 * A view event that carries a dialog's title and message, with value equality so that two events
 * with the same text compare equal and hash alike.
 */
package unnamed

class AlertDialogEvent(
    val title: String,
    val message: String,
) : ViewEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlertDialogEvent) return false

        if (title != other.title) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // The hash is 31 times the title hash plus the message hash.
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShowAlertDialog(title=$title, message=$message)"
    }
}
