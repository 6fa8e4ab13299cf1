package unnamed

import android.widget.ImageView

/**
 * One ThumbnailView image load (ThumbnailView.imageConfig): [source] into [view] (the thumbnail
 * image, [imageId] its thumbnail source's id), cut and framed by [background] (when given); [onSuccess] after
 * the image is shown, [onError] with the failure. With [useCachedImageWhenLoadingFailed], a
 * failed network load falls back to the copy already in the image cache before failing.
 */
class ImageConfig(
    val view: ImageView,
    val source: ImageSource,
    val imageId: Int,
    val useCachedImageWhenLoadingFailed: Boolean,
    val onSuccess: () -> Unit,
    val onError: (Throwable) -> Any?,
    val background: ThumbnailBackground?,
)
