/*
 * Wraps a computed value as a successful CoroutineResult, with equality, hashing and text all
 * taken from that value.
 */
package unnamed

/**
 * Successful result holding the computed [value].
 */
class SuccessResult2(
    @JvmField
    val value: Any?
) : CoroutineResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SuccessResult2) {
            return false
        }
        return value == other.value
    }

    /**
     * A null value hashes to 0.
     */
    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = TextFormatting.wrap(value, "Success(value=", ")")
}
