package unnamed

import com.solvirel.domain.entities.NavigationDestinations

/**
 * The audio player screen's state, as CaseToViewAudioPlayerState (AudioPlayerViewModel's
 * playbackRepository) emits it: [isInitialized], whether the player already has a document's
 * playback set up (false in the case's initial state), so opening the player again starts no
 * new session (CacheLoadCoroutine); [sectionType], the document's type, which names its sections
 * (podcast episodes or chapters); [speed], the playback speed the shown times are scaled by
 * (AudioPlayerViewModel.formatElapsedOrRemaining). The other values are what the case's nine
 * flows give ([merge]): the titles, the document's runtime and cover, the chapter playing and
 * where in it, the badge, the times played and left, the skip length, the sleep timer and the
 * destination asked last.
 */
data class AudioPlayerViewState(
    val isInitialized: Boolean,
    val title: String = "",
    val subtitle: String = "",
    val chapterTitle: String = "",
    val titleInfo: TitleInfo = TitleInfo("", "", false),
    val runtimeMs: Long = 0L,
    val sectionType: DocumentType = DocumentType.AUDIOBOOK,
    val cover: DocumentCover = EmptyCover,
    val chapterNumber: Int = 0,
    val progress: Float = 0.0f,
    val badge: PlaybackBadge = PlaybackBadge.NONE,
    val isPlaying: Boolean = false,
    val elapsed: PlaybackDuration = PlaybackDuration.ZERO,
    val elapsedMs: Long = 0L,
    val remainingMs: Long = 0L,
    val chapter: AudioChapterEntity? = null,
    val speed: Float = 1.0f,
    val skipIntervalSeconds: Int = 30,
    val remaining: PlaybackDuration = PlaybackDuration.ZERO,
    val sleepTimerRemainingMs: Long? = null,
    val destination: NavigationDestinations? = null,
    val isBuffering: Boolean = false,
    val sleepTimerEndsWithChapter: Boolean = false,
    val chapterProgress: Float = 0.0f,
    val hasPlayedThisSession: Boolean = false,
    val isDownloaded: Boolean = false,
    val isSleepTimerOn: Boolean = false,
    val hasChapter: Boolean = false,
    val isEnded: Boolean = false,
) {
    /**
     * This state with the values of the case's nine flows, in the order the case combines them:
     * the playback, whether it plays, buffering with the speed, the destination, the time played,
     * the time left, the playback with its chapter and sleep timer, the document id and the sleep
     * timer with whether it ends with the chapter. Without a playback the state stays as it is
     * but for the destination.
     */
    fun merge(values: List<Any?>): AudioPlayerViewState {
        val playback = values[0] as AudioPlaybackState?
        val isPlaying = values[1] as Boolean
        val (buffering, playbackSpeed) = values[2] as Pair<*, *>
        val destination = values[3] as NavigationDestinations?
        val elapsedMs = values[4] as Long
        val remainingMs = values[5] as Long
        val chapter = (values[6] as Triple<*, *, *>).second as AudioChapterEntity?
        val (timer, endsWithChapter) = values[8] as Pair<*, *>
        if (playback == null) return copy(destination = destination)
        val runtimeMs = playback.runtimeMillis
        val chapterProgress = if (chapter != null && chapter.durationMs > 0L) {
            ((elapsedMs - chapter.startTimeMs).toFloat() / chapter.durationMs).coerceIn(0.0f, 1.0f)
        } else {
            0.0f
        }
        return copy(
            isInitialized = true,
            // The title and its subtitle (author or narrator) of the session playing.
            title = playback.audioSession.title,
            subtitle = playback.audioSession.subtitle,
            chapterTitle = chapter?.title ?: "",
            runtimeMs = runtimeMs,
            sectionType = playback.documentType,
            chapterNumber = chapter?.chapterNumber ?: 0,
            progress = if (runtimeMs > 0L) (elapsedMs.toFloat() / runtimeMs).coerceIn(0.0f, 1.0f) else 0.0f,
            badge = if (chapter?.isPreviewChapter == true) PlaybackBadge.PREVIEW else PlaybackBadge.NONE,
            isPlaying = isPlaying,
            elapsed = PlaybackDuration.ofMillis(elapsedMs),
            elapsedMs = elapsedMs,
            remainingMs = remainingMs,
            chapter = chapter,
            speed = playbackSpeed as Float,
            skipIntervalSeconds = (playback.skipDistanceMillis / 1000L).toInt(),
            remaining = PlaybackDuration.ofMillis(remainingMs),
            sleepTimerRemainingMs = timer as Long?,
            destination = destination,
            isBuffering = buffering as Boolean,
            sleepTimerEndsWithChapter = endsWithChapter as Boolean,
            chapterProgress = chapterProgress,
            hasPlayedThisSession = playback.hasPlayedThisSession,
            isDownloaded = playback.dataMethod == ConnectivityStatus.DOWNLOADED,
            isSleepTimerOn = timer != null,
            hasChapter = chapter != null,
            isEnded = playback.controlsState == PlaybackState2.ENDED,
        )
    }
}

/** The player's title line: the document's [title], its [author] and whether it is a podcast episode. */
data class TitleInfo(val title: String, val author: String, val isPodcastEpisode: Boolean)

/** The cover the player shows. */
sealed interface DocumentCover

/** No cover: the player keeps the one it shows. */
object EmptyCover : DocumentCover

/** The badge on the player: none, or the preview badge while a preview chapter plays. */
enum class PlaybackBadge { NONE, PREVIEW }

/** A length of time split into the hours, minutes and seconds the player shows. */
data class PlaybackDuration(val hours: Long, val minutes: Long, val seconds: Long) {
    companion object {
        @JvmField
        val ZERO = PlaybackDuration(0L, 0L, 0L)

        /** [ms] (its absolute value) in whole hours, minutes and seconds. */
        fun ofMillis(ms: Long): PlaybackDuration {
            val abs = Math.abs(ms)
            return PlaybackDuration(abs / 3600000L, (abs / 60000L) % 60L, (abs / 1000L) % 60L)
        }
    }
}
