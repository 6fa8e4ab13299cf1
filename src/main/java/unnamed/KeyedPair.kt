/*
 * Pairs a name with an optional class reference. Equality and hashing use only the key, so two
 * pairs with equal keys but different values are equal.
 */
package unnamed

class KeyedPair internal constructor(
    @JvmField val key: Name,
    @JvmField val value: ClassIdRef?
) {
    override fun equals(other: Any?): Boolean {
        return other is KeyedPair && key == other.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }
}
