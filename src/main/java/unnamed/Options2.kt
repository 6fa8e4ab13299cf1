package unnamed

import android.content.Context

/**
 * A set of options used to load an image.
 *
 * @param context The [android.content.Context] associated with this request.
 * @param size The size that the image will be drawn into.
 * @param scale The scale that the image will be drawn into.
 * @param precision What parts of the image should be loaded.
 * @param diskCacheKey An optional key for the disk cache.
 * @param fileSystem The [PackageMapper] to use to access files.
 * @param memoryCachePolicy The policy for the memory cache.
 * @param diskCachePolicy The policy for the disk cache.
 * @param networkCachePolicy The policy for the network cache.
 * @param extras A collection of optional [RequestExtras].
 */
internal data class Options2(
    val context: Context,
    val size: Scope2,
    val scale: ScaleMode,
    val precision: PrecisionMode,
    val diskCacheKey: String?,
    val fileSystem: PackageMapper,
    val memoryCachePolicy: CachePolicyMode,
    val diskCachePolicy: CachePolicyMode,
    val networkCachePolicy: CachePolicyMode,
    val extras: RequestExtras,
) {
    /**
     * This names the class Options rather than Options2. Like a data class's generated string, it
     * lists every property, so its output includes the context and the disk cache key.
     */
    override fun toString(): String =
        "Options(context=$context, size=$size, scale=$scale, precision=$precision, diskCacheKey=$diskCacheKey" +
            ", fileSystem=$fileSystem, memoryCachePolicy=$memoryCachePolicy, diskCachePolicy=$diskCachePolicy" +
            ", networkCachePolicy=$networkCachePolicy, extras=$extras)"
}
