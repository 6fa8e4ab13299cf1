/*
 * Holds the views of a hero-document module in the discover feed: module title, document title,
 * author, rating, summary, thumbnail, and the reader and save controls. ButterKnife binds them all
 * in init. Image loading goes through the ThumbnailDelegate supplied at construction.
 * bindThumbnail passes the position, the thumbnail view and this holder to onThumbnailReady.
 * refreshThumbnail calls onThumbnailRefresh without a position. No method here writes to the text
 * fields.
 */
package com.solvirel.app.discover_modules.hero_document

import android.view.View
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SaveButton
import com.solvirel.app.ui.SaveIcon
import com.solvirel.presentation.thumbnail.ThumbnailView

class HeroDocumentViewHolder(itemView: View, private val thumbnailDelegate: ThumbnailDelegate) : com.solvirel.app.discover_modules.DiscoverModuleViewHolder(itemView) {

    /**
     * Callback that lets the owner load thumbnails. Each method also receives this holder, so the
     * implementer can reach its other views.
     */
    interface ThumbnailDelegate {
        fun onThumbnailReady(position: Int, imageView: ThumbnailView, itemHolder: HeroDocumentViewHolder)
        fun onThumbnailRefresh(thumbnailView: ThumbnailView, itemHolder: HeroDocumentViewHolder)
    }

    @BindView(R.id.heroDocumentModuleTitle)
    lateinit var moduleTitle: TextView

    @BindView(R.id.heroDocumentTitle)
    lateinit var documentTitle: TextView

    @BindView(R.id.heroDocumentAuthor)
    lateinit var documentAuthor: TextView

    @BindView(R.id.heroDocumentRatingBar)
    lateinit var documentRating: RatingBar

    @BindView(R.id.heroDocumentSummary)
    lateinit var documentSummary: TextView

    @BindView(R.id.heroDocumentThumbnail)
    lateinit var thumbnail: ThumbnailView

    @BindView(R.id.heroDocumentReaderCta)
    lateinit var enterReaderCta: Button

    @BindView(R.id.heroDocumentSaveCta)
    lateinit var saveButton: SaveButton

    @BindView(R.id.heroDocumentSaveIcon)
    lateinit var saveIcon: SaveIcon

    init {
        ButterKnife.bind(this, itemView)
    }

    /**
     * The position is passed through unchanged. Its meaning is left to the delegate.
     */
    fun bindThumbnail(position: Int) {
        thumbnailDelegate.onThumbnailReady(position, thumbnail, this)
    }

    fun refreshThumbnail() {
        thumbnailDelegate.onThumbnailRefresh(thumbnail, this)
    }
}
