/*
 * Carries the data for a document carousel module; the card layout type is DOCUMENT_CAROUSEL for
 * every instance.
 */
package unnamed

data class DocumentCarouselModuleEntity(
    override val analyticsId: String?,
    val title: String?,
    val subtitle: String?,
    val documents: List<CarouselItem>,
    val headerType: CarouselHeaderType,
    val confirmUnsave: Boolean
) : ModuleEntity {
    override val type = CardLayoutType.DOCUMENT_CAROUSEL
}
