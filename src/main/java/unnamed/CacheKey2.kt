/*
 * Wraps a value with a KeyHelper and a policy into a key whose equality and hash depend on the
 * helper's own comparison of values.
 */
package unnamed

class CacheKey2(
    val value: Any?,
    val helper: KeyHelper,
    val policy: LazyHolder3
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is CacheKey2) {
            // Helpers must be equal, the helper must match the values and the policies must be the
            // same instance.
            if (this.helper == other.helper &&
                this.helper.matches(this.value, other.value) &&
                this.policy === other.policy
            ) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        var result = helper.hashCode()
        // For equal keys to share a hash, helper.hash must agree with helper.matches.
        result = 31 * result + helper.hash(value)
        result = 31 * result + policy.hashCode()
        return result
    }
}
