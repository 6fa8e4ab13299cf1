package io.audioengine.mobile;

import android.app.Application;
import android.content.Context;

import h.a.a_2;

import com.norleno.audioengine.config.LogLevel;
import io.audioengine.mobile.persistence.DownloadEngine;
import io.audioengine.mobile.persistence.PersistenceEngine;
import io.audioengine.mobile.play.PlaybackEngine;

/**
 * The AudioEngine class.
 *
 * This class is a singleton.
 */
public class AudioEngine implements SessionProvider {

    /**
     * Static singleton. reset() clears it for every caller at once.
     */
    private static AudioEngine INSTANCE;

    private Context context;

    private String session;

    private LogLevel logLevel;

    ContentEngine mContentEngine;

    AccountEngine mAccountEngine;

    DownloadEngine mDownloadEngine;

    PlaybackEngine mPlaybackEngine;

    PersistenceEngine mPersistenceEngine;

    private static MobileEngineComponent mMobileEngineComponent;

    private a_2.b_2 loggingTree;

    static boolean integrityCheckRunning = false;

    private AudioEngine(Context context, String session, LogLevel logLevel) {
        // Keeps the application context so that a passed Activity is not retained.
        this.context = context.getApplicationContext();
        this.session = session;

        // The null default only affects getLogLevel. The module below receives the raw argument,
        // so a null level adds no HTTP logging.
        if(logLevel == null) {
            this.logLevel = LogLevel.ERROR;
        } else {
            this.logLevel = logLevel;
        }
        // context.getApplicationContext() must be an Application, otherwise the cast throws
        // ClassCastException.
        mMobileEngineComponent = DaggerMobileEngineComponent.builder()
                .applicationModule(new ApplicationModule((Application) context.getApplicationContext()))

                .audioEngineModule(new AudioEngineModule("https://api.audio-service.example/v4/", this, logLevel))
                .build();
        // Fills the package-private engine fields, which are null before this call.
        mMobileEngineComponent.inject(this);


    }

    /**
     * Initialize the AudioEngine Singleton.
     *
     * @param context The context is used to do IO such as Downloads, Persistence, Unzipping, etc.
     * @param session Sent on every request.
     */
    public static void init(Context context, String session, LogLevel logLevel) {
        // Only the first call builds the engine. Later calls ignore the new context, session and
        // level, and setSession must be used instead.
        if (INSTANCE == null) {
            INSTANCE = new AudioEngine(context, session, logLevel);
        }
        try {
            // Runs on every init. If the session is null, initialized() is false, so this throws
            // and is only printed.
            INSTANCE.getPersistenceEngine().resetAllDownloadStatus();
        } catch ( AudioEngineException e ) {
            e.printStackTrace();
        }
    }

    /**
     * Afterwards getInstance throws until init is called again. The engine fields of this object
     * are left set.
     */
    public void reset() {
        this.context = null;
        this.session = null;
        INSTANCE = null;
        mMobileEngineComponent = null;
    }

    /**
     * Returns the Singleton instance of this class.
     *
     * @return The singleton instance.
     * @throws AudioEngineException If the engine has not yet been initialized.
     */
    public static AudioEngine getInstance() throws AudioEngineException {
        // Also throws when an instance exists but any of the fields checked in initialized() is
        // null.
        if (INSTANCE == null || !INSTANCE.initialized()) {
            throw new AudioEngineException(AudioEngineEvent.NOT_INITIALIZED, "Audio Engine has not been initialized.");
        }
        return INSTANCE;
    }

    public boolean initialized() {
        // All four must be non-null, so a null session alone makes the engine count as
        // uninitialized.
        return this.context != null && this.session != null && INSTANCE != null && mMobileEngineComponent != null;
    }

    public String getSessionId() {
        return this.session;
    }

    /**
     * Needs a prior init. The new value is used on the next request, because the header
     * interceptor reads it each time.
     */
    public static void setSession(String session) {
        INSTANCE.session = session;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Returns the content engine.
     *
     * @return The content engine.
     * @throws AudioEngineException If the engine has not yet been initialized.
     */
    public ContentEngine getContentEngine() throws AudioEngineException {
        // Checks and reads the singleton, not this object.
        if (!INSTANCE.initialized()) {
            throw new AudioEngineException(AudioEngineEvent.NOT_INITIALIZED, "Audio Engine has not been initialized.");
        }
        return INSTANCE.mContentEngine;
    }

    /**
     * Returns teh Account Engine.
     *
     * @return The account engine.
     * @throws AudioEngineException If the engine has not yet been initialized.
     */
    public AccountEngine getAccountEngine() throws AudioEngineException {
        if (!INSTANCE.initialized()) {
            throw new AudioEngineException(AudioEngineEvent.NOT_INITIALIZED, "Audio Engine has not been initialized.");
        }
        return INSTANCE.mAccountEngine;
    }

    /**
     * Returns the Download Engine.
     *
     * @return The download engine.
     * @throws AudioEngineException If the engine has not yet been initialized.
     */
    public DownloadEngine getDownloadEngine() throws AudioEngineException {
        if (!INSTANCE.initialized()) {
            throw new AudioEngineException(AudioEngineEvent.NOT_INITIALIZED, "Audio Engine has not been initialized.");
        }
        return INSTANCE.mDownloadEngine;
    }

    /**
     * Returns the Playback Engine.
     *
     * @return The playback engine.
     * @throws AudioEngineException If the engine has not yet been initialized.
     */
    public PlaybackEngine getPlaybackEngine() throws AudioEngineException{
        if (!INSTANCE.initialized()) {
            throw new AudioEngineException(AudioEngineEvent.NOT_INITIALIZED, "Audio Engine has not been initialized.");
        }
        return INSTANCE.mPlaybackEngine;
    }

    /**
     * Returns the Persistence Engine.
     *
     * @return The persistence engine.
     * @throws AudioEngineException If the engine has not yet been initialized.
     */
    public PersistenceEngine getPersistenceEngine() throws AudioEngineException{
        if (!INSTANCE.initialized()) {
            throw new AudioEngineException(AudioEngineEvent.NOT_INITIALIZED, "Audio Engine has not been initialized.");
        }
        return INSTANCE.mPersistenceEngine;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    /**
     * Changes only the value getLogLevel returns. HTTP logging was fixed when the client was
     * built.
     */
    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public MobileEngineComponent getMobileEngineComponent() {
        return mMobileEngineComponent;
    }
}
