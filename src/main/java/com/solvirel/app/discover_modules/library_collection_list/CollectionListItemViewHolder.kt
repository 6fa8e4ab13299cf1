/*
 * Shows one library collection as a title, a pluralised item count and up to three document
 * thumbnails. bindCollection sets the text at once, then defers bindThumbnails until the item view
 * has a measured width, since every thumbnail size is computed from that width. bindThumbnails
 * sizes each slot and hands the ones with a document to loadThumbnail, which builds a fading image
 * request for that document id and passes it to the shared ImageUrlBuilder loader.
 */
package com.solvirel.app.discover_modules.library_collection_list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.solvirel.app.SolvirelApp
import com.solvirel.app.configuration.ConfigFlags
import com.solvirel.app.discover_modules.DiscoverModuleViewHolder
import com.solvirel.app.reader0.R
import com.solvirel.app.util.ImageRequest
import com.solvirel.app.util.ImageUrlBuilder
import com.solvirel.app.util.ViewUtils
import platform.core.data.models.library.LibraryCollection

class CollectionListItemViewHolder(itemView: View) : DiscoverModuleViewHolder(itemView) {

    @BindView(R.id.collectionCaption)
    lateinit var captionBottom: TextView

    @BindView(R.id.collectionTitle)
    lateinit var title: TextView

    /**
     * Three slots in fixed order; their count is both the divisor for thumbnail height and the cap
     * on how many documents are shown.
     */
    private val thumbnailViews: Array<ImageView>

    init {
        ButterKnife.bind(this, itemView)
        thumbnailViews = arrayOf(itemView.findViewById(R.id.collectionThumbnail1), itemView.findViewById(R.id.collectionThumbnail2), itemView.findViewById(R.id.collectionThumbnail3))
    }

    fun bindCollection(collection: LibraryCollection) {
        title.maxLines = 1
        title.text = collection.title

        val docCount = collection.documentCount
        captionBottom.text = SolvirelApp.instance.resources.getQuantityString(R.plurals.num_items, docCount, docCount)

        // Width is only known after layout, so thumbnail binding waits for a size callback instead
        // of running here.
        ViewUtils.onSizeAvailable(itemView, true, ViewUtils.OnSizeChangedListener<View> { view, w, h ->
            bindThumbnails(collection, w)
        })
    }

    fun bindThumbnails(collection: LibraryCollection, w: Int) {
        val ids = collection.docIds

        val count = ids.size
        // Documents to lay out: count itself when it is 1 or 2, otherwise the slot count 3, so
        // both 0 and more than 3 give 3 and the division below never divides by zero. Example: 2
        // ids with w = 600 gives thumbWidth 300 and thumbHeight 200.
        val fetchCount = if (count in 1 until thumbnailViews.size) count else thumbnailViews.size
        val thumbWidth = w / fetchCount
        val thumbHeight = w / thumbnailViews.size

        var idx = 0

        for (v in thumbnailViews) {
            // Clears any image left from an earlier bind, since a recycled holder may still show
            // another collection's thumbnail.
            v.setImageResource(0)
            v.layoutParams.height = thumbHeight; v.requestLayout()

            when {
                // An empty collection keeps every slot INVISIBLE so the row keeps its space; with
                // some ids, slots past the last id become GONE and collapse.
                count == 0 -> v.visibility = View.INVISIBLE
                idx < count -> {
                    // Square request on the larger side, scaled by 2 on low-memory devices and by
                    // 3 otherwise; in the example above, 300 becomes 600 or 900.
                    val thumbSize = if (thumbWidth > thumbHeight) thumbWidth else thumbHeight
                    loadThumbnail(v, if (ConfigFlags.isLowMemoryDevice()) 2 * thumbSize else 3 * thumbSize, ids[idx])
                    v.visibility = View.VISIBLE
                }
                else -> v.visibility = View.GONE
            }
            idx++
        }
    }

    fun loadThumbnail(imageView: ImageView, size: Int, ddId: Int) {
        val requestBuilder: ImageRequest.ImageRequestBuilder = ImageRequest.ImageRequestBuilder(imageView,
                                                                                                ImageUrlBuilder.ImageRequestSpec(
                                                                                                        ddId, size, size,
                                                                                                        "word_document"),
                                                                                                "word_document")
        requestBuilder.setFadeIn(true)
        val imageRequest = requestBuilder.build()
        ImageUrlBuilder.getInstance().load(imageRequest)
    }

    companion object
}
