/*
 * An exception carrying an optional error string, with equality, hash code and text based solely
 * on that string.
 */
package unnamed

class UnknownError(
    val error: String?
) : ExceptionBase(error, null, null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnknownError) return false
        return error == other.error
    }

    override fun hashCode(): Int = error?.hashCode() ?: 0

    override fun toString(): String = "UnknownError(error=${error})"
}
