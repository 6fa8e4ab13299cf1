package unnamed

/**
 * Result of one image load. diskCacheKey may be null.
 */
internal data class ExecuteResult(
    val image: Renderable,
    /**
     * If `true`, the [image] is considered to be sampled at a lower resolution than its destination.
     */
    val isSampled: Boolean,
    /**
     * The [dataSource] where this image was loaded from.
     */
    val dataSource: DataSource,
    /**
     * The [diskCacheKey] used to write this image to the disk cache.
     */
    val diskCacheKey: String?,
)
