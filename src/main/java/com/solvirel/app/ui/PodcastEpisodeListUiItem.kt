/*
 * Shows one podcast episode as a list row: it inflates the episode layout, checks that every
 * required child view is present, and keeps them together in a ProgressHolder binding. The public
 * properties write their values straight to the bound views when assigned. setFootnote switches
 * the footer between finished, in-progress and standard displays. Every setter and setFootnote
 * reads binding, so they need initViews to have completed its lookups; when a view is missing,
 * initViews reports it through ErrorReporter instead of building the binding.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout

import com.solvirel.app.reader0.R
import com.solvirel.presentation.thumbnail.ThumbnailView

import component.SolvirelImageView
import component.TextView

import unnamed.ErrorReporter
import unnamed.EpisodeFootnote
import unnamed.FinishedFootnote
import unnamed.InProgressFootnote
import unnamed.ProgressHolder
import unnamed.StandardFootnote
import unnamed.ThumbnailModel
import unnamed.ViewFinder
import unnamed.ViewUtils2

class PodcastEpisodeListUiItem : ConstraintLayout {

    /**
     * Assigned only at the end of a fully successful lookup in initViews; reading it while
     * unassigned throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ProgressHolder

    var date: String = ""
        set(value) {
            (binding.episodeDate as TextView).text = value
            field = value
        }
    /**
     * A null or blank value hides the description view, but the text is still assigned, so a later
     * non-blank value shows it again.
     */
    var description: String? = null
        set(value) {
            ViewUtils2.setVisible(binding.episodeDescription as TextView, !value.isNullOrBlank())
            (binding.episodeDescription as TextView).text = value
            field = value
        }
    var episodeName: String = ""
        set(value) {
            (binding.episodeTitle as TextView).text = value
            field = value
        }
    /**
     * Found by id on first access and then cached; it is the same view the binding holds as
     * episodePlayButton.
     */
    val playButton: View by lazy { findViewById<View>(R.id.episodePlayButton) }
    var podcastName: String = ""
        set(value) {
            (binding.podcastTitle as TextView).text = value
            field = value
        }
    val saveIcon: SaveIcon by lazy { findViewById<SaveIcon>(R.id.podcastSaveIcon) }
    /**
     * A null value is passed on to the thumbnail view as its model as well.
     */
    var thumbnailModel: ThumbnailModel? = null
        set(value) {
            (binding.thumbnail as ThumbnailView).model = value
            field = value
        }

    constructor(context: Context) : super(context) {
        this.initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.initViews()
    }

    private fun initViews() {
        // attachToRoot is false, so the inflated root itself is returned; it is added by hand and
        // ViewFinder searches within it.
        val view = LayoutInflater.from(context).inflate(R.layout.item_podcast_episode, this, false)
        addView(view)
        // Id of the view that is checked next; reported when it is missing from the layout
        var missingId = R.id.dateTitleDivider
        // Each lookup first records its id in missingId, so a null result leaves the block through
        // return@run and the message below names that id. Example: if episodeTitle is absent,
        // missingId is R.id.episodeTitle when the block exits.
        run {
            // The divider is only checked for presence and is not kept in the binding; the barrier
            // below is handled the same way.
            ViewFinder.findView(R.id.dateTitleDivider, view) as TextView? ?: return@run
            missingId = R.id.episodeDate
            val episodeDate = ViewFinder.findView(R.id.episodeDate, view) as TextView? ?: return@run
            missingId = R.id.episodeDescription
            val episodeDescription = ViewFinder.findView(R.id.episodeDescription, view) as TextView? ?: return@run
            missingId = R.id.episodeFootnote
            val episodeFootnote = ViewFinder.findView(R.id.episodeFootnote, view) as TextView? ?: return@run
            missingId = R.id.episodePlayButton
            val episodePlayButton = ViewFinder.findView(R.id.episodePlayButton, view) as SolvirelImageView? ?: return@run
            missingId = R.id.episodeTitle
            val episodeTitle = ViewFinder.findView(R.id.episodeTitle, view) as TextView? ?: return@run
            missingId = R.id.inProgressFootnote
            val inProgressFootnote = ViewFinder.findView(R.id.inProgressFootnote, view) as LinearLayout? ?: return@run
            missingId = R.id.podcastFinishedIcon
            val podcastFinishedIcon = ViewFinder.findView(R.id.podcastFinishedIcon, view) as SolvirelImageView? ?: return@run
            missingId = R.id.podcastSaveIcon
            val podcastSaveIcon = ViewFinder.findView(R.id.podcastSaveIcon, view) as SaveIcon? ?: return@run
            missingId = R.id.podcastTitle
            val podcastTitle = ViewFinder.findView(R.id.podcastTitle, view) as TextView? ?: return@run
            missingId = R.id.progress
            val progress = ViewFinder.findView(R.id.progress, view) as ProgressBar? ?: return@run
            missingId = R.id.standard_footnote
            val standardFootnote = ViewFinder.findView(R.id.standard_footnote, view) as LinearLayout? ?: return@run
            missingId = R.id.thumbnail
            val thumbnail = ViewFinder.findView(R.id.thumbnail, view) as ThumbnailView? ?: return@run
            missingId = R.id.thumbnailTitleBarrier
            ViewFinder.findView(R.id.thumbnailTitleBarrier, view) as Barrier? ?: return@run
            missingId = R.id.timeRemaining
            val timeRemaining = ViewFinder.findView(R.id.timeRemaining, view) as TextView? ?: return@run
            // The cast requires the inflated root to be a ConstraintLayout, and it throws
            // otherwise.
            binding = ProgressHolder(
                view as ConstraintLayout,
                episodeDate,
                episodeDescription,
                episodeFootnote,
                episodePlayButton,
                episodeTitle,
                inProgressFootnote,
                podcastFinishedIcon,
                podcastSaveIcon,
                podcastTitle,
                progress,
                standardFootnote,
                thumbnail,
                timeRemaining
            )
            // Returning from initViews here skips the error report, so the report runs only after
            // a failed lookup.
            return
        }
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Each branch shows one footer container and hides the other, so a reused row shows only the
     * latest kind. InProgressFootnote leaves the finished icon's visibility as it was.
     */
    fun setFootnote(footnote: EpisodeFootnote) {
        when (footnote) {
            is FinishedFootnote -> {
                ViewUtils2.setVisible(binding.standardFootnote as LinearLayout, true)
                (binding.inProgressFootnote as LinearLayout).visibility = View.GONE
                ViewUtils2.setVisible(binding.podcastFinishedIcon as SolvirelImageView, true)
                (binding.episodeFootnote as TextView).text = resources.getString(R.string.mylibrary_finished_audiobook)
            }

            is InProgressFootnote -> {
                ViewUtils2.setVisible(binding.inProgressFootnote as LinearLayout, true)
                (binding.standardFootnote as LinearLayout).visibility = View.GONE
                (binding.timeRemaining as TextView).text = footnote.timeRemaining
                (binding.progress as ProgressBar).progress = footnote.progress
            }

            is StandardFootnote -> {
                ViewUtils2.setVisible(binding.standardFootnote as LinearLayout, true)
                (binding.inProgressFootnote as LinearLayout).visibility = View.GONE
                (binding.podcastFinishedIcon as SolvirelImageView).visibility = View.GONE
                (binding.episodeFootnote as TextView).text = footnote.text
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
