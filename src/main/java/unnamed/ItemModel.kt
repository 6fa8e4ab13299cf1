package unnamed

/**
 * The end-of-preview header module ("client_end_of_preview_header", ItemStateMapper.setModule): the
 * previewed document ([content]), what the last preview page tells the user ([previewState]) and
 * the call to action it offers ([unlockAction]).
 */
data class ItemModel(
    override val analyticsId: String?,
    val content: EndOfPreviewContent,
    val previewState: LastPreviewPageState,
    val unlockAction: CtaButtonState,
) : ModuleEntity {
    override val type: CardLayoutType
        get() = CardLayoutType.CLIENT_END_OF_PREVIEW_HEADER
}

/** The previewed document of an end-of-preview header, and the plan its access comes with. */
data class EndOfPreviewContent(
    val document: EndOfPreviewDocument,
)

/**
 * A previewed document as the end-of-preview header shows it: its thumbnail data and [accessPlan],
 * the plan that gives access to it (null when no plan does).
 */
class EndOfPreviewDocument(
    private val data: ThumbnailData,
    private val accessPlan: PlanType?,
) : ThumbnailData by data {
    fun accessType(): PlanType? = accessPlan
}
