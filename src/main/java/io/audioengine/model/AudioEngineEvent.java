/*
 * Event that is also an exception: it carries a string id, an error code passed up to
 * AudioEngineException, and a flag telling whether the event is an error. The constants group
 * codes by range: 31000s for setup and argument problems, 31010s for lookups of content, chapters,
 * audio and playlists, 31030 for audio keys, and 31050s for network, HTTP and account access
 * failures.
 */
package io.audioengine.model;

import io.audioengine.exceptions.AudioEngineException;

public class AudioEngineEvent extends AudioEngineException {
    public static final Integer NOT_INITIALIZED = 31000;
    public static final Integer ILLEGAL_ARGUMENT = 31001;

    public static final Integer CONTENT_NOT_FOUND = 31010;
    public static final Integer CHAPTER_NOT_FOUND = 31011;
    public static final Integer AUDIO_NOT_FOUND = 31012;
    public static final Integer ERROR_RETRIEVING_PLAYLIST = 31013;

    public static final Integer AUDIO_KEY_ERROR = 31030;

    public static final Integer NETWORK_ERROR = 31050;
    public static final Integer HTTP_ERROR = 31051;
    public static final Integer UNAUTHORIZED = 31052;
    public static final Integer FORBIDDEN = 31053;
    public static final Integer CONTENT_NOT_PART_OF_ACCOUNT = 31054;

    public String id;
    private boolean isError;

    /**
     * Only this constructor passes no code to the superclass, and it always marks the event as not
     * an error.
     */
    public AudioEngineEvent(String id) {
        this.id = id;
        this.isError = false;
    }

    public AudioEngineEvent(String id, int errorCode, boolean isError) {
        super(errorCode);
        this.id = id;
        this.isError = isError;
    }

    public AudioEngineEvent(String id, int errorCode, boolean isError, String message) {
        super(errorCode, message);
        this.id = id;
        this.isError = isError;
    }

    public AudioEngineEvent(String id, int errorCode, boolean isError, String message, String detail) {
        super(errorCode, message, detail);
        this.id = id;
        this.isError = isError;
    }

    /**
     * Returns the flag fixed at construction; no method here changes it afterwards.
     */
    public boolean isError() {
        return isError;
    }

}
