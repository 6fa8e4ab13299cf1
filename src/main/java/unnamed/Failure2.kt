/*
 * A FollowingUpdate failure case that holds an optional message and exception and compares by
 * value over both fields.
 */
package unnamed

class Failure2(val message: String?, val exception: Exception?) : FollowingUpdate() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Failure2) {
            return false
        }

        if (message != other.message) {
            return false
        }
        // Unless the exception type overrides equals, this compares by identity, so two failures
        // wrapping distinct but similar exceptions are unequal.
        if (exception != other.exception) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash to 0, which matches equals treating two nulls as equal.
        var result = message?.hashCode() ?: 0
        result = 31 * result + (exception?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FAILURE(message=$message, exception=$exception)"
    }
}
