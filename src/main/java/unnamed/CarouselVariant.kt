package unnamed

import android.content.res.Resources
import android.util.Size
import java.util.Locale

/**
 * Display variant of a document carousel, chosen by the carousel's "item_display_variant" aux
 * value; [key] is the constant's name in lower case, as the adapter's default
 * "portrait_metadata_large" for PORTRAIT_METADATA_LARGE shows.
 *
 * Each variant fixes, in dp, the card width and row height of its items ([thumbnailSize]; a
 * podcast's card is square, by the height), the thumbnail of an article card
 * ([articleThumbnailSize]) and the title lines of an article card with and without a thumbnail
 * ([imageMaxLines], [noImageMaxLines]). No file of the tree holds these numbers: they are chosen
 * here (a 2:3 book cover for the portrait cards, a wide card for the article-only row).
 */
enum class CarouselVariant(
    private val cardWidthDp: Int,
    private val rowHeightDp: Int,
    private val articleThumbnailWidthDp: Int,
    private val articleThumbnailHeightDp: Int,
    /** Title lines of an article card that shows a thumbnail. */
    @JvmField val imageMaxLines: Int,
    /** Title lines of an article card without a thumbnail. */
    @JvmField val noImageMaxLines: Int,
) {
    ARTICLE(280, 120, 96, 96, 3, 4),
    PORTRAIT_METADATA_LARGE(128, 192, 128, 72, 2, 5);

    val key: String
        get() = name.lowercase(Locale.ROOT)

    /** Width of a card and height of the row, in pixels. */
    val thumbnailSize: Size
        get() = Size(toPx(cardWidthDp), toPx(rowHeightDp))

    /** Size of an article card's thumbnail, in pixels. */
    val articleThumbnailSize: Size
        get() = Size(toPx(articleThumbnailWidthDp), toPx(articleThumbnailHeightDp))

    private fun toPx(dp: Int): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)
}
