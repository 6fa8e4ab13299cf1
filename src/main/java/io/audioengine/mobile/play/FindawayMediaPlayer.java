package io.audioengine.mobile.play;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.preference.PreferenceManager;

import com.google.android.exoplayer.a.b_2;
import com.google.android.exoplayer.e_2;
import com.google.android.exoplayer.g_2;
import com.google.android.exoplayer.k;
import com.google.android.exoplayer.m;
import com.google.android.exoplayer.v;

import h.a.a_2;

import io.audioengine.listening.AudioEngineInfo;
import io.audioengine.listening.ListeningSource;
import io.audioengine.listening.ListeningTracker;
import io.audioengine.listening.SystemInfo;
import io.audioengine.mobile.Chapter;
import io.audioengine.mobile.Content;
import io.audioengine.mobile.DownloadStatus;
import io.audioengine.mobile.PlaybackEvent;
import io.audioengine.mobile.SessionProvider;
import io.audioengine.mobile.persistence.util.StorageUtils;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rx.f_2;

/**
 * Plays chapters through ExoPlayer and reports playback events and listening progress.
 *
 */
public class FindawayMediaPlayer
        implements AudioManager.OnAudioFocusChangeListener,
        g_2.c_2,
        ListeningSource,
        f_2<List<io.audioengine.mobile.Chapter>>,
        k.a_2 {

    /**
     * Index of the audio renderer.
     */
    public static final int TYPE_AUDIO = 0;

    /**
     * This must match the length of the renderer array built by ExtractorRendererBuilder.
     */
    private static final int RENDERER_COUNT = 1;

    private static final int RENDERER_BUILDING_STATE_IDLE = 1;
    private static final int RENDERER_BUILDING_STATE_BUILDING = 2;
    private static final int RENDERER_BUILDING_STATE_BUILT = 3;

    private final Context context;
    private final SharedPreferences sharedPreferences;
    private final PowerManager powerManager;
    private final ListeningTracker listeningTracker;
    private final AudioManager audioManager;
    /**
     * Progress ticks run on their own thread, so the once-per-second broadcast never queues behind
     * player work.
     */
    private final HandlerThread progressBroadcastThread;
    private final Handler progressBroadcastHandler;

    private g_2 mExoPlayer;
    private ExtractorRendererBuilder extractorRendererBuilder;
    private int mRendererBuildingState;
    private boolean focusPause;

    private float currentSpeed;
    private boolean seeking;
    private int previousState;

    /**
     * This is one shared instance, so removeCallbacks can cancel any pending tick.
     */
    private Runnable progressUpdate = new Runnable() {

        public void run() {
            broadcastProgress();
        }
    };
    private final HandlerThread findawayMediaPlayerThread;
    private final Handler findawayMediaPlayerHandler;
    private io.audioengine.mobile.Chapter chapter;
    private List<io.audioengine.mobile.Chapter> chapters;
    private io.audioengine.mobile.Content content;
    private SessionProvider sessionProvider;
    private PlayerEventBus eventBus;
    private PlayerStateBus stateBus;
    private v mAudioTrackRenderer;

    /**
     * Create a new instance.
     *
     * @param sharedPreferences {@code SharedPreferences} to determine audio focus state.
     * @param sessionProvider   An instance of {@code SessionProvider}.
     * @param audioManager      An instance of {@code AudioManager}.
     * @param powerManager      An instance of {@code PowerManager}.
     * @param eventBus          An instance of PlayerEventBus
     * @param stateBus          An instance of PlayerStateBus
     */
    public FindawayMediaPlayer(Context context, SharedPreferences sharedPreferences, SessionProvider
            sessionProvider, AudioManager audioManager, PowerManager powerManager, PlayerEventBus
            eventBus, PlayerStateBus stateBus) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        this.sessionProvider = sessionProvider;
        this.audioManager = audioManager;
        this.powerManager = powerManager;
        a_2.a("Constructing player.");

        // The thread is started before getLooper() is called, since the handler needs a running
        // looper.
        findawayMediaPlayerThread = new HandlerThread("FindawayMediaPlayer");
        findawayMediaPlayerThread.start();
        findawayMediaPlayerHandler = new Handler(findawayMediaPlayerThread.getLooper());

        progressBroadcastThread = new HandlerThread("FindawayMediaPlayer:ProgressBroadcast");
        progressBroadcastThread.start();
        progressBroadcastHandler = new Handler(progressBroadcastThread.getLooper());

        listeningTracker = new ListeningTracker(this.context, this);
        a_2.a("Starting listening tracker...");
        listeningTracker.start();
        // The constructor blocks until the player thread has created the player. The wait is at
        // most 30 seconds, and an interruption is only printed before construction continues.
        final CountDownLatch playerLatch = new CountDownLatch(1);

        // The player is created on the player thread so that its callbacks arrive there.
        findawayMediaPlayerHandler.post(new Runnable() {
            @Override
            public void run() {
                mExoPlayer = g_2.b_2.a(RENDERER_COUNT, 200, 500);
                playerLatch.countDown();
            }
        });
        try {
            playerLatch.await(30, TimeUnit.SECONDS);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }

        mExoPlayer.a(this);
        this.eventBus = eventBus;
        this.stateBus = stateBus;
        // IDLE is announced at construction, before any chapter is loaded.
        stateBus.send(PlayerState.IDLE);
        mRendererBuildingState = RENDERER_BUILDING_STATE_IDLE;
        // previousState holds player states (1 to 5). The building-idle constant is 1, which
        // matches the player's idle state.
        previousState = RENDERER_BUILDING_STATE_IDLE;
        currentSpeed = 1.0f;

    }

    /**
     * Start the player.
     */
    public void start() {
        a_2.a("Start called.");
        // This defaults to true, so focus is managed unless the preference disables it. If focus
        // is refused, playback is not started.
        boolean manageFocus = sharedPreferences.getBoolean("com.findaway.audioengine.playback.MANAGE_AUDIO_FOCUS", true);
        if (manageFocus) {
            if (audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                mExoPlayer.a(true);
            }
        } else {
            mExoPlayer.a(true);
        }
    }


    /**
     * Stop the player.
     *
     * @throws IllegalStateException if the player hasn't started.
     */
    public void stop() throws IllegalStateException {
        mExoPlayer.c();
    }

    /**
     * Pause the player.
     */
    public void pause() {
        mExoPlayer.a(false);
    }

    /**
     * Resume the player.
     */
    public void resume() {
        // Resuming goes through start(), so audio focus is requested again.
        start();
    }

    /**
     * Get the current playback position.
     *
     * @return the position.
     */
    public long getPosition() {
        return mExoPlayer.e();
    }

    /**
     * Get the duration of the loaded chapter.
     *
     * @return the duration.
     */
    public long getDuration() {
        return mExoPlayer.d();
    }

    /**
     * Seek the player to a position (ms).
     *
     * @param timeMS the position to seek to in milliseconds.
     */
    public void seekTo(long timeMS, boolean seeking) {
        a_2.a("Seeking now...");
        // The flag is consumed by the next ready-and-playing callback, which sends SEEK_COMPLETE
        // once and clears it.
        this.seeking = seeking;
        mExoPlayer.a(timeMS);
    }

    /**
     * Set the playback speed of the {@code FindawayMediaPlayer}.
     *
     * @param desiredSpeed A {@code float} representing the speed of playback.
     */
    public void setSpeed(float desiredSpeed) {
        a_2.a("Got request to set speed to %s", desiredSpeed);
        // Speed changes apply only from Android M. Below that the request is ignored, and
        // currentSpeed and getSpeed() keep the old value.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            currentSpeed = desiredSpeed;
            PlaybackParams playbackParams = new PlaybackParams();
            playbackParams.setSpeed(currentSpeed);
            // Message 2 sets the playback params on the audio renderer.
            mExoPlayer.a(mAudioTrackRenderer, 2, playbackParams);
        }
    }

    /**
     * This method provide a UUID used for listening tracking. This is used if the sessionProvider is not an instance
     * of {@code AEMobileService}.
     *
     * @return the UUID as a {@code String}.
     */
    @Override
    public String getUuid() {
        // The UUID is generated once and stored in the default preferences, so every instance
        // reports the same id.
        String uuid = PreferenceManager.getDefaultSharedPreferences(context).getString("AEListenUUID", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("AEListenUUID", uuid).apply();
        }
        return uuid;
    }

    /**
     * This method provides the listening tracker with the sessionId for listen tracking.
     *
     * @return the sessionId as a {@code String}.
     */
    @Override
    public String getSessionId() {
        return sessionProvider.getSessionId();
    }

    /**
     * This method provides the listening tracker with information on the state of the audio output for listen tracking
     *
     * @return the pathToEar as a {@code String}.
     */
    @Override
    public String getPathToEar() {
        String pathToEar;
        try {
            // Bluetooth takes precedence over a wired headset, then the speaker. Any exception
            // reports "Unknown".
            pathToEar = audioManager.isBluetoothA2dpOn() ? "Bluetooth" : audioManager.isWiredHeadsetOn() ? "Wired" : "Speaker";
        } catch (Exception e) {
            a_2.d("Exception getting path to ear: " + e.getMessage());
            pathToEar = "Unknown";
        }

        return pathToEar;
    }

    /**
     * This method provides the listening tracker with information on the state of the screen for listen tracking.
     *
     * @return the screen state as a {@code String}.
     */
    @Override
    public String getScreenState() {
        // isInteractive() replaces isScreenOn() from KitKat Watch on.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT_WATCH) {
            return powerManager.isScreenOn() ? "On" : "Off";
        } else {
            return powerManager.isInteractive() ? "On" : "Off";
        }
    }

    /**
     * This method provides the listening tracker with information on the device and operating system for listen tracking.
     *
     * @return system info as a {@code SystemInfo}.
     */
    @Override
    public SystemInfo getSystemInfo() {
        return new SystemInfo(Build.MODEL, Build.VERSION.RELEASE);
    }

    /**
     * This method provides the listening tracker with information on the version of the AudioEngine API for listen tracking.
     *
     * @return AudioEngineInfo  as a {@code AudioEngineInfo}.
     */
    @Override
    public AudioEngineInfo getAudioEngineInfo() {
        return new AudioEngineInfo(BuildConfig.VERSION_NAME, BuildConfig.AUDIO_ENGINE_API_VERSION);
    }

    /**
     * This method provides the listening tracker with information on the playback speed of current chapter for listen tracking.
     *
     * @return Playback speed as a {@code Float}.
     */
    @Override
    public Float getSpeed() {
        return currentSpeed;
    }

    /**
     * Get the current state of the player.
     *
     * @return see {@code com.google.android.exoplayer.ExoPlayer#getState}
     */
    public int getState() {
        // While renderers are being built, this reports 2 (preparing) whatever the player's own
        // state is.
        if (mRendererBuildingState == RENDERER_BUILDING_STATE_BUILDING) {
            // preparing
            return 2;
        }
        return mExoPlayer.a();
    }

    /**
     * Whether the player will be ready when it reaches a STATE.READY state.
     *
     * @return true if playback will commence as soon as it is ready.
     */
    public boolean getPlayWhenReady() {
        return mExoPlayer.b();
    }

    /**
     * Called when a renderer is built.
     *
     * @param renderers The renderers.
     */
    void onRenderers(v[] renderers) {
        // This is kept so setSpeed can address its message to the audio renderer.
        mAudioTrackRenderer = renderers[TYPE_AUDIO];
        for (int i = 0; i < RENDERER_COUNT; i++) {
            // Null slots are filled so the array passed on has no nulls.
            if (renderers[i] == null) {
                // Convert a null renderer to a dummy renderer.
                renderers[i] = new e_2();
            }
        }

        mExoPlayer.a(renderers);
        mRendererBuildingState = RENDERER_BUILDING_STATE_BUILT;
    }

    /**
     * Provide an instance of playback events
     *
     * @return rx e_2 of PlaybackEvent
     */
    rx.e_2<PlaybackEvent> events() {
        return eventBus.toObserverable();
    }

    PlayerEventBus getEventBus() {
        return eventBus;
    }

    PlayerStateBus getStateBus() {
        return stateBus;
    }

    Handler getMainHandler() {
        return findawayMediaPlayerHandler;
    }

    // Player states: 1 idle, 2 preparing, 3 buffering, 4 ready, 5 ended.
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playState) {
        a_2.a("PLAYER STATE CHANGED! STATE IS NOW " + playState + " Play when ready? " + playWhenReady);
        // Idle cancels pending progress ticks, but unlike paused or ended it does not end the
        // listening session.
        if (playState == 1) {
            eventBus.send(new PlaybackEvent(null, PlaybackEvent.PLAYBACK_STOPPED, false));
            stateBus.send(PlayerState.IDLE);
            progressBroadcastHandler.removeCallbacks(progressUpdate);
        } else if (playState == 2) {
            eventBus.send(new PlaybackEvent(null, PlaybackEvent.PLAYBACK_PREPARING, false));
            stateBus.send(PlayerState.PREPARING);
        } else if (playState == 3) {
            eventBus.send(new PlaybackEvent(null, PlaybackEvent.PLAYBACK_BUFFERING_STARTED, false));
            stateBus.send(PlayerState.BUFFERING);
        } else if (playState == 4) {

            a_2.a("Player READY. PlayWhenReady? %s. Previous state %s",
                    playWhenReady, previousState);

            // Buffering-ended is sent only when the previous callback was buffering (3).
            if (previousState == 3) {
                eventBus.send(new PlaybackEvent(null, PlaybackEvent.PLAYBACK_BUFFERING_ENDED, false));
            }
            if (playWhenReady) {
                // SEEK_COMPLETE is sent before PLAYBACK_STARTED, so listeners see the seek finish
                // first.
                if (seeking == true) {
                    eventBus.send(new PlaybackEvent(null, PlaybackEvent.SEEK_COMPLETE, false));
                    seeking = false;
                }
                eventBus.send(new PlaybackEvent(null, PlaybackEvent.PLAYBACK_STARTED, false));
                stateBus.send(PlayerState.PLAYING);
                // Progress ticks run only while ready and playing. Paused and ended stop them and
                // end listening.
                startProgressBroadcast();
            } else {
                eventBus.send(new PlaybackEvent(null, PlaybackEvent.PLAYBACK_PAUSED, false));
                stateBus.send(PlayerState.PAUSED);
                stopProgressBroadcast();
            }
        } else if (playState == 5) {
            eventBus.send(new PlaybackEvent(null, PlaybackEvent.CHAPTER_PLAYBACK_COMPLETED, false));
            stateBus.send(PlayerState.STOPPED);
            stopProgressBroadcast();
        }

        // This is recorded after handling, so the next callback compares against this state.
        previousState = playState;
    }

    @Override
    public void onPlayWhenReadyCommitted() {
        // ignore
    }

    // ------------------------
    // Audio Focus Handling
    // ------------------------

    /**
     * Called when audio focus is changed.
     *
     * @param focusChange reason.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        a_2.a("Got FOCUS change: " + focusChange);
        boolean manageFocus = sharedPreferences.getBoolean("com.findaway.audioengine.playback.MANAGE_AUDIO_FOCUS", true);
        if (manageFocus) {
            switch (focusChange) {

                // This pauses only when actually playing (state 4 with playWhenReady), and sets
                // focusPause so that only these pauses resume on gain. Ducking is treated as a
                // pause.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    if (getState() == 4 && getPlayWhenReady()) {
                        focusPause = true;
                        pause();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (focusPause) {
                        focusPause = false;
                        resume();
                    }
                    break;
                // On permanent loss focus is abandoned and focusPause stays unset, so a later gain
                // does not resume. A new start() requests focus again.
                case AudioManager.AUDIOFOCUS_LOSS:
                    audioManager.abandonAudioFocus(this);
                    pause();
                    break;
                default:
                // don't care
            }
        }
    }

    // ExoPlayerPlayer Events
    // ----------------------------
    @Override
    public void onPlayerError(com.google.android.exoplayer.f_2 error) {
        a_2.d("Player ExoPlaybackException! %s", error.getMessage());
        // Each load of a chapter gets one retry. The first error reloads and stores a flag under the
        // chapter key plus "-playback-error", for example "k1-playback-error". A later error is
        // reported.
        if ( previousError() ) {
            eventBus.send(new PlaybackEvent(null, PlaybackEvent.UNKNOWN_PLAYBACK_ERROR, true, error.getMessage(), content, chapter));
        }
        else {
            // Reload the chapter and try once more
            load(this.content, this.chapter);
            setPreviousError(true);
            this.start();
        }



    }

    /**
     * Determine if a chapter has experienced a playback error
     *
     * @return true if the current chapter has a recorded playback error
     */
    private boolean previousError() {
        boolean previousError = false;

        // Without a chapter there is no key, so this reports false.
        if ( this.chapter != null ) {
            SharedPreferences prefs = context.getSharedPreferences("PLAYBACK_ERROR", Context.MODE_PRIVATE);
            previousError = prefs.getBoolean(this.chapter.key() + "-playback-error", false);
        }

        return previousError;
    }

    /**
     * Set the playback error status of a chapter.
     */
    private void setPreviousError(boolean playbackError) {
        if ( this.chapter != null ) {
            SharedPreferences prefs = context.getSharedPreferences("PLAYBACK_ERROR", Context.MODE_PRIVATE);
            // commit() writes synchronously, so the flag is in place before the reloaded chapter starts.
            prefs.edit().putBoolean(this.chapter.key() + "-playback-error", playbackError).commit();
        }
    }

    // ExoPlayer AudioTrackRenderer error callbacks

    @Override
    public void onAudioTrackInitializationError(b_2.d_2 e) {
        a_2.d("Player AudioTrack.InitializationException! %s", e.getMessage());
        eventBus.send(new PlaybackEvent(null, PlaybackEvent.UNKNOWN_PLAYBACK_ERROR, true, e.getMessage(), content, chapter));
    }

    @Override
    public void onAudioTrackWriteError(b_2.f_2 e) {
        a_2.d("Player AudioTrack.WriteException! %s", e.getMessage());
        eventBus.send(new PlaybackEvent(null, PlaybackEvent.UNKNOWN_PLAYBACK_ERROR, true, e.getMessage(), content, chapter));
    }

    @Override
    public void onDecoderInitializationError(m.a_2 e) {
        a_2.d("Player MediaCodecTrackRenderer.DecoderInitializationException! %s", e.getMessage());
        eventBus.send(new PlaybackEvent(null, PlaybackEvent.UNKNOWN_PLAYBACK_ERROR, true, e.getMessage(), content, chapter));
    }

    @Override
    public void onCryptoError(MediaCodec.CryptoException e) {
        a_2.d("Player MediaCodec.CryptoException! %s", e.getMessage());
        eventBus.send(new PlaybackEvent(null, PlaybackEvent.UNKNOWN_PLAYBACK_ERROR, true, e.getMessage(), content, chapter));
    }


    // ExoPlayer AudioTrackRenderer callbacks
    @Override
    public void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        // ignore
    }

    @Override
    public void onDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        // ignore
    }



    // ---------------------------
    // Load and start
    // ---------------------------

    /**
     * Load the chapter into the player. After the chapter has been loaded, you still need to call
     * the {@code #start} method to begin playback.
     *
     * @param content The {@code Content} object represented by the json response.
     * @param chapter The {@code Chapter} to load.
     */
    void load(final io.audioengine.mobile.Content content, final io.audioengine.mobile.Chapter chapter) {
        // Content must be set before checkUrl, which uses this.content to build the local file
        // path.
        this.content = content;
        this.chapter = checkUrl(chapter);
        if (previousError()) setPreviousError(false);

        if (this.chapter != null ) {
            a_2.a("Loading %s with key %s", this.chapter.url(), this.chapter.key());

            // The user agent becomes "AudioEngine Android/" plus the version name. A null chapter
            // key selects the unencrypted data source.
            extractorRendererBuilder = new ExtractorRendererBuilder(context, "AudioEngine Android/" + BuildConfig.VERSION_NAME, Uri.parse(this.chapter.url()), this.chapter.key());
            extractorRendererBuilder.buildRenderers(this);
        }
        else {
            a_2.d("The chapter was unable to be played.");
            // The event carries the chapter as passed in, which may be null.
            eventBus.send(new PlaybackEvent(null, PlaybackEvent.CHAPTER_NOT_FOUND, true, "The chapter was null or not found.", content, chapter));
        }


    }

    /**
     * Checks the status or the specified chapter
     *
     * @param chapter The {@code Chapter} to check
     * @return The chapter that is either verified, or local.
     */
    private Chapter checkUrl(Chapter chapter)
    {
        // Downloaded chapters without a local url are played from local storage
        if ( chapter != null && chapter.downloadStatus().equals(DownloadStatus.DOWNLOADED)) {

            // Downloaded chapters with no url, or an https url, are switched to the local file
            // URI. Any other url is kept as it is. getChapterFile also creates the content
            // directory.
            if (chapter.url() == null || chapter.url().startsWith("https")) {
                StorageUtils storageUtils = new StorageUtils(context);
                chapter = chapter.toBuilder().url(Uri.fromFile(storageUtils.getChapterFile(content, chapter)).toString()).build();
                return chapter;
            }
        }

        return chapter;
    }



    // ---------------------------
    // Progress Handling
    // ---------------------------

    private void startProgressBroadcast() {
        // Pending ticks are removed before posting, so only one tick chain ever runs.
        progressBroadcastHandler.removeCallbacks(progressUpdate);
        progressBroadcastHandler.post(progressUpdate);
    }

    private void stopProgressBroadcast() {
        progressBroadcastHandler.removeCallbacks(progressUpdate);
        // Stopping ticks also ends the current listening session.
        listeningTracker.listeningEnded();
    }

    private void broadcastProgress() {
        // Ticks repost themselves only while playing or buffering. In any other state the chain
        // ends by not rescheduling.
        if ((getState() == 4 && getPlayWhenReady()) ||
                getState() == 3) {
            eventBus.send(new PlaybackEvent(null, PlaybackEvent.PLAYBACK_PROGRESS_UPDATE, false, null, content, chapter, getDuration(), getPosition(), 0));
            // The position is converted from milliseconds to whole seconds: 61,500 ms gives 61.
            Long pos = getPosition() / 1000L;
            // A chapter must be loaded here, since its playlist token is read directly.
            listeningTracker.listenToSecond(chapter.playlistToken(), content, chapter, pos);
            // The next tick is scheduled one second later on the progress thread.
            progressBroadcastHandler.postDelayed(progressUpdate, 1000L);
        }
    }

    // ---------------------------
    // Getters
    // ---------------------------
    public io.audioengine.mobile.Chapter getChapter() {
        return chapter;
    }

    public List<io.audioengine.mobile.Chapter> getPlaylist() {
        return chapters;
    }

    public io.audioengine.mobile.Content getContent() {
        return content;
    }

    /**
     * This requires a loaded chapter, because the token is read from it directly.
     */
    public String getPlaylistToken() {
        return chapter.playlistToken();
    }

    // ---------------------------
    // Observable Subscription Management
    // ---------------------------

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(List<io.audioengine.mobile.Chapter> chapters) {
        // The playlist holds the latest emitted list, and stays null until the first emission.
        this.chapters = chapters;
    }

}
