/*
 * Carries a playback outcome: an id, a code from the constants below, a success flag and an
 * optional message, plus the content and chapter involved and, for progress, the duration,
 * position and buffered percentage. Each constructor passes the first four values to
 * AudioEngineEvent and sets only the extra fields it takes.
 */
package io.audioengine.mobile;

public class PlaybackEvent extends AudioEngineEvent {

    /**
     * Codes in the 50000s mark normal playback steps and the 51000s errors. They are boxed
     * Integers, so compare codes with equals().
     */
    public static final Integer PLAYBACK_STARTED = 50000;
    public static final Integer CHAPTER_PLAYBACK_COMPLETED = 50001;
    public static final Integer PLAYBACK_ENDED = 50002;
    public static final Integer PLAYBACK_PAUSED = 50003;
    public static final Integer PLAYBACK_STOPPED = 50004;
    public static final Integer PLAYBACK_PREPARING = 50005;
    public static final Integer PLAYBACK_BUFFERING_STARTED = 50006;
    public static final Integer PLAYBACK_BUFFERING_ENDED = 50007;
    public static final Integer SEEK_COMPLETE = 50008;
    public static final Integer PLAYBACK_PROGRESS_UPDATE = 50009;

    public static final Integer UNKNOWN_PLAYBACK_ERROR = 51000;
    public static final Integer UNABLE_TO_AQUIRE_AUDIO_FOCUS = 51015;
    public static final Integer ERROR_PREPARING_PLAYER = 51018;
    public static final Integer NO_CURRENT_CONTENT = 51030;
    public static final Integer NO_CURRENT_CHAPTER = 51031;

    public Content content;
    public Chapter chapter;
    /**
     * These primitives stay 0 when a shorter constructor is used, so 0 cannot distinguish an unset
     * value from a real zero.
     */
    public long duration;
    public long position;
    public int bufferedPercentage;

    /**
     * Shows only the code, e.g. "PlaybackEvent 50003"; id, message and progress are left out.
     */
    @Override public String toString(){
        return "PlaybackEvent " + code;
    }

    public PlaybackEvent(String id, Integer code, boolean success) {
        super(id, code, success);
    }

    public PlaybackEvent(String id, Integer code, boolean success, String message) {
        super(id, code, success, message);
    }

    public PlaybackEvent(String id, Integer code, boolean success, String message, Content content) {
        super(id, code, success, message);
        this.content = content;
    }

    public PlaybackEvent(String id, Integer code, boolean success, String message, Content content, Chapter chapter) {
        super(id, code, success, message);
        this.content = content;
        this.chapter = chapter;
    }

    public PlaybackEvent(String id, Integer code, boolean success, String message, Content content, Chapter chapter,
                         long duration, long position, int bufferedPercentage) {
        super(id, code, success, message);
        this.content = content;
        this.chapter = chapter;
        this.duration = duration;
        this.position = position;
        this.bufferedPercentage = bufferedPercentage;
    }

}
