/*
 * A transfer status that holds remaining-time text and a percentage, with equality and hashing
 * over both fields.
 */
package unnamed

class InProgress(val timeRemaining: String, val progressInPercent: Int) : TransferStatus() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InProgress) return false

        if (timeRemaining != other.timeRemaining) return false
        if (progressInPercent != other.progressInPercent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = timeRemaining.hashCode()
        // Uses the usual 31 multiplier so that equal instances hash alike.
        result = 31 * result + progressInPercent.hashCode()
        return result
    }

    override fun toString(): String {
        return "InProgress(timeRemaining=$timeRemaining, progressInPercent=$progressInPercent)"
    }
}
