/*
 * A failure result that carries a message; two failures are equal when their messages are equal.
 */
package unnamed

internal class FailureResult2(val message: String) : ResultBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FailureResult2) return false
        return message == other.message
    }
    override fun hashCode(): Int = message.hashCode()
    override fun toString(): String = "Failure(message=$message)"
}
