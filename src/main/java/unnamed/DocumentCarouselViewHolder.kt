package unnamed

import android.view.View
import android.widget.RatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SaveIcon
import com.solvirel.app.ui.UploadedByView
import com.solvirel.presentation.thumbnail.ThumbnailView
import component.TextView

/**
 * A search-result document row (item_search_document), bound by DocumentCarouselItem (variant 1):
 * thumbnail, save state, title, author, metadata line, podcast episode / series lines, the rating
 * area and the uploader.
 */
class DocumentCarouselViewHolder(view: View) : BaseViewHolder2(view) {
    @JvmField val rootLayout: ConstraintLayout = view as ConstraintLayout
    @JvmField val thumbnail: ThumbnailView = view.findViewById(R.id.thumbnail)
    @JvmField val documentStatusView: SaveIcon = view.findViewById(R.id.saveForLaterIv)
    @JvmField val titleView: TextView = view.findViewById(R.id.titleView)
    @JvmField val authorView: TextView = view.findViewById(R.id.authorView)
    @JvmField val metadataView: TextView = view.findViewById(R.id.metadataView)
    @JvmField val secondarySubtitleView: TextView = view.findViewById(R.id.secondarySubtitleView)
    @JvmField val episodeDetailsView: TextView = view.findViewById(R.id.episodeDetailsView)
    @JvmField val uploadedByView: UploadedByView = view.findViewById(R.id.uploadedByView)
    @JvmField val ratingLayout: DocumentRatingLayout = DocumentRatingLayout(view.findViewById(R.id.ratingLayout))
    @JvmField val episodeInfoPresenter = EpisodeInfoPresenter()
    @JvmField val seriesInfoPresenter = SeriesInfoPresenter()
    /** The row's restriction line (the search list's documentRestrictions view), shown short as other document rows show it. */
    @JvmField val restrictionsPresenter = DocumentRestrictionsPresenter(view.findViewById(R.id.documentRestrictions), RestrictionsContext.DOCUMENT_LIST)
}

/** The rating area of a document row: thumbs label (uploads, podcasts) or star ratings. */
class DocumentRatingLayout(@JvmField val container: View) {
    @JvmField val labelsPresenter = ThumbsLabelPresenter(container.findViewById(R.id.ratingLabel))
    @JvmField val ratingsContainer: View = container.findViewById(R.id.ratingsContainer)
    @JvmField val averageRatingBar: RatingBar = container.findViewById(R.id.averageRatingBar)
    @JvmField val userRatingBar: RatingBar = container.findViewById(R.id.userRatingBar)
    @JvmField val ratingText: TextView = container.findViewById(R.id.ratingText)
}

/**
 * The thumbs rating label of user uploads and podcasts: the share of up votes and the number of
 * votes, as the reader's rating summary words it (average_percentage_thumb_up_counts); hidden
 * while the document has no votes.
 */
class ThumbsLabelPresenter(@JvmField val root: TextView) {

    fun bindDocument(document: Document, flags: ViewStateFlags) {
        val rating = document.rating
        val count = if (rating != null) rating.upCount + rating.downCount else 0
        if (rating == null || count <= 0) {
            setLabelVisible(false)
            return
        }
        val resources = root.resources
        val percentage = rating.upCount * 100 / count
        root.text = resources.getString(
            R.string.average_percentage_thumb_up_counts,
            percentage.toString(),
            resources.getQuantityString(R.plurals.plurals_num_ratings, count, count)
        )
        root.isEnabled = flags.isEnabled
        setLabelVisible(true)
    }

    fun setLabelVisible(visible: Boolean) {
        root.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

/** Writes a podcast episode's lines to a row; a new binder hides both until they are set. */
class EpisodeViewBinder(@JvmField val holder: DocumentCarouselViewHolder) {
    init {
        holder.secondarySubtitleView.hide()
        holder.episodeDetailsView.hide()
    }

    fun setSecondarySubtitle(subtitle: String?) = setOrHide(holder.secondarySubtitleView, subtitle)

    fun setEpisodeDetails(details: String?) = setOrHide(holder.episodeDetailsView, details)

    private fun setOrHide(view: TextView, text: String?) {
        if (text.isNullOrBlank()) {
            view.hide()
        } else {
            view.text = text
            view.show()
        }
    }
}

/** The podcast episode lines of a document row. */
class EpisodeInfoPresenter {
    lateinit var view: EpisodeViewBinder

    /** The episode's runtime in whole minutes, as PodcastEpisodeMetadataPresenter words it; null if unknown. */
    fun formatEpisodeDetails(document: Document): String? {
        val runtimeMs = document.audioRuntimeMs
        if (runtimeMs <= 0) return null
        val minutes = runtimeMs / 60000
        return view.holder.rootLayout.resources.getQuantityString(R.plurals.podcast_episode_runtime, minutes, minutes)
    }
}

/** The row a podcast series' episode count is written to. */
class SeriesViewBinder(@JvmField val holder: DocumentCarouselViewHolder)

/** The podcast series line of a document row. */
class SeriesInfoPresenter {
    lateinit var view: SeriesViewBinder
}
