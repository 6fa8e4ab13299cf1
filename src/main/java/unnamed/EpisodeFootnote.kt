package unnamed

/**
 * What the footnote of a podcast episode row shows (PodcastEpisodeListUiItem.setFootnote): the
 * finished mark, the remaining time with a progress bar, or a plain text.
 */
sealed class EpisodeFootnote

/** The episode was listened to the end: the finished icon and label. */
object FinishedFootnote : EpisodeFootnote()

/** The episode was started: the time left as text and the progress bar value. */
data class InProgressFootnote(val timeRemaining: String?, val progress: Int) : EpisodeFootnote()

/** The episode was not started: a plain footnote text. */
data class StandardFootnote(val text: String?) : EpisodeFootnote()
