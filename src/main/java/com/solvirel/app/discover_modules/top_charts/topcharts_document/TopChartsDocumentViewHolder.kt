/*
 * Holds every view of one ranked top-charts document row: thumbnail, title, summary, author,
 * position, a star rating bar with its count, the container around the rating content and a save
 * icon. All nine are bound once in init, and their content is filled outside this class.
 */
package com.solvirel.app.discover_modules.top_charts.topcharts_document

import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.solvirel.app.discover_modules.DiscoverModuleViewHolder
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.OldThumbnailView
import com.solvirel.app.ui.SaveIcon

class TopChartsDocumentViewHolder(itemView: View) : DiscoverModuleViewHolder(itemView) {

    @BindView(R.id.topChartsDocumentThumbnail)
    lateinit var documentThumbnail: OldThumbnailView
    @BindView(R.id.topChartsDocumentTitle)
    lateinit var documentTitle: TextView
    @BindView(R.id.topChartsDocumentSummary)
    lateinit var documentSummary: TextView
    @BindView(R.id.topChartsDocumentAuthor)
    lateinit var documentAuthor: TextView
    @BindView(R.id.topChartsDocumentRatingBar)
    lateinit var documentRatingBar: RatingBar
    @BindView(R.id.topChartsStarRatingCount)
    lateinit var documentRatingCount: TextView
    @BindView(R.id.topChartsDocumentSaveIcon)
    lateinit var saveIcon: SaveIcon
    @BindView(R.id.topChartsDocumentPosition)
    lateinit var documentPosition: TextView
    @BindView(R.id.topChartsRatingStarsContentContainer)
    lateinit var documentRatingContentContainer: LinearLayout

    /**
     * Runs once per holder; because RecyclerView reuses holders across positions, these bindings
     * persist while each item's content is set again on every bind.
     */
    init {
        ButterKnife.bind(this, itemView)
    }
}
