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
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import kotlinx.serialization.json.Json
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import com.solvirel.app.audiobooks.AudiobookPlayer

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

    /** Where the player is touched (CaseToSetPlaybackSpeed, the skips): its controller's thread, the main one. */
    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate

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

    /** The DRM licence check of each queued document ([loadStreamKeys]), for the diagnostics. */
    @JvmField
    val drmResultsById = LinkedHashMap<Int, DrmResult>()

    /** Documents that have played in this session. */
    @JvmField
    val playedDocIds = LinkedHashSet<Int>()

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

    /** Where playback stands, refreshed on every player event; null before a session plays. */
    @JvmField
    val playbackSnapshotFlow = MutableStateFlow<PlaybackSnapshot?>(null)

    /**
     * The listener's last request with the global position it was made at, until the playback
     * event it causes is reported; null when none is pending.
     */
    @JvmField
    val sessionFlow = MutableStateFlow<Pair<SeekMode, Long>?>(null)

    /**
     * The aux event callback of the session playing (NewAudioSessionCase.startNewSession sets it for
     * each new session): the player hands it each playback failure. Null before the first session.
     */
    var auxEventCallback: (suspend (Any?) -> Unit)? = null

    /**
     * The job applying the playing document's entitlement decisions ([applyEntitlement]);
     * NewAudioSessionCase.observeEntitlements cancels and replaces it for each session.
     */
    var entitlementsJob: Job = Job()

    init {
        AudiobookPlayer.getInstance().attach(this)
    }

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

        override fun onEvents(player: Player, events: Player.Events) {
            publishSnapshot()
        }

        override fun onPlayerError(error: PlaybackException) {
            errorCode = error.errorCode
            Logger.logInfoWithTag("AudioPlayerImpl", "Player error ${error.errorCodeName}: ${error.message}")
            // The session's aux event callback tracks and shows the failure; a lost connection is
            // a network failure (the no-internet modal).
            val callback = auxEventCallback ?: return
            val failure = when (error.errorCode) {
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> NetworkPlaybackFailure(error)
                else -> PlaybackFailure(error)
            }
            coroutineScope.launch { callback(failure) }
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
            if (player != null) {
                controller.release()
                return@withContext
            }
            controller.addListener(listener)
            player = controller
            errorCode = null
        }
    }

    /**
     * Publishes where the player stands in [playbackSnapshotFlow]: nothing without a player or a
     * playable of the current item. Call on [mainContext].
     */
    private fun publishSnapshot() {
        val current = player ?: return
        val playable = currentPlayableFlow.value ?: return
        val state = when (current.playbackState) {
            Player.STATE_ENDED -> PlaybackState3.ENDED
            Player.STATE_IDLE -> if (current.mediaItemCount == 0) PlaybackState3.INITIALIZING else PlaybackState3.STOPPED
            Player.STATE_BUFFERING -> when (pendingRequest) {
                SeekMode.SEEK, SeekMode.SEEK_FORWARD, SeekMode.SEEK_REWIND, SeekMode.FAST_FORWARD,
                SeekMode.REWIND, SeekMode.NEXT_CHAPTER, SeekMode.PREV_CHAPTER, SeekMode.GO_TO_CHAPTER -> PlaybackState3.SEEKING
                else -> PlaybackState3.INITIALIZING
            }
            else -> if (current.playWhenReady) PlaybackState3.PLAYING else PlaybackState3.PAUSED
        }
        val duration = durationsById[playable.docId] ?: run {
            val timeline = current.currentTimeline
            if (timeline.isEmpty) C.TIME_UNSET else offsetOfItem(timeline, timeline.windowCount)
        }
        if (state == PlaybackState3.PLAYING) playedDocIds.add(playable.docId)
        val format = selectedAudioTrack?.let { it.sampleMimeType ?: it.containerMimeType }
            ?: if (playable.audioRequest is DrmDocRequest) MimeTypes.APPLICATION_MPD else "unknown"
        playbackSnapshotFlow.value = PlaybackSnapshot(
            playable.session,
            state,
            current.currentMediaItemIndex,
            toGlobalPosition(current.currentPosition),
            duration,
            current.playbackParameters.speed,
            System.currentTimeMillis(),
            playable.audioRequest.playlistUrl,
            format,
            connectionOf(playable),
            reportIntervalSeconds * 1000L,
            sleepTimerFlow.value,
            playable.docId in playedDocIds,
        )
    }

    /** How the audio of [playable] reaches the device: downloaded, or streamed over which network. */
    private fun connectionOf(playable: AudioPlayable): ConnectivityStatus {
        if (playable.isDownloaded) return ConnectivityStatus.DOWNLOADED
        return try {
            val manager = application.getSystemService(ConnectivityManager::class.java) ?: return ConnectivityStatus.NONE
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return ConnectivityStatus.NO_CONNECTION
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                ConnectivityStatus.STREAMING_TELECOM_CELLULAR
            } else {
                ConnectivityStatus.STREAMING_INTERNET_PROVIDER
            }
        } catch (e: SecurityException) {
            ConnectivityStatus.NONE
        }
    }

    /** Refreshes [playbackSnapshotFlow] from the player. */
    suspend fun refreshSession() {
        withContext(mainContext) { publishSnapshot() }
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
            drmResultsById.clear()
            processedDocIds.clear()
            playedDocIds.clear()
            currentPlayableFlow.value = null
            sleepTimerFlow.value = null
            playbackSnapshotFlow.value = null
            sessionFlow.value = null
            selectedAudioTrack = null
            pendingRequest = null
        }
    }

    /**
     * Carries out an entitlement decision on the playing document (AudioPlaybackHaltCoroutine):
     * past the preview end playback pauses back at the preview end, lost access stops it, and a
     * document that may no longer be downloaded has its running loads cancelled.
     */
    suspend fun applyEntitlement(decision: AudioPlayerState) {
        withContext(mainContext) {
            when (decision) {
                is Retry -> player?.let {
                    it.pause()
                    seekToGlobalPosition(it, decision.previewEndMs, currentPlayableFlow.value?.chapters)
                }
                Halted -> player?.stop()
                Cancelled -> currentPlayableFlow.value?.docId?.let { docId -> ongoingLoads.remove(docId)?.cancel() }
            }
        }
        refreshSession()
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
         * Within this much of its end an audiobook counts as finished (when the book is longer
         * than that).
         */
        val DEFAULT_TIMEOUT: Duration = 60.seconds

        /** Extras keys of a queued media item, read by the playback service's media source factory. */
        private const val EXTRA_REQUEST = "request"
        private const val EXTRA_IS_DOWNLOADED = "is_downloaded"

        /** The licence request header that carries the stream token, as the DRM licence classes send it. */
        private const val AUTH_TOKEN_HEADER = "Authorization"

        private const val DRM_RETRIES = 3
        private const val DRM_RETRY_DELAY_MS = 500L

        /** [refreshSession] for the coroutine bodies that pass their own continuation. */
        @JvmStatic
        fun refreshSession(impl: AudioPlayerImpl, continuation: Continuation<Any?>): Any? =
            (suspend { impl.refreshSession() }).startCoroutineUninterceptedOrReturn(continuation)

        /** The listener's request [mode] made at [localPositionMs] of the item playing, as a global position. */
        @JvmStatic
        fun buildSessionEvent(impl: AudioPlayerImpl, mode: SeekMode, localPositionMs: Long): Pair<SeekMode, Long> =
            mode to impl.toGlobalPosition(localPositionMs)

        /**
         * Checks the licence setup of [request] before it is queued: a request without DRM needs
         * none ([CacheLookupResult.NO_DRM]); a protected one needs a licence server URL, which
         * the player asks for the licence when it opens the stream. Returns what was found,
         * with an error when the request can't be licensed.
         */
        @JvmStatic
        fun loadStreamKeys(impl: AudioPlayerImpl, request: ConfigStore, isDownloaded: Boolean): DrmResult? {
            if (request !is DrmDocRequest || !request.hasDrm()) return DrmResult()
            val urlValid = !request.licenseServerUrl.isNullOrBlank()
            val headersValid = request.headers?.isNotEmpty()
            val tokenExpired = request.tokenExpireTimeMs > 0L && request.tokenExpireTimeMs <= System.currentTimeMillis()
            val error = when {
                !urlValid -> "missing_license_url"
                tokenExpired -> "token_expired"
                else -> null
            }
            return DrmResult(
                status = if (error == null) CacheLookupResult.CACHE_MISS else CacheLookupResult.ERROR,
                fallbackReason = if (error == null) FallbackStatus.NOT_APPLICABLE else FallbackStatus.ERROR,
                isExpired = tokenExpired,
                isHeadersValid = headersValid,
                isUrlValid = urlValid,
                fromNetwork = !isDownloaded,
                errorType = error,
                errorMessage = error?.let { "DRM licence unavailable for doc ${request.docId}: $it" },
            )
        }

        /**
         * [loadStreamKeys] again while it reports an error, up to [DRM_RETRIES] tries spaced
         * [DRM_RETRY_DELAY_MS] apart, each time with the document's latest audio request (a token
         * refresh replaces it in [playablesById]); the last result, also kept in [drmResultsById].
         */
        @JvmStatic
        suspend fun loadDrmInfoWithRetry(impl: AudioPlayerImpl, request: ConfigStore): DrmResult? {
            var result = loadStreamKeys(impl, request, false)
            var attempt = 1
            while (result?.errorType != null && attempt < DRM_RETRIES) {
                delay(DRM_RETRY_DELAY_MS * attempt)
                Logger.logWarningWithTag("AudioPlayerImpl", "Retrying DRM info for doc ${request.docId} (${result?.errorType})")
                val latest = withContext(impl.mainContext) { impl.playablesById[request.docId]?.audioRequest } ?: request
                result = loadStreamKeys(impl, latest, false)
                attempt++
            }
            if (result != null) impl.drmResultsById[request.docId] = result
            return result
        }

        /**
         * The load time in ms and where the document starts playing: the playable's start
         * position, or Long.MIN_VALUE when it has none. Records the document's duration (the end
         * of its last chapter) when its chapters are known.
         */
        @JvmStatic
        fun loadDuration(impl: AudioPlayerImpl, request: ConfigStore, isDownloaded: Boolean): Pair<Long, Long> {
            val start = System.currentTimeMillis()
            val playable = impl.playablesById[request.docId]
            val end = playable?.chapters?.filterIsInstance<AudioChapterEntity>()?.maxOfOrNull { it.endTimeMs }
            if (end != null && end > 0L) impl.durationsById[request.docId] = end
            val position = playable?.startPosition?.takeIf { it >= 0L } ?: Long.MIN_VALUE
            return (System.currentTimeMillis() - start) to position
        }

        /**
         * The load time in ms and the stream token of a protected request; the token is null
         * when the request isn't protected ([isDrm] false) or the token has expired.
         */
        @JvmStatic
        fun loadDrmInfo(impl: AudioPlayerImpl, request: ConfigStore, isDrm: Boolean): Pair<Long, String?> {
            val start = System.currentTimeMillis()
            val token = if (isDrm && request is DrmDocRequest) {
                request.token.takeIf {
                    it.isNotBlank() && (request.tokenExpireTimeMs <= 0L || request.tokenExpireTimeMs > System.currentTimeMillis())
                }
            } else {
                null
            }
            return (System.currentTimeMillis() - start) to token
        }

        /** The audio chapters of [playable] in playing order; null when it has none. */
        @JvmStatic
        fun loadChapters(impl: AudioPlayerImpl, playable: AudioPlayable): List<AudioChapterEntity>? =
            playable.chapters.filterIsInstance<AudioChapterEntity>()
                .sortedWith(compareBy({ it.partNumber }, { it.startTimeMs }))
                .takeIf { it.isNotEmpty() }

        /**
         * Whether the document may be queued: always without DRM; with DRM only when its licence
         * setup ([drmResult]) is free of errors and a stream token was loaded. A refused document
         * is not queued and the refusal is kept in [errorCode].
         */
        @JvmStatic
        fun prepareForSession(impl: AudioPlayerImpl, docId: Int, isDrm: Boolean, drmResult: DrmResult?, drmToken: String?): Boolean {
            if (drmResult != null) impl.drmResultsById[docId] = drmResult
            if (!isDrm) return true
            val reason = when {
                drmResult == null -> "no DRM info"
                drmResult.errorType != null -> drmResult.errorType
                drmToken == null -> "no stream token"
                else -> return true
            }
            Logger.logWarningWithTag("AudioPlayerImpl", "DRM not ready for doc $docId: $reason")
            impl.errorCode = PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED
            return false
        }

        /**
         * The media items of [playable]: one per chapter (media id "audio/<docId>/<index>", its part
         * of the playlist; a cue chapter's own URL under "audio/<docId>/cue/<index>"), or one for
         * the whole playlist when [chapters] is null. Each but a cue carries the serialized audio
         * request and whether it is downloaded, for the playback service's media source factory
         * (EverandMediaSourceFactory, which plays a cue as a plain file), and a protected request
         * its Widevine licence server, headers and [drmToken].
         */
        @JvmStatic
        fun buildMediaItems(
            impl: AudioPlayerImpl,
            playable: AudioPlayable,
            startPosition: Long,
            drmToken: String?,
            chapters: List<AudioChapterEntity>?,
        ): List<MediaItem> {
            val request = playable.audioRequest
            val extras = Bundle().apply {
                putString(EXTRA_REQUEST, Json.encodeToString(ConfigStore.serializer(), request))
                putBoolean(EXTRA_IS_DOWNLOADED, playable.isDownloaded)
            }
            val drm = (request as? DrmDocRequest)?.takeIf { it.hasDrm() }?.let {
                val headers = LinkedHashMap(it.headers ?: emptyMap())
                if (drmToken != null) headers[AUTH_TOKEN_HEADER] = drmToken.trim()
                MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                    .setLicenseUri(it.licenseServerUrl)
                    .setLicenseRequestHeaders(headers)
                    .setMultiSession(false)
                    .build()
            }
            val mimeType = if (request is DrmDocRequest) MimeTypes.APPLICATION_MPD else null
            fun item(index: Int, uri: String, title: String?, clip: Pair<Long, Long>?, cue: Boolean = false): MediaItem {
                val builder = MediaItem.Builder()
                    .setMediaId(if (cue) "audio/${playable.docId}/cue/$index" else "audio/${playable.docId}/$index")
                    .setUri(uri)
                    .setRequestMetadata(MediaItem.RequestMetadata.Builder().setExtras(extras.takeUnless { cue }).build())
                    .setMediaMetadata(
                        MediaMetadata.Builder()
                            .setTitle(title ?: playable.title)
                            .setAlbumTitle(playable.title)
                            .setArtist(playable.subtitle)
                            .setArtworkUri(playable.notificationArtUri.takeIf { it.isNotEmpty() }?.let(Uri::parse))
                            .build()
                    )
                if (drm != null) builder.setDrmConfiguration(drm)
                if (clip != null) {
                    builder.setClippingConfiguration(
                        MediaItem.ClippingConfiguration.Builder()
                            .setStartPositionMs(clip.first)
                            .setEndPositionMs(clip.second)
                            .build()
                    )
                }
                if (mimeType != null && uri == request.playlistUrl) builder.setMimeType(mimeType)
                return builder.build()
            }
            if (chapters.isNullOrEmpty()) return listOf(item(0, request.playlistUrl, null, null))
            return chapters.mapIndexed { index, chapter ->
                val override = chapter.mediaUrlOverride
                if (override != null) {
                    item(index, override, chapter.title, null, cue = true)
                } else {
                    item(index, request.playlistUrl, chapter.title, chapter.startTimeMs to chapter.endTimeMs)
                }
            }
        }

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
            // Starts at the document's stored start position: the item holding it and the offset in it.
            var offset = docIdOf(mediaItems[0].mediaId)?.let { impl.startPositionsById[it] }?.coerceAtLeast(0L) ?: 0L
            var index = 0
            while (index < mediaItems.size - 1) {
                val clip = mediaItems[index].clippingConfiguration
                if (clip.endPositionMs == C.TIME_END_OF_SOURCE) break
                val length = clip.endPositionMs - clip.startPositionMs
                if (offset < length) break
                offset -= length
                index++
            }
            player.setMediaItems(mediaItems, index, offset)
            // As the first commit's start (AudioStartTracker): a session that should play when initialized plays once ready.
            if (docIdOf(mediaItems[0].mediaId)?.let { impl.playablesById[it] }?.session?.shouldPlayWhenInitialized == true) {
                player.playWhenReady = true
            }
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
