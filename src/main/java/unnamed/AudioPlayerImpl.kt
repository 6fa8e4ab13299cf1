package unnamed

import android.app.Application
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import android.content.ComponentName
import com.google.common.util.concurrent.MoreExecutors
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * The app's audio player: keeps the playables of the current listening session, queues their media
 * items on the playback service's Media3 player (through a MediaController) and tracks where
 * playback stands. A document is queued as one media item
 * per chapter with the media id "audio/<docId>/<chapter>", so a "global" position counts from the
 * start of the document across all of its items. The player is touched on [mainContext] only.
 */
class AudioPlayerImpl(@JvmField val application: Application) {

    @JvmField
    val mainContext: CoroutineContext = Dispatchers.Main.immediate

    @JvmField
    val ioContext: CoroutineContext = Dispatchers.IO

    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.Default

    /** Jobs of this player; a failed job does not cancel the others. */
    @JvmField
    val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + mainContext)

    /**
     * The controller of the playback service's player, set by [initializeController]; null before
     * that and after [releaseController] or a non-continuous [endSession].
     */
    @JvmField
    var player: MediaController? = null

    val mediaPlayer: Player?
        get() = player

    /** Every playable added to the session, by document id. */
    @JvmField
    val playablesById = LinkedHashMap<Int, AudioPlayable>()

    /** Total duration in ms of each queued document. */
    @JvmField
    val durationsById = LinkedHashMap<Int, Long>()

    /** Number of chapters of each queued document; absent when the chapters could not be loaded. */
    @JvmField
    val chapterCounts = LinkedHashMap<Int, Int>()

    /** The global position each queued document starts playing from. */
    @JvmField
    val startPositionsById = LinkedHashMap<Int, Long>()

    /** Loads still running for a document, by document id. */
    @JvmField
    val ongoingLoads = LinkedHashMap<Int, Job>()

    /** Documents whose start has been reported in this session. */
    @JvmField
    val processedDocIds = LinkedHashSet<Int>()

    /** The playable of the media item now playing. */
    @JvmField
    val currentPlayableFlow = MutableStateFlow<AudioPlayable?>(null)

    /** Time left on the sleep timer in ms; null when no timer runs. */
    @JvmField
    val sleepTimerFlow = MutableStateFlow<Long?>(null)

    @JvmField
    var sleepJob: Job? = null

    @JvmField
    var streamJob: Job? = null

    /** The skip length of rewind and fast forward, in seconds. */
    @JvmField
    var reportIntervalSeconds: Int = 15

    /** The listener's request the next playback event answers; null once reported. */
    @JvmField
    var pendingRequest: SeekMode? = null

    /** The format of the audio track being played, when the player has selected one. */
    @JvmField
    var selectedAudioTrack: Format? = null

    /** The error code of the player's last error ([PlaybackException.errorCode]); null after a clean start. */
    @JvmField
    var errorCode: Int? = null

    @JvmField
    val fader = VolumeFader()

    private val listener = object : Player.Listener {
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            val docId = mediaItem?.mediaId?.let { docIdOf(it) } ?: return
            currentPlayableFlow.value = playablesById[docId]
        }

        override fun onTracksChanged(tracks: Tracks) {
            selectedAudioTrack = tracks.groups
                .firstOrNull { it.type == C.TRACK_TYPE_AUDIO && it.isSelected }
                ?.let { group -> (0 until group.length).firstOrNull { group.isTrackSelected(it) }?.let { group.getTrackFormat(it) } }
        }

        override fun onPlayerError(error: PlaybackException) {
            errorCode = error.errorCode
            Logger.logInfoWithTag("AudioPlayerImpl", "Player error ${error.errorCodeName}: ${error.message}")
        }
    }

    /**
     * Connects to the playback service (com.solvirel.controller.audioplayer.AudioPlaybackService),
     * which holds the ExoPlayer, and keeps the controller in [player]. Does nothing when connected.
     */
    suspend fun initializeController() {
        withContext(mainContext) {
            if (player != null) return@withContext
            val token = SessionToken(application, ComponentName(application, PLAYBACK_SERVICE))
            val future = MediaController.Builder(application, token).buildAsync()
            val controller = suspendCancellableCoroutine<MediaController> { cont ->
                future.addListener({
                    try {
                        cont.resume(future.get())
                    } catch (e: ExecutionException) {
                        cont.resumeWithException(e.cause ?: e)
                    }
                }, MoreExecutors.directExecutor())
                cont.invokeOnCancellation { MediaController.releaseFuture(future) }
            }
            controller.addListener(listener)
            player = controller
            errorCode = null
        }
    }

    /** Disconnects from the playback service; the service keeps playing what it plays. */
    suspend fun releaseController() {
        withContext(mainContext) {
            player?.let {
                it.removeListener(listener)
                it.release()
            }
            player = null
        }
    }

    /** The global position of [localPositionMs] in the media item now playing. */
    fun toGlobalPosition(localPositionMs: Long): Long {
        val current = player ?: return localPositionMs
        return offsetOfItem(current.currentTimeline, current.currentMediaItemIndex) + localPositionMs
    }

    /**
     * Seeks [player] to a global position: the media item holding it and the offset in that item.
     * Item durations come from the player's timeline (one window per queued item); a position past
     * the last item seeks to the end of the last one. [chapters] are the document's chapters, one
     * per queued item, and bound the items searched when the timeline holds more.
     */
    fun seekToGlobalPosition(player: Player, positionMs: Long, chapters: List<*>?) {
        val timeline = player.currentTimeline
        val windowCount = if (chapters.isNullOrEmpty()) timeline.windowCount else minOf(timeline.windowCount, chapters.size)
        if (windowCount == 0) {
            player.seekTo(positionMs.coerceAtLeast(0L))
            return
        }
        val window = Timeline.Window()
        var remaining = positionMs.coerceAtLeast(0L)
        for (index in 0 until windowCount) {
            val durationMs = timeline.getWindow(index, window).durationMs
            // An item of unknown length takes the rest of the position.
            if (durationMs == C.TIME_UNSET || remaining < durationMs || index == windowCount - 1) {
                val offset = if (durationMs != C.TIME_UNSET) minOf(remaining, durationMs) else remaining
                player.seekTo(index, offset)
                return
            }
            remaining -= durationMs
        }
    }

    /**
     * Ends the listening session: playback stops and the queue and per-document state are cleared.
     * With [continuous] the player is kept for the next session; otherwise it is released.
     */
    suspend fun endSession(continuous: Boolean) {
        withContext(mainContext) {
            sleepJob?.cancel()
            sleepJob = null
            streamJob?.cancel()
            streamJob = null
            ongoingLoads.values.forEach { it.cancel() }
            ongoingLoads.clear()
            player?.let {
                it.stop()
                it.clearMediaItems()
            }
            if (!continuous) releaseController()
            playablesById.clear()
            durationsById.clear()
            chapterCounts.clear()
            startPositionsById.clear()
            processedDocIds.clear()
            currentPlayableFlow.value = null
            sleepTimerFlow.value = null
            selectedAudioTrack = null
            pendingRequest = null
        }
    }

    /** Stops the sleep timer: playback pauses and the timer is cleared. */
    suspend fun finishSleepTimer() {
        withContext(mainContext) {
            player?.pause()
            sleepTimerFlow.value = null
        }
    }

    /**
     * Fades the volume of a player, as at the end of a preview: down to 0 over a given time, then
     * back up to where it was.
     */
    class VolumeFader {
        private var savedVolume: Float? = null

        /** Lowers the volume of [player] to 0 over [durationMs], in steps of 50 ms. */
        suspend fun fadeOut(player: Player?, durationMs: Long) {
            if (player == null) return
            val start = withContext(Dispatchers.Main.immediate) { player.volume }
            if (savedVolume == null) savedVolume = start
            val steps = (durationMs / STEP_MS).coerceAtLeast(1L)
            for (step in 1..steps) {
                delay(STEP_MS)
                withContext(Dispatchers.Main.immediate) { player.volume = start * (1f - step.toFloat() / steps) }
            }
        }

        /** Raises the volume of [player] back to where it was before [fadeOut], over [durationMs]. */
        suspend fun fadeIn(player: Player?, durationMs: Long = DEFAULT_FADE_IN_MS) {
            if (player == null) return
            val target = savedVolume ?: 1f
            val start = withContext(Dispatchers.Main.immediate) { player.volume }
            val steps = (durationMs / STEP_MS).coerceAtLeast(1L)
            for (step in 1..steps) {
                delay(STEP_MS)
                withContext(Dispatchers.Main.immediate) { player.volume = start + (target - start) * step.toFloat() / steps }
            }
            savedVolume = null
        }

        /** Sets the volume of [player] straight back to where it was before [fadeOut]. */
        suspend fun restore(player: Player?) {
            val target = savedVolume ?: return
            savedVolume = null
            if (player != null) withContext(Dispatchers.Main.immediate) { player.volume = target }
        }

        companion object {
            private const val STEP_MS = 50L
            private const val DEFAULT_FADE_IN_MS = 500L
        }
    }

    companion object {
        /**
         * The global position of the start of item [index]: the durations of the items before it.
         * Items of unknown length count as 0.
         */
        private fun offsetOfItem(timeline: Timeline, index: Int): Long {
            val window = Timeline.Window()
            var offset = 0L
            for (i in 0 until minOf(index, timeline.windowCount)) {
                val durationMs = timeline.getWindow(i, window).durationMs
                if (durationMs != C.TIME_UNSET) offset += durationMs
            }
            return offset
        }

        private const val PLAYBACK_SERVICE = "com.solvirel.controller.audioplayer.AudioPlaybackService"

        /**
         * [initializeController] for the coroutine bodies that pass their own continuation: returns
         * COROUTINE_SUSPENDED while connecting, else the result.
         */
        @JvmStatic
        fun initializeController(impl: AudioPlayerImpl, continuation: Continuation<Any?>): Any? =
            (suspend { impl.initializeController() }).startCoroutineUninterceptedOrReturn(continuation)

        /** [releaseController] for the coroutine bodies that pass their own continuation. */
        @JvmStatic
        fun releaseController(impl: AudioPlayerImpl, continuation: Continuation<Any?>): Any? =
            (suspend { impl.releaseController() }).startCoroutineUninterceptedOrReturn(continuation)

        /** The document id of a media id "audio/<docId>/...", or null when it holds none. */
        private fun docIdOf(mediaId: String): Int? = mediaId.split("/").getOrNull(1)?.toIntOrNull()

        @JvmStatic
        fun seekToGlobalPosition(impl: AudioPlayerImpl, player: Player, positionMs: Long, chapters: List<*>?) {
            impl.seekToGlobalPosition(player, positionMs, chapters)
        }

        /**
         * Queues [mediaItems] on the player, replacing what was queued, and prepares it; nothing
         * happens without a connected player. Call on [mainContext].
         */
        @JvmStatic
        fun applyMediaItems(impl: AudioPlayerImpl, mediaItems: List<MediaItem>?) {
            if (mediaItems.isNullOrEmpty()) return
            val player = impl.player ?: return
            player.setMediaItems(mediaItems)
            player.prepare()
        }

        /**
         * Runs the sleep timer for [durationMs] (or, when null, for the time left in [sleepTimerFlow]),
         * counting down in [sleepTimerFlow] once a second, then pauses playback.
         */
        @JvmStatic
        suspend fun runSleepTimer(impl: AudioPlayerImpl, durationMs: Long?) {
            var remaining = durationMs ?: impl.sleepTimerFlow.value ?: return
            while (remaining > 0L) {
                impl.sleepTimerFlow.value = remaining
                val step = minOf(1000L, remaining)
                delay(step)
                remaining -= step
            }
            impl.finishSleepTimer()
        }
    }
}
