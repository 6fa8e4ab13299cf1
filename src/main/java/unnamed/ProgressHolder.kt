package unnamed

import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.solvirel.app.ui.SaveIcon
import com.solvirel.presentation.thumbnail.ThumbnailView
import component.SolvirelImageView
import component.TextView

/**
 * The views of an item_podcast_episode row, as PodcastEpisodeListUiItem looks them up: date,
 * description, footnotes (standard, in progress, finished icon), play and save buttons, titles,
 * progress bar, thumbnail and remaining time.
 */
class ProgressHolder(
    private val rootView: ConstraintLayout,
    @JvmField val episodeDate: TextView,
    @JvmField val episodeDescription: TextView,
    @JvmField val episodeFootnote: TextView,
    @JvmField val episodePlayButton: SolvirelImageView,
    @JvmField val episodeTitle: TextView,
    @JvmField val inProgressFootnote: LinearLayout,
    @JvmField val podcastFinishedIcon: SolvirelImageView,
    @JvmField val podcastSaveIcon: SaveIcon,
    @JvmField val podcastTitle: TextView,
    @JvmField val progress: ProgressBar,
    @JvmField val standardFootnote: LinearLayout,
    @JvmField val thumbnail: ThumbnailView,
    @JvmField val timeRemaining: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
