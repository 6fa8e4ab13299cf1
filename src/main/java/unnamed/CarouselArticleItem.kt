package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * One article card of a document carousel (MultiViewTypeAdapter's carousel mode): publisher,
 * title, subtitle (ellipsized together with the title by [subtitleConfig] lines), reading time,
 * thumbnail and saved state, and what its taps do. Labelled by its analytics id.
 */
data class CarouselArticleItem(
    val docId: Int,
    val savedState: MutableLiveData<Boolean>,
    val onClick: () -> Unit,
    val onClickSave: () -> Unit,
    val analyticsId: String?,
    val title: String,
    val subtitle: String?,
    val subtitleConfig: Int,
    val publisherName: String?,
    val publisherIconModel: ThumbnailModel?,
    val thumbnailModel: ThumbnailModel?,
    val readingTimeText: String?,
) : Labeled {
    override fun label(): String? = analyticsId
}
