package com.solvirel.controller.audioplayer

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommand
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.solvirel.app.MainMenuActivity
import com.solvirel.app.reader0.R
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import unnamed.AppContainer
import unnamed.AudioPlaybackListener
import unnamed.CustomLoadErrorHandlingPolicy
import unnamed.DeviceMonitor
import unnamed.DownloadPolicy
import unnamed.EverandMediaSourceFactory
import unnamed.HttpRequestFactory
import unnamed.Logger
import unnamed.OfflineAudioDrmSource
import unnamed.PlaybackServiceCases
import unnamed.ResourceUtils
import unnamed.SuspendingInvoker
import unnamed.TokenRefreshCoordinator

/**
 * The app's playback service: holds the Media3 ExoPlayer that plays the audio and the MediaSession through
 * which AudioPlayerImpl's MediaController, the media notification and the system's media controls reach it.
 *
 * The ExoPlayer is built off the main thread on [playerInitThread], which is also its playback thread; until
 * it is ready the session holds a [PlaceholderPlayer] that keeps what the controller queues and hands it over.
 * A player that fails its health check is rebuilt ([scheduleRetry]); an exception that escapes the player
 * thread rebuilds the thread and the player.
 */
class AudioPlaybackService : MediaSessionService() {

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /** Jobs of the service on the main thread; cancelled when the service is destroyed. */
    @JvmField
    val cleanupScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    @JvmField
    var mediaSession: MediaSession? = null

    /** The player of [mediaSession] once built; null before that and after [releasePlayer]. */
    @JvmField
    var exoPlayer: ExoPlayer? = null

    @JvmField
    var trackSelector: DefaultTrackSelector? = null

    /** The player of [mediaSession] while no ExoPlayer is ready. */
    @JvmField
    var placeholderPlayer: PlaceholderPlayer? = null

    /** The thread the ExoPlayer is built on and plays on. */
    lateinit var playerInitThread: HandlerThread

    /** [playerInitThread], or null before it is created. */
    val playerThread: HandlerThread?
        get() = if (::playerInitThread.isInitialized) playerInitThread else null

    /** Runs work on [playerInitThread]. */
    lateinit var playerInitDispatcher: CoroutineDispatcher

    /** The pending task that installs the player thread's exception handler; cleared once it has run. */
    @JvmField
    var restoreHandlerTask: Runnable? = null

    /** The ExoPlayer being built; replaced when a rebuild starts after the current one expired. */
    @Volatile
    @JvmField
    var exoPlayerHolder = PlayerHolder()

    /** Completed with the ExoPlayer once it is attached, or with the error that stopped its build. */
    val playerReady: CompletableDeferred<ExoPlayer>
        get() = exoPlayerHolder.deferred

    /** Set while a retry of the player build runs, so retries never run at once. */
    @JvmField
    val retryAttempted = AtomicBoolean(false)

    /** Retries scheduled since the last successful build or thread rebuild. */
    @JvmField
    val retryCount = AtomicInteger(0)

    /** Set while the player thread is being rebuilt. */
    @JvmField
    val shutdownRequested = AtomicBoolean(false)

    @JvmField
    var exoPlayerRetryJob: Job? = null

    /** Where the player stands, for the logs: NOT_READY until an ExoPlayer is attached, then its state. */
    @Volatile
    @JvmField
    var playerState: String = "NOT_READY"

    val deviceMonitor: DeviceMonitor
        get() = AppContainer.component.deviceMonitorProvider.get() as DeviceMonitor

    /** The cases the service runs for the system's media controls and the session's end. */
    val domainAccessor: PlaybackServiceCases by lazy {
        val component = AppContainer.component
        PlaybackServiceCases(
            component.annotationBlockCoordinatorWithPlaybackAction(),
            component.deeplinkNavigationCoroutineVariant7(),
            component.audioPlayerControllerProvider.get(),
        )
    }

    /** The playback speed of the player, or of the placeholder while no player is ready. */
    val playbackSpeed: Float
        get() = exoPlayer?.playbackParameters?.speed ?: placeholderPlayer?.parameters?.speed ?: 1f

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /** Records the player's state ([updatePlaybackState]) and logs its audio tracks. */
    private val playerListener: Player.Listener = AudioPlaybackListener(this)

