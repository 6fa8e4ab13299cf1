/*
 * Card module holding a thumbnail document and an optional analytics id, with its layout type
 * fixed.
 */
package unnamed

/**
 * Module representing a conversational recommendation
 */
internal data class ConversationalRecommendationModuleEntity(
    override val analyticsId: String?,
    val document: ThumbnailData
) : ModuleEntity {
    override val type: CardLayoutType = CardLayoutType.CONVERSATIONAL_RECOMMENDATION
}
