package unnamed

// Library twin (kept out of the build): kotlin-reflect's ClassDeserializer.ClassKey, moved word for
// word out of unnamed/CacheKey.kt. The app's image memory cache reads CacheKey as the
// memory cache's key (a string and its extras), which CacheKey.kt now holds.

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
