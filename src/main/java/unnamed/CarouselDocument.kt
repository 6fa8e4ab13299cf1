package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * One document card of a document carousel (MultiViewTypeAdapter's carousel mode): what the card
 * shows and what its taps do. Labelled by its analytics id.
 *
 * The generated equals includes both callbacks, so items built with new lambda instances do not
 * compare equal.
 */
data class CarouselDocument(
    val docId: Int,
    val isSaved: MutableLiveData<Boolean>,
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
    val headerType: DocumentBadge?
) : Labeled {
    override fun label(): String? = analyticsId
}
