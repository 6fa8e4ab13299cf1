/*
 * A value holder for a snackbar's message, optional action label, dismiss flag, length and extra
 * properties, with equality and hashing over all five fields.
 */
package unnamed

class SnackbarVisuals(
    val message: String,
    val actionLabel: String?,
    val withDismissAction: Boolean,
    val duration: SnackbarLength,
    val properties: SnackbarProperties,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SnackbarVisuals) return false

        if (message != other.message) return false
        if (actionLabel != other.actionLabel) return false
        if (withDismissAction != other.withDismissAction) return false
        // duration is compared by identity, so only the same SnackbarLength instance counts as
        // equal.
        if (duration !== other.duration) return false
        if (properties != other.properties) return false

        return true
    }

    /**
     * The fields are folded in declaration order, and the running hash is multiplied by 31 before
     * each addition.
     */
    override fun hashCode(): Int {
        var result = message.hashCode()
        // A null action label adds 0, so all missing labels hash alike.
        result = 31 * result + (actionLabel?.hashCode() ?: 0)
        result = 31 * result + withDismissAction.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + properties.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomSnackbarVisuals(" +
            "message=$message, " +
            "actionLabel=$actionLabel, " +
            "withDismissAction=$withDismissAction, " +
            "duration=$duration, " +
            "properties=$properties)"
    }
}
