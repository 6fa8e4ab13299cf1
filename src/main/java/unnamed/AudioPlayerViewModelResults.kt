package unnamed

import androidx.annotation.StringRes

// The audio player screen's events and state (AudioPlayerViewModel). The screen hands an event to
// dispatchEvent, which starts the matching PlayerActionsSuspendLambda / VolumeUpdateCoroutine kind;
// moving the seek bar is SetProgressAction and letting go of it is OnSeekEnd.

/** The back key or the toolbar's up arrow on the player screen: the view model answers with [NavigateBack]. */
object BackPressed : VolumeSource

/** The player screen's navigation event: leave the screen through the activity's back dispatcher. */
object NavigateBack : DocumentActionListener

/** The screen has its document: show what is known of it and start the screen's jobs. */
object DocumentLoadedEvent : VolumeSource

/** The screen is resumed: start the title's audio session unless one is running (CacheLoadCoroutine). */
object ResumeEvent : VolumeSource

object PlayEvent : VolumeSource

object PauseEvent : VolumeSource

object SkipForwardEvent : VolumeSource

object SkipBackEvent : VolumeSource

object SpeedChangeEvent : VolumeSource

object SleepTimerEvent : VolumeSource

object VolumeChangeEvent : VolumeSource

object StopEvent : VolumeSource

object SeekEvent : VolumeSource

object NextEvent : VolumeSource

object RewindEvent : VolumeSource

object FastForwardEvent : VolumeSource

object PreviousEvent : VolumeSource

object ReplayEvent : VolumeSource

/**
 * The audio player screen's state. The first value shows [statusMessage] (finding_your_place)
 * until a document is loaded; UiEventFunction 27/28 show and hide the jump-back button
 * ([trackBackButtonProperty]).
 */
data class ColorData(
    val isPlaying: Boolean,
    val isBuffering: Boolean,
    val isPreview: Boolean,
    @StringRes val statusMessage: Int,
    val title: String,
    val displayTitle: String,
    val subtitle: String,
    val coverUrl: String,
    val fallbackUrl: String,
    val sleepTimerLabel: String,
    val isAudiobook: Boolean,
    val timeText: String,
    val remainingTimeText: String,
    val chapterTitle: String,
    val progress: Float,
    val chapterIndex: Int,
    val playbackSpeed: Float,
    val isSleepTimerOn: Boolean,
    val isBookmarked: Boolean,
    val isDownloaded: Boolean,
    val canSkipForward: Boolean,
    val canSkipBack: Boolean,
    val elapsedDescription: String,
    val remainingDescription: String,
    val speedLabel: String,
    val skipForwardLabel: String,
    val skipBackLabel: String,
    val chapters: List<Any>,
    val trackBackButtonProperty: TrackBackButtonProperty,
    val speedPreset: SpeedPreset,
) {
    /** This state with the jump-back button expanded or collapsed (UiEventFunction 27 and 28). */
    fun withTrackBackExpanded(expanded: Boolean): ColorData =
        copy(trackBackButtonProperty = trackBackButtonProperty.copy(isExpanded = expanded))
}

/** The playback speeds the player offers. */
enum class SpeedPreset(val multiplier: Float) {
    X0_5(0.5f),
    X0_75(0.75f),
    X1_0(1.0f),
    X1_25(1.25f),
    X1_5(1.5f),
    X1_75(1.75f),
    X2_0(2.0f),
    X2_5(2.5f),
    X3_0(3.0f),
}

/**
 * The player state's update when a document is loaded (kind 0): the cover already shown elsewhere
 * (ThumbnailImageLoader.cache), if any, as the fallback while the full-size cover (coverUrl) loads,
 * and whether it is an audiobook.
 */
class TagEffect(
    val kind: Int,
    val owner: AudioPlayerViewModel,
    val thumbnail: String?,
    val isAudiobook: Boolean,
) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        val current = state as ColorData
        return current.copy(fallbackUrl = thumbnail ?: current.fallbackUrl, isAudiobook = isAudiobook)
    }
}

/** Adding a bookmark at the player's position (AudioPlayerViewModel.handleBookmarkAdded). */
object BookmarkRequest

/** Whether the bookmark was added; the player then shows BOOKMARK_ADDED or BOOKMARK_ADDED_ERROR. */
sealed class BookmarkResult {
    object Success : BookmarkResult()
    object Error : BookmarkResult()
}

/**
 * Where the jump-back button returns to (AudioPlayerViewModel.formatJumpBackLabel): [offsetMs] from
 * the current position, negative when it lies behind, and [source], the table-of-contents entry
 * there (a [Chapter]), or [UnspecifiedSource] when none is known.
 */
data class JumpBackInfo(val offsetMs: Int, val source: Any)

/** No table-of-contents entry is known for the jump-back position: the label shows only the time. */
object UnspecifiedSource
