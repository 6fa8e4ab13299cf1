/*
 * Value type for a cancel result carrying a description; two instances are equal, and hash alike,
 * exactly when their descriptions are equal.
 */
package unnamed

class Cancel(val description: String) : ActionResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Cancel) return false

        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        return description.hashCode()
    }

    override fun toString(): String {
        return "Cancel(description=$description)"
    }
}
