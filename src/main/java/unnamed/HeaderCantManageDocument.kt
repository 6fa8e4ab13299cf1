/*
 * A header variant that carries a plan name and thumbnail data as value fields.
 */
package unnamed

internal data class HeaderCantManageDocument(
    val planName: String,
    val thumbnailData: ThumbnailData,
) : HeaderBase()
