package unnamed

/**
 * descriptor is left out of equality, so keys sharing a ClassId match.
 */
class CacheKey(
    val key: ClassId,
    val descriptor: ClassData
) {
    override fun equals(other: Any?): Boolean {
        return other is CacheKey && key == other.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }
}
