package unnamed

/**
 * What the EPUB reader's end-of-reading banner (EndOfReadingView.model, fed from the view model's
 * chapter LiveData) shows for the book: its [type] picks the call to action (a podcast episode has
 * its own). FreeContentState (a non-member) carries the type alone.
 */
abstract class ContentState {
    abstract val type: ContentType3
}

/**
 * A member's "next up" item: the banner shows [thumbnailModel] and "Next up: vol. [volume] [title]"
 * ([title] alone for a podcast episode), left-aligned.
 */
data class MemberContentState(
    override val type: ContentType3,
    val thumbnailModel: ThumbnailModel,
    val title: String,
    val volume: Int,
) : ContentState()
