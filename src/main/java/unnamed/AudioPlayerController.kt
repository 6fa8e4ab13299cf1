package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * Sends playback commands to the engine: skip length and play run on ioContext, while seeks,
 * loading media and refreshing the title run on mainContext.
 */
class AudioPlayerController(
    private val engine: AudioPlayerImpl,
    /** The audio caches (playback and downloads) the player's media comes through. */
    @JvmField val cacheManager: AudioCacheManager,
) {
    
    // ── Player Management ──────────────────────────────────────────────────────
    
    var currentTitle: String? = null
        private set

    val state = MutableStateFlow<Any?>(null)

    /**
     * Where the seek bar is dragged to (0..1) while the listener drags it, null otherwise: set by
     * CaseToSetSeekPreviewPositionImpl (UseCaseHandler 29), the screen's seek preview.
     */
    val seekPreviewPosition = MutableStateFlow<Float?>(null)

    suspend fun loadMedia(session: AudioSession) {
        val playable = session.toPlayable() ?: return
        // The engine's controller connects to the playback service first (body 0; a failure is logged).
        withContext(engine.mainContext, AudioPlayerContinuation(engine, null, 0) as suspend CoroutineScope.() -> Any?)
        withContext(engine.mainContext) { AddToSessionLambda(playable, engine).invoke(this) }
        // The title is set only after the block on mainContext returns. If that block throws, the
        // previous title stays.
        currentTitle = session.uuid
    }

    suspend fun setSkipLength(seconds: Int) {
        Logger.logInfoWithTag("AudioPlayerImpl", "Adjusting skip length to $seconds seconds")
        withContext(engine.ioContext, AudioPlayerContinuation(engine, seconds, null, 3) as suspend CoroutineScope.() -> Any?)
    }

    suspend fun setContinuous(continuous: Boolean) {
        engine.endSession(continuous)
        // The title is cleared only after endSession returns.
        currentTitle = null
    }

    fun getPlaybackInfo(): AudioDiagnosticsEntity {
        val playable = engine.currentPlayableFlow.value
        val track = engine.selectedAudioTrack
        // The document is looked up only when a playable exists, so with no current playable it
        // stays null.
        val document = if (playable != null) engine.drmResultsById[playable.docId] else null
        val docId = playable?.docId
        val isDownloaded = playable?.isDownloaded
        // A bitrate of -1 is reported as null. The sample rate below is handled the same way.
        val bitrate = if (track != null && track.bitrate != -1) track.bitrate else null
        val codec = track?.codecs
        val sampleRate = if (track != null && track.sampleRate != -1) track.sampleRate else null
        val errorCode = engine.errorCode
        return AudioDiagnostics(docId, isDownloaded, drm = document, selectedBitrate = bitrate, selectedCodec = codec, selectedSampleRate = sampleRate,
            error = errorCode?.let { ErrorDiagnostics(it, androidx.media3.common.PlaybackException.getErrorCodeName(it)) }).toRemoteConfig()
    }

    /**
     * Reads the same playbackSnapshot as getDurationFlow: the global position of each snapshot,
     * null while there is none.
     */
    /** The playable being played (the engine's current playable); null when nothing is. */
    fun activePlaybackFlow(): Flow<AudioPlayable?> = engine.currentPlayableFlow

    /** The id of the playback session being played (its AudioSession's uuid); null when nothing is. */
    val sessionId: String?
        get() = engine.currentPlayableFlow.value?.session?.uuid

    fun getPositionFlow(): Flow<Long?> {
        val snapshotFlow = engine.playbackSnapshotFlow
        return snapshotFlow.map { it?.position }
    }

    /**
     * Where the player stands in the document, as the audio player screen's state case reads it
     * (CaseToViewAudioPlayerState): the [PlayerProgress] of each snapshot (the session's chapters,
     * the time played and left in ms) and whether the player is still setting the media up
     * (buffering); a zero progress while there is no snapshot.
     */
    fun positionFlow(): Flow<PlaybackPosition> = engine.playbackSnapshotFlow.map { snapshot ->
        if (snapshot == null) {
            PlaybackPosition(PlayerProgress(emptyList(), 0L, 0L), false)
        } else {
            val chapters = snapshot.session.chapters.filterIsInstance<AudioChapterEntity>()
                .sortedWith(compareBy({ it.partNumber }, { it.startTimeMs }))
            PlaybackPosition(
                PlayerProgress(chapters, snapshot.position, (snapshot.duration - snapshot.position).coerceAtLeast(0L)),
                snapshot.state == PlaybackState3.INITIALIZING,
            )
        }
    }

    /** The duration of the document playing in ms, null while there is no snapshot. */
    fun getDurationFlow(): Flow<Long?> {
        val snapshotFlow = engine.playbackSnapshotFlow
        return snapshotFlow.map { it?.duration }
    }

    suspend fun play() {
        Logger.logInfoWithTag("AudioPlayerImpl", "Playing")
        // The player is touched on mainContext only.
        withContext(engine.mainContext) {
            val player = engine.player ?: return@withContext
            engine.pendingRequest = SeekMode.PLAY
            // The request is published (AudioPlayerImpl.sessionFlow) before the player is told to play.
            engine.sessionFlow.value = AudioPlayerImpl.buildSessionEvent(engine, SeekMode.PLAY, player.currentPosition)
            player.play()
        }
        engine.refreshSession()
    }

    /**
     * Pauses the player, the counterpart of [play]: the player is touched on mainContext only and
     * the request is reported as [SeekMode.PAUSE] with the playback event it causes.
     */
    suspend fun pause() {
        withContext(engine.mainContext) {
            val player = engine.player ?: return@withContext
            engine.pendingRequest = SeekMode.PAUSE
            // The pause event is published before the player is told to stop playing.
            engine.sessionFlow.value = AudioPlayerImpl.buildSessionEvent(engine, SeekMode.PAUSE, player.currentPosition)
            player.pause()
        }
        engine.refreshSession()
    }

    /** Stops playback (the sign-out stops it), and with clear empties the player's queue too. */
    suspend fun stop(clear: Boolean) {
        withContext(engine.mainContext) {
            val player = engine.player ?: return@withContext
            player.stop()
            if (clear) player.clearMediaItems()
        }
        engine.refreshSession()
    }

    /**
     * The app's state of what plays now: each snapshot of the engine as an [AudioPlaybackState]
     * (toPlayerState), null while there is no snapshot.
     */
    fun audioState(): Flow<AudioPlaybackState?> {
        val snapshotFlow = engine.playbackSnapshotFlow
        return snapshotFlow.map { it?.toPlayerState() }
    }

    /**
     * Whether the player plays: true while the engine's snapshot is [PlaybackState3.PLAYING], false
     * for every other state and while there is no snapshot.
     */
    val isPlayingFlow: Flow<Boolean>
        get() = engine.playbackSnapshotFlow.map { it?.state == PlaybackState3.PLAYING }

    /** The engine this controller commands: its dispatcher and its media controller. */
    val audioPlayer: AudioPlayerImpl
        get() = engine

    suspend fun refreshTitle() {
        engine.refreshSession()
        val snapshotFlow = engine.playbackSnapshotFlow
        // Suspends until the first snapshot arrives. A null snapshot clears currentTitle.
        val snapshot = snapshotFlow.first()
        currentTitle = if (snapshot == null) null else snapshot.session.uuid
    }

    suspend fun seekToChapter(chapterIndex: Int) {
        Logger.logInfoWithTag("AudioPlayerImpl", "Seeking to chapter index $chapterIndex")
        withContext(engine.mainContext, AudioPlayerContinuation(engine, chapterIndex, null, 5) as suspend CoroutineScope.() -> Any?)
    }

    suspend fun seekToChapterPosition(chapter: Int, position: Long) {
        Logger.logInfoWithTag("AudioPlayerImpl", "Seeking to chapter $chapter position $position")
        withContext(engine.mainContext) {
            val player = engine.player ?: return@withContext
            engine.pendingRequest = SeekMode.GO_TO_CHAPTER
            player.seekTo(chapter, position)
        }
    }

    suspend fun seekToPosition(position: Long) {
        Logger.logInfoWithTag("AudioPlayerImpl", "Seeking to global position $position")
        withContext(engine.mainContext) {
            val player = engine.player ?: return@withContext
            engine.pendingRequest = SeekMode.SEEK
            engine.seekToGlobalPosition(player, position, engine.currentPlayableFlow.value?.chapters)
        }
    }

    /**
     * Unlike loadMedia, this saves the playable without switching to mainContext.
     */
    suspend fun restoreMedia(session: AudioSession) {
        val playable = session.toPlayable() ?: return
        engine.playablesById[playable.docId] = playable
        currentTitle = session.uuid
    }
}

/** The time played ([elapsedMs]) and left ([remainingMs]) of the document playing, with its audio [chapters] in playing order. */
data class PlayerProgress(val chapters: List<AudioChapterEntity>, val elapsedMs: Long, val remainingMs: Long)

/** One position of the player: its [progress], and whether it is buffering. */
data class PlaybackPosition(val progress: PlayerProgress, val isBuffering: Boolean)
