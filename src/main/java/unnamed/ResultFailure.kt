package unnamed

/**
 * The result is failure when it encapsulates an exception.
 * @property exception The exception encapsulated by this result.
 */
class ResultFailure(val exception: Exception) : AppContainer() {

    /**
     * Two failures are equal only when their exceptions are equal. For Throwable, this means the
     * same instance unless equals is overridden.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResultFailure) return false
        return exception == other.exception
    }

    override fun hashCode(): Int {
        return exception.hashCode()
    }

    override fun toString(): String {
        return "Failure(exception=" + exception + ")"
    }
}
