/*
 * Runs one of several UI actions chosen by kind and applies it to target: loading a document
 * thumbnail, refreshing a save-for-later menu icon, focusing an edit field or updating the user.
 * Any other kind goes to ErrorReporter.unreachable. The thumbnail branch works out the requested
 * image size from the document type and the image view's shape. It then builds an ImageSource and
 * hands an ImageConfig, with success and error callbacks, to ThumbnailImageLoader.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.OldThumbnailView
import com.solvirel.app.ui.SaveForLaterOverFlowMenuItem
import java.util.ArrayDeque

class DispatchRunnable8(
    val kind: Int,
    val target: Any
) : Runnable {

    override fun run() {
        when (this.kind) {
            5 -> {
                val thumbnailView: OldThumbnailView = this.target as OldThumbnailView
                val thumbnailWidth: Int = thumbnailView.getResources().getDimensionPixelSize(R.dimen.thumbnail_width)
                val thumbnailHeight: Int = thumbnailView.getResources().getDimensionPixelSize(R.dimen.thumbnail_height)
                val requestedThumbnailSize: IntArray = IntArray(2)
                if (isPodcastOrAudiobook(thumbnailView.document)) {
                    // Podcasts and audiobooks get a square request. With width 100 and height 150,
                    // match type 3 gives 100x100 and any other match type gives 150x150.
                    requestedThumbnailSize[0] = if (thumbnailView.thumbnailSquareMatchType == 3) thumbnailWidth else thumbnailHeight
                    requestedThumbnailSize[1] = requestedThumbnailSize[0]
                } else {
                    // A portrait or square image view keeps width by height. A wider view swaps
                    // them, so width 100 and height 150 gives a request of 150 by 100.
                    if (thumbnailView.thumbnailImage.getHeight() >= thumbnailView.thumbnailImage.getWidth()) {
                        requestedThumbnailSize[0] = thumbnailWidth
                        requestedThumbnailSize[1] = thumbnailHeight
                    } else {
                        requestedThumbnailSize[0] = thumbnailHeight
                        requestedThumbnailSize[1] = thumbnailWidth
                    }
                }
                val thumbnailImage: Boolean
                if (thumbnailView.document.isArticle()) {
                    // For articles, only the second dimension is replaced. The image is also
                    // pinned to the top (FIT_START), which matches the CROPPED_NORTH sizing chosen
                    // below.
                    requestedThumbnailSize[1] = thumbnailView.getResources().getDimensionPixelSize(R.dimen.article_thumbnail_height)
                    thumbnailView.thumbnailImage.setScaleType(ImageView.ScaleType.FIT_START)
                    thumbnailImage = true
                } else {
                    // The scale type is only changed to FIT_XY when the view marks it as
                    // overridden. Otherwise it is left as it was.
                    if (thumbnailView.scaleTypeOverridden) {
                        thumbnailView.thumbnailImage.setScaleType(ImageView.ScaleType.FIT_XY)
                    }
                    thumbnailImage = false
                }
                val document: Document = thumbnailView.document
                // The checks run in order: song, then audiobook, then the default. A document that
                // reports both song and audiobook gets the song type.
                val fileType: String =
                    if (document.isSong()) "song_mobile" else if (document.isAudioBook()) "audiobook_square" else "word_document"
                val imageContainer: ImageView = thumbnailView.thumbnailImage
                // The document's cover at the requested size; fileType names the image type of its URL.
                val croppedImageView: ImageSource = ImageSource(
                    thumbnailView.document.getServerId(),
                    requestedThumbnailSize[0],
                    requestedThumbnailSize[1],
                    if (thumbnailImage) ImageSizing.CROPPED_NORTH else ImageSizing.STRETCHED,
                    thumbnailView.document.getServerId(),
                    fileType
                )
                // OldThumbnailView has no cache-fallback attribute: a failed load is not retried from
                // the image cache (ThumbnailView's useCachedImageWhenLoadingFailed default).
                val transform: Boolean = false
                // afterCallback becomes the no-argument completion lambda, and finallyHandler
                // receives the error passed to the failure lambda.
                val afterCallback: ThumbnailVisibilityAction = ThumbnailVisibilityAction(thumbnailView, 1)
                val finallyHandler: SwitchingFunction1 = SwitchingFunction1(5, thumbnailView, null)
                ThumbnailImageLoader.load(
                    ImageConfig(
                        imageContainer,
                        croppedImageView,
                        thumbnailView.document.getServerId(),
                        transform,
                        { afterCallback.invoke() },
                        { error -> finallyHandler.invoke(error) },
                        null
                    )
                )
            }
            14 -> {
                SaveForLaterOverFlowMenuItem.updateLibraryIcon(this.target as SaveForLaterOverFlowMenuItem)
            }
            15 -> {
                (this.target as EditText).requestFocus()
            }
            24 -> {
                (this.target as UserManager2).updateTalsanoUser()
            }
            else -> ErrorReporter.unreachable()
        }
    }
}
