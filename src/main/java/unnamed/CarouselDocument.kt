package unnamed

/**
 * The generated equals includes both callbacks, so items built with new lambda instances do not
 * compare equal.
 */
data class CarouselDocument(
    val docId: Int,
    val isSaved: MutableValue<Boolean>,
    val onClick: () -> Unit,
    val onClickSave: () -> Unit,
    val analyticsId: String?,
    val title: String,
    val titleMaxLineCount: Int,
    val titleMinLineCount: Int,
    val author: String,
    val uploader: String?,
    val rating: Float?,
    val podcastEpisodeRuntime: String?,
    val readingTime: String?,
    val thumbnailModel: ThumbnailModel?,
    val headerType: QuickViewDetails
) : CarouselItem()
