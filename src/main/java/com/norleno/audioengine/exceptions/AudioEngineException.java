/*
 * Checked exception raised by the audio engine, with the usual message and cause constructors of
 * Exception. Three error codes (0 for a failed download, 1 for missing content, 2 for failed
 * playback) sit beside message strings with the same suffixes, so a code and its text can be
 * paired by name. No instance stores a code.
 */
package com.norleno.audioengine.exceptions;

/**
 * Findaway World AudioEngine Exception.
 */
@SuppressWarnings({"JavadocReference", "SpellCheckingInspection"})
public class AudioEngineException extends Exception {

    public static final Integer ERROR_DOWNLOAD_FAILED = 0;
    public static final Integer ERROR_CONTENT_NOT_FOUND = 1;
    public static final Integer ERROR_PLAYBACK_FAILED = 2;

    public static final String MSG_DOWNLOAD_FAILED = "Download failed.";
    public static final String MSG_CONTENT_NOT_FOUND = "Content not found.";
    public static final String MSG_PLAYBACK_FAILED = "Playback has failed.";

    public AudioEngineException() {

    }

    public AudioEngineException(String detailMessage) {
        super(detailMessage);
    }


    public AudioEngineException(Throwable throwable) {
        super(throwable);
    }

    public AudioEngineException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }


    public AudioEngineException(String detailMessage, Throwable throwable, boolean enableSuppression, boolean writableStackTrace) {
        super(detailMessage, throwable);

    }


}
