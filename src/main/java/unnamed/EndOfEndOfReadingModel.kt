package unnamed

/**
 * A document block of the end-of-reading header (the document just finished, or the next one):
 * its thumbnail, catalog label (null for none), title and subtitle (DispatchingFunction2 kind 2).
 */
data class EndOfEndOfReadingModel(
    @JvmField val thumbnailModel: ThumbnailModel?,
    @JvmField val labelStyle: CatalogLabel2?,
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
)
