/*
 * A view effect carrying an ErrorReason; equality and hashCode delegate to reason, so effects with
 * equal reasons count as the same.
 */
package unnamed

class ShowError(val reason: ErrorReason) : ViewEffect() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowError) return false

        if (reason != other.reason) return false

        return true
    }

    override fun hashCode(): Int {
        return reason.hashCode()
    }

    override fun toString(): String {
        return "ShowError(reason=$reason)"
    }
}
