/*
 * Bundles a resource id, description, extra-state flag and optional download percent.
 */
package unnamed

data class DownloadState4(
    val resourceId: Int,
    val contentDescription: String,
    val hasExtraDrawableState: Boolean,
    val downloadPercent: Int?
)