    override fun onCreate() {
        super.onCreate()
        startPlayerThread("player thread")
        val placeholder = PlaceholderPlayer()
        placeholderPlayer = placeholder
        val openPlayer = Intent.makeMainActivity(ComponentName(this, MainMenuActivity::class.java))
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .setAction(OPEN_AUDIO_PLAYER)
        mediaSession = MediaSession.Builder(this, placeholder)
            .setSessionActivity(
                PendingIntent.getActivity(this, 0, openPlayer, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT),
            )
            .build()
        setListener(object : MediaSessionService.Listener {
            override fun onForegroundServiceStartNotAllowedException() {
                onForegroundStartRefused()
            }
        })
        watchMeteredNetwork()
        initializePlayer()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

    override fun onTaskRemoved(rootIntent: Intent?) {
        try {
            exoPlayer?.pause()
            Logger.logDebugWithTag(TAG, "Player paused on task removed")
        } catch (e: Exception) {
            Logger.logError(e, TAG, "Failed to pause player on task removed")
        }
        super.onTaskRemoved(rootIntent)
    }

    override fun onDestroy() {
        networkCallback?.let { getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(it) }
        networkCallback = null
        releaseAll()
        super.onDestroy()
    }

    /**
     * The media buttons the session offers controllers such as Android Auto: skip back and skip
     * forward, by the player's seek increments.
     */
    fun getMediaButtonPreferences(): List<CommandButton> = listOf(
        CommandButton.Builder(CommandButton.ICON_SKIP_BACK)
            .setPlayerCommand(Player.COMMAND_SEEK_BACK)
            .setDisplayName(getString(R.string.audio_skip_back_action))
            .build(),
        CommandButton.Builder(CommandButton.ICON_SKIP_FORWARD)
            .setPlayerCommand(Player.COMMAND_SEEK_FORWARD)
            .setDisplayName(getString(R.string.audio_skip_fwd_action))
            .build(),
    )

    /** Records the playback state of the ExoPlayer in [playerState]. */
    fun updatePlaybackState(state: Int) {
        playerState = when (state) {
            Player.STATE_IDLE -> "IDLE"
            Player.STATE_BUFFERING -> "BUFFERING"
            Player.STATE_READY -> "READY"
            Player.STATE_ENDED -> "ENDED"
            else -> state.toString()
        }
    }

    /**
     * Builds the ExoPlayer: [maxBufferMs] of audio buffered ahead at most, and playback starts once
     * [minBufferMs] are buffered. Plays on [playerInitThread]; its application thread is the main thread.
     * Its sources come from [createMediaSourceFactory].
     */
    fun createPlayer(maxBufferMs: Int, minBufferMs: Int): ExoPlayer {
        val selector = DefaultTrackSelector(this)
        val playbackBufferMs = minOf(minBufferMs, maxBufferMs)
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                maxBufferMs,
                maxBufferMs,
                playbackBufferMs,
                maxOf(playbackBufferMs, minOf(DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS, maxBufferMs)),
            )
            .build()
        val player = ExoPlayer.Builder(this)
            .setLooper(Looper.getMainLooper())
            .setPlaybackLooper(playerInitThread.looper)
            .setTrackSelector(selector)
            .setLoadControl(loadControl)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
                    .build(),
                true,
            )
            .setHandleAudioBecomingNoisy(true)
            .setMediaSourceFactory(createMediaSourceFactory())
            .build()
        trackSelector = selector
        return player
    }

    /**
     * The app's media source factory: it reads each item's audio request (AudioPlayerImpl's
     * "request" and "is_downloaded" extras). A downloaded title plays from the audio cache manager's
     * download cache; a streamed one reads the download cache, then the playback cache, then the
     * network through the app's HTTP client. Load errors are retried as the device's network allows.
     */
    private fun createMediaSourceFactory(): EverandMediaSourceFactory {
        val component = AppContainer.component
        val ioContext = ResourceUtils.ioContext(component.resourceModule)
        val tokenSource = component.audiobookTokenRepoProvider.get() as OfflineAudioDrmSource
        return EverandMediaSourceFactory(
            application,
            component.audioPlayerControllerProvider.get().cacheManager,
            DownloadPolicy(),
            TokenRefreshCoordinator(SuspendingInvoker(tokenSource), ioContext),
            HttpRequestFactory(component.okHttpClientProvider.get() as OkHttpClient),
            CustomLoadErrorHandlingPolicy(deviceMonitor),
            ioContext,
        )
    }

    /**
     * Makes [player] the player of [mediaSession] on the main thread: what the placeholder holds is handed
     * over to it, [playerReady] completes and a health check follows.
     */
    fun attachPlayer(player: ExoPlayer) {
        runOnMain {
            val session = mediaSession
            if (session == null) {
                // The service was shut down while the player was being built.
                player.release()
                return@runOnMain
            }
            val previous = exoPlayer
            if (previous != null && previous !== player) {
                // A newer build replaces the player the session holds: it takes over where that one stands.
                PlaceholderPlayer.takingOver(previous).handOverTo(player)
                previous.removeListener(playerListener)
            }
            val placeholder = placeholderPlayer
            if (placeholder != null) {
                placeholder.handOverTo(player)
                placeholderPlayer = null
            }
            player.addListener(playerListener)
            exoPlayer = player
            session.player = player
            placeholder?.release()
            if (previous != null && previous !== player) previous.release()
            updatePlaybackState(player.playbackState)
            applyMeteredNetwork()
            if (!exoPlayerHolder.deferred.complete(player)) {
                exoPlayerHolder = PlayerHolder().also { it.deferred.complete(player) }
            }
            Logger.logInfoWithTag(TAG, "ExoPlayer attached to the media session")
            cleanupScope.launch {
                delay(HEALTH_CHECK_DELAY_MS)
                checkPlayerHealth()
            }
        }
    }

    /** Schedules a rebuild of the player when it is not usable: not built, released, or its thread gone. */
    fun checkPlayerHealth() {
        val player = exoPlayer
        val healthy = exoPlayerHolder.isReady() && player != null && !player.isReleased &&
            playerThread?.isAlive == true
        if (healthy) {
            retryCount.set(0)
        } else {
            scheduleRetry("player unhealthy (state $playerState)")
        }
    }

    /**
     * Rebuilds the player after a delay that grows with each attempt, unless it has become usable in the
     * meantime or another retry runs; gives up after [MAX_RETRIES] attempts.
     */
    fun scheduleRetry(reason: String) {
        val attempt = retryCount.incrementAndGet()
        if (attempt > MAX_RETRIES) {
            Logger.logErrorMessage(TAG, "Giving up ExoPlayer retry after $MAX_RETRIES attempts: $reason")
            return
        }
        Logger.logWarningWithTag(TAG, "Scheduling ExoPlayer retry #$attempt: $reason")
        exoPlayerRetryJob?.cancel()
        exoPlayerRetryJob = cleanupScope.launch {
            delay(RETRY_DELAY_MS * attempt)
            val player = exoPlayer
            if (exoPlayerHolder.isReady() && player != null && !player.isReleased && playerThread?.isAlive == true) {
                Logger.logInfoWithTag(TAG, "Skipping ExoPlayer retry #$attempt - player already ready")
                return@launch
            }
            if (!retryAttempted.compareAndSet(false, true)) return@launch
            try {
                retryPlayerInit(this@AudioPlaybackService)
            } catch (e: Exception) {
                Logger.reportError(e, TAG, "Retry initialization failed")
            } finally {
                retryAttempted.set(false)
            }
        }
    }

    /**
     * Releases the ExoPlayer ([reason] for the log): the session falls back to a placeholder holding the
     * released player's queue, position and play state, for the next player to take over.
     */
    fun releasePlayer(reason: String) {
        runOnMain {
            val player = exoPlayer ?: return@runOnMain
            Logger.logInfoWithTag(TAG, "Releasing ExoPlayer: $reason")
            val placeholder = PlaceholderPlayer.takingOver(player)
            placeholderPlayer = placeholder
            mediaSession?.player = placeholder
            player.removeListener(playerListener)
            player.release()
            exoPlayer = null
            trackSelector = null
            playerState = "NOT_READY"
        }
    }

    /** Removes the pending install of the player thread's exception handler. */
    fun cancelPlayerRestore() {
        val task = restoreHandlerTask ?: return
        if (::playerInitThread.isInitialized) Handler(playerInitThread.looper).removeCallbacks(task)
        restoreHandlerTask = null
    }

    /** Ends the service ([reason] for the log): session and players are released and the service stops. */
    fun shutdown(reason: String) {
        Logger.logWarningWithTag(TAG, "Shutting down audio playback service: $reason")
        runOnMain {
            releaseAll()
            stopSelf()
        }
    }

    private fun releaseAll() {
        cancelPlayerRestore()
        exoPlayerRetryJob?.cancel()
        exoPlayerRetryJob = null
        try {
            mediaSession?.release()
            mediaSession = null
        } catch (e: Exception) {
            Logger.logError(e, TAG, "Failed to release mediaSession during shutdown")
        }
        try {
            exoPlayer?.let {
                it.removeListener(playerListener)
                if (!it.isReleased) it.release()
            }
            exoPlayer = null
        } catch (e: Exception) {
            Logger.logError(e, TAG, "Failed to cleanup exoPlayer during shutdown")
        }
        try {
            placeholderPlayer?.release()
            placeholderPlayer = null
        } catch (e: Exception) {
            Logger.logError(e, TAG, "Failed to release placeholderPlayer during shutdown")
        }
        playerThread?.quitSafely()
        cleanupScope.cancel()
    }

    /** Builds the ExoPlayer on [playerInitThread] with buffers fitted to the playback speed. */
    private fun initializePlayer() {
        val speed = exoPlayer?.playbackParameters?.speed ?: placeholderPlayer?.parameters?.speed ?: 1f
        val maxBufferMs = getMaxBufferForSpeed(speed)
        val minBufferMs = getMinBufferForSpeed(speed)
        Logger.logInfoWithTag(
            TAG,
            "Initializing ExoPlayer with optimized buffer - Duration: ${maxBufferMs}ms, Playback: ${minBufferMs}ms for speed: ${speed}x",
        )
        cleanupScope.launch(playerInitDispatcher) {
            try {
                attachPlayer(createPlayer(maxBufferMs, minBufferMs))
            } catch (e: Throwable) {
                Logger.reportError(e, TAG, "Failed to initialize ExoPlayer")
                if (!playerReady.isCompleted) playerReady.completeExceptionally(e)
                shutdown("initialization failure")
            }
        }
    }

    /**
     * Starts a new [playerInitThread] named [name] and its dispatcher. An exception that escapes the thread
     * (it ends the thread's looper) rebuilds the thread and the player.
     */
    private fun startPlayerThread(name: String) {
        val thread = HandlerThread(name)
        thread.start()
        playerInitThread = thread
        playerInitDispatcher = Handler(thread.looper).asCoroutineDispatcher()
        val handler = Thread.UncaughtExceptionHandler { _, e ->
            Logger.reportError(e, TAG, "Exception escaped the player thread")
            if (!shutdownRequested.compareAndSet(false, true)) {
                Logger.logWarningWithTag(TAG, "Skipping playerInitThread rebuild — one already in flight")
            } else {
                cleanupScope.launch { rebuildPlayerThread() }
            }
        }
        val task = Runnable {
            thread.uncaughtExceptionHandler = handler
            restoreHandlerTask = null
        }
        restoreHandlerTask = task
        Handler(thread.looper).post(task)
    }

    /** Replaces a dead player thread and builds the player again on the new one. */
    private fun rebuildPlayerThread() {
        try {
            Logger.logErrorMessage(TAG, "Rebuilding playerInitThread after an exception escaped the player thread")
            exoPlayerRetryJob?.cancel()
            exoPlayerRetryJob = null
            retryAttempted.set(false)
            releasePlayer("player thread ended")
            startPlayerThread("player thread")
            if (exoPlayerHolder.isExpired()) exoPlayerHolder = PlayerHolder()
            retryCount.set(0)
            initializePlayer()
        } catch (e: Exception) {
            Logger.reportError(e, TAG, "Failed to rebuild playerInitThread")
        } finally {
            shutdownRequested.set(false)
        }
    }

    /** Follows whether the network is metered: a metered one plays the lowest bitrate, see [applyMeteredNetwork]. */
    private fun watchMeteredNetwork() {
        val manager = getSystemService(ConnectivityManager::class.java) ?: return
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                val metered = !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                mainHandler.post {
                    if (meteredNetwork != metered) {
                        meteredNetwork = metered
                        applyMeteredNetwork()
                    }
                }
            }

            override fun onLost(network: Network) {
                mainHandler.post {
                    if (meteredNetwork) {
                        meteredNetwork = false
                        applyMeteredNetwork()
                    }
                }
            }
        }
        try {
            manager.registerDefaultNetworkCallback(callback)
            networkCallback = callback
        } catch (e: SecurityException) {
            Logger.logError(e, TAG, "Cannot watch the network")
        }
    }

    private var meteredNetwork = false

    private fun applyMeteredNetwork() {
        val selector = trackSelector ?: return
        if (meteredNetwork) {
            Logger.logInfoWithTag(TAG, "Network is metered \u2014 forcing lowest bitrate")
        } else {
            Logger.logInfoWithTag(TAG, "Network is unmetered or offline \u2014 enabling adaptive bitrate")
        }
        selector.setParameters(selector.buildUponParameters().setForceLowestBitrate(meteredNetwork))
    }

    /**
     * The system refused to start the service in the foreground: every connected controller is told with a
     * "service_error" command, and the service stops.
     */
    private fun onForegroundStartRefused() {
        Logger.logFatalTagged(
            TAG,
            "ForegroundServiceStartNotAllowedException occurred. Player State: $playerState, DeviceStatus: ${deviceMonitor.getJson()}",
        )
        mediaSession?.let { session ->
            for (controller in session.connectedControllers) {
                val extras = Bundle()
                extras.putString("error_message", "Failed to continue audio playback in background.")
                session.sendCustomCommand(controller, SessionCommand(SERVICE_ERROR, extras), Bundle.EMPTY)
            }
        }
        stopSelf()
    }

    private inline fun runOnMain(crossinline block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post { block() }
    }

    /** The ExoPlayer of one build: awaited by those who need it, expired once it failed or was released. */
    class PlayerHolder {
        @JvmField
        val deferred = CompletableDeferred<ExoPlayer>()

        /** Whether the build has delivered a player. */
        @OptIn(ExperimentalCoroutinesApi::class)
        fun isReady(): Boolean = deferred.isCompleted && deferred.getCompletionExceptionOrNull() == null

        /** The built player; throws while it is not built or when the build failed. */
        @OptIn(ExperimentalCoroutinesApi::class)
        fun get(): ExoPlayer = deferred.getCompleted()

        suspend fun awaitPlayer(): ExoPlayer = deferred.await()

        /** Whether this build failed or its player has been released. */
        fun isExpired(): Boolean = deferred.isCompleted && (!isReady() || get().isReleased)
    }

    /**
     * The session's player while no ExoPlayer is ready: takes what a controller queues (items, position,
     * play state, speed, volume) without playing it, and hands it over to the ExoPlayer ([handOverTo]).
     */
    class PlaceholderPlayer : SimpleBasePlayer(Looper.getMainLooper()) {
        private var items: List<MediaItem> = emptyList()
        private var index = 0
        private var positionMs = 0L
        private var playWhenReady = false
        private var prepared = false
        private var volume = 1f
        var parameters: PlaybackParameters = PlaybackParameters.DEFAULT
            private set

        override fun getState(): SimpleBasePlayer.State = SimpleBasePlayer.State.Builder()
            .setAvailableCommands(COMMANDS)
            .setPlaylist(items.mapIndexed { i, item -> SimpleBasePlayer.MediaItemData.Builder(i).setMediaItem(item).build() })
            .setCurrentMediaItemIndex(if (items.isEmpty()) C.INDEX_UNSET else index)
            .setContentPositionMs(positionMs)
            .setPlayWhenReady(playWhenReady, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
            .setPlaybackState(Player.STATE_IDLE)
            .setPlaybackParameters(parameters)
            .setVolume(volume)
            .build()

        override fun handleSetMediaItems(mediaItems: MutableList<MediaItem>, startIndex: Int, startPositionMs: Long): ListenableFuture<*> {
            items = ArrayList(mediaItems)
            index = if (startIndex == C.INDEX_UNSET) 0 else startIndex
            positionMs = if (startPositionMs == C.TIME_UNSET) 0L else startPositionMs
            return Futures.immediateVoidFuture()
        }

        override fun handleRemoveMediaItems(fromIndex: Int, toIndex: Int): ListenableFuture<*> {
            items = items.filterIndexed { i, _ -> i < fromIndex || i >= toIndex }
            if (index >= toIndex) {
                index -= toIndex - fromIndex
            } else if (index >= items.size) {
                index = 0
                positionMs = 0L
            }
            return Futures.immediateVoidFuture()
        }

        override fun handlePrepare(): ListenableFuture<*> {
            prepared = true
            return Futures.immediateVoidFuture()
        }

        override fun handleStop(): ListenableFuture<*> {
            prepared = false
            return Futures.immediateVoidFuture()
        }

        override fun handleSetPlayWhenReady(playWhenReady: Boolean): ListenableFuture<*> {
            this.playWhenReady = playWhenReady
            return Futures.immediateVoidFuture()
        }

        override fun handleSeek(mediaItemIndex: Int, positionMs: Long, seekCommand: Int): ListenableFuture<*> {
            if (mediaItemIndex != C.INDEX_UNSET) index = mediaItemIndex
            this.positionMs = if (positionMs == C.TIME_UNSET) 0L else positionMs
            return Futures.immediateVoidFuture()
        }

        override fun handleSetPlaybackParameters(playbackParameters: PlaybackParameters): ListenableFuture<*> {
            parameters = playbackParameters
            return Futures.immediateVoidFuture()
        }

        override fun handleSetVolume(volume: Float): ListenableFuture<*> {
            this.volume = volume
            return Futures.immediateVoidFuture()
        }

        override fun handleRelease(): ListenableFuture<*> = Futures.immediateVoidFuture()

        /** Gives [player] what this placeholder holds. */
        fun handOverTo(player: Player) {
            player.playbackParameters = parameters
            player.volume = volume
            if (items.isNotEmpty()) {
                player.setMediaItems(items, index.coerceIn(0, items.size - 1), positionMs)
                if (prepared) player.prepare()
            }
            player.playWhenReady = playWhenReady
        }

        companion object {
            private val COMMANDS = Player.Commands.Builder()
                .addAll(
                    Player.COMMAND_PLAY_PAUSE,
                    Player.COMMAND_PREPARE,
                    Player.COMMAND_STOP,
                    Player.COMMAND_RELEASE,
                    Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM,
                    Player.COMMAND_SEEK_TO_MEDIA_ITEM,
                    Player.COMMAND_SEEK_TO_DEFAULT_POSITION,
                    Player.COMMAND_SET_SPEED_AND_PITCH,
                    Player.COMMAND_GET_CURRENT_MEDIA_ITEM,
                    Player.COMMAND_GET_TIMELINE,
                    Player.COMMAND_SET_MEDIA_ITEM,
                    Player.COMMAND_CHANGE_MEDIA_ITEMS,
                    Player.COMMAND_GET_VOLUME,
                    Player.COMMAND_SET_VOLUME,
                )
                .build()

            /** A placeholder holding where [player] stands: its queue, item, position and play state. */
            fun takingOver(player: Player): PlaceholderPlayer {
                val placeholder = PlaceholderPlayer()
                placeholder.items = (0 until player.mediaItemCount).map { player.getMediaItemAt(it) }
                placeholder.index = player.currentMediaItemIndex.coerceAtLeast(0)
                placeholder.positionMs = player.currentPosition.coerceAtLeast(0L)
                placeholder.playWhenReady = player.playWhenReady
                placeholder.prepared = player.playbackState != Player.STATE_IDLE
                placeholder.parameters = player.playbackParameters
                placeholder.volume = player.volume
                return placeholder
            }
        }
    }

    companion object {
        private const val TAG = "AudioPlaybackService"
        private const val OPEN_AUDIO_PLAYER = "com.solvirel.app.OPEN_AUDIO_PLAYER"
        private const val SERVICE_ERROR = "service_error"
        private const val HEALTH_CHECK_DELAY_MS = 2000L
        private const val RETRY_DELAY_MS = 1000L
        private const val MAX_RETRIES = 3

        /**
         * How much audio the player buffers ahead at [speed]: the library's default, scaled up for faster
         * playback, which uses up the buffer sooner.
         */
        @JvmStatic
        fun getMaxBufferForSpeed(speed: Float): Int =
            (DefaultLoadControl.DEFAULT_MAX_BUFFER_MS * speed.coerceAtLeast(1f)).toInt()

        /** How much audio must be buffered before playback starts at [speed], scaled like [getMaxBufferForSpeed]. */
        @JvmStatic
        fun getMinBufferForSpeed(speed: Float): Int =
            (DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS * speed.coerceAtLeast(1f)).toInt()

        /**
         * Builds the player of [service] again: a player still held is released first, and an expired build
         * is replaced by a new one.
         */
        @JvmStatic
        fun retryPlayerInit(service: AudioPlaybackService) {
            Logger.logInfoWithTag(TAG, "Retrying ExoPlayer initialization (attempt ${service.retryCount.get()})")
            service.releasePlayer("retry")
            if (service.exoPlayerHolder.deferred.isCompleted) {
                service.exoPlayerHolder = PlayerHolder()
            }
            service.initializePlayer()
        }
    }
}
