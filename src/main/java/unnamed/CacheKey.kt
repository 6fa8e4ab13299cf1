package unnamed

/**
 * The key of an image in the memory cache (MemoryCacheService.newCacheKey, StrongMemoryCache): the
 * string the request's key factory built from its data, and the request's cache-key extras (with
 * "coil#size" added when transformations apply). Two keys match when both parts are equal.
 */
data class CacheKey(
    val key: String,
    val extras: Map<String, String> = emptyMap(),
)
