/*
 * Carries the blurb texts and document thumbnail of a featured-document module, with its layout
 * type fixed to FEATURED_DOCUMENT.
 */
package unnamed

data class FeaturedDocumentModuleEntity(
    override val analyticsId: String?,
    val blurbHeader: String,
    val blurbQuote: String,
    val blurbParagraph: String,
    val document: ThumbnailData
) : ModuleEntity {
    override val type: CardLayoutType = CardLayoutType.FEATURED_DOCUMENT
}
