package unnamed

import android.widget.TextView
import com.solvirel.api.models.legacy.CollectionLegacy
import com.solvirel.app.reader0.R

// CollectionViewHolder's members for CarouselAdapter's collection rows (kind 1), apart from the
// holder: they name what only the launch path holds (the new R.id.textCollectionCount, ImageLoading,
// ImageUrls), and CollectionViewHolder compiles in main without them.

/** The row's item count (R.id.textCollectionCount). */
val CollectionViewHolder.countView: TextView
    get() = itemView.findViewById(R.id.textCollectionCount)

/**
 * Shows the collection's cover: an empty collection gets the local placeholder and no image
 * request, any other its "document_collection" thumbnail at carousel_collection_size, cropped
 * (as the search results' collection rows do).
 */
fun CollectionViewHolder.bind(collection: CollectionLegacy) {
    if (collection.documentCount == 0) {
        imageView.clearImage()
        imageView.setImageResource(R.drawable.empty_collection)
        return
    }
    val size = imageView.context.resources.getDimensionPixelSize(R.dimen.carousel_collection_size)
    imageView.loadImage(imageUrl(collection.serverId, size, size, ImageSizing.CROPPED, "document_collection"))
}
