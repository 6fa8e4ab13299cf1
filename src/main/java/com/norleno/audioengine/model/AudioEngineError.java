/*
 * Holds one error as a number, a message and a short code, along with fixed message texts and the
 * JSON key names. The key constants feed both the @SerializedName annotations and
 * AudioEngineErrorAdapter, so renaming one changes the JSON that both read.
 */
package com.norleno.audioengine.model;

import com.google.gson.annotations.SerializedName;

public class AudioEngineError {

    /**
     * Paired with DEFAULT_ERROR_MESSAGE by the no-argument constructor.
     */
    public static final int DEFAULT_ERROR_CODE = 500;

    public static final int UNAUTHORIZED_ERROR_CODE = 4011;

    public static final int EXPIRED_SESSION_ERROR_CODE = 4012;

    public static final String ERROR_CODE_ATTR = "error_number";

    public static final String MESSAGE_ATTR = "message";

    public static final String SHORT_MESSAGE_ATTR = "code";

    /**
     * Text for shortMessage rather than for the numeric code field.
     */
    public static final String NOT_AUTHORIZED_CODE = "not_authorized";

    public static final String DEFAULT_ERROR_MESSAGE = "Internal server error.";

    /**
     * General messages
     */
    public static final String ALREADY_CHECKED_IN = "This checkout has already been checked-in";
    /**
     * Further fixed texts of this group; like those below, they are plain strings that can be
     * passed as the message argument of the constructors.
     */
    public static final String ERROR_UPDATING_CONTENT = "Error updating content state.";
    public static final String ERROR_SAVING_CURRENT_LOCATION = "Error saving current location.";
    public static final String MISSING_CONTENT = "Missing audio information. Please try again.";
    public static final String UNKNOWN_REQUEST = "Unknown request. Please try again.";
    public static final String DATA_CONFLICT = "Multiple records found for unique id. Please refresh data.";

    /**
     * Download error messages
     */
    public static final String DOWNLOAD_FAILED = "Download failed.";
    public static final String NETWORK_ERROR = "Unable to download. Check network connection.";
    public static final String NO_STORAGE = "Download failed. Storage not available.";
    public static final String ALREADY_DOWNLOADED = "Download stopped. Content already downloaded.";
    public static final String CURRENTLY_DOWNLOADING = "Already downloading.";
    public static final String ERROR_GETTING_CONTENT_INFO = "Download failed. Error getting content info.";
    public static final String MAX_DOWNLOADS_REACHED = "Maximum downloads reached. Please cancel one before adding another.";
    public static final String CONTENT_NOT_FOUND = "Download failed. Cannot find requested content.";
    public static final String CHAPTER_NOT_FOUND = "Download failed. Cannot find requested chapter.";
    public static final String MISSING_CHAPTER = "Missing chapter information. Please refresh your list and try again.";

    /**
     * Play back error messages
     */
    public static final String PLAYBACK_FAILED = "Playback failed.";
    /**
     * Built from two literals joined with +, so it is still a compile-time constant.
     */
    public static final String ERROR_PLAYBACK_FAILED = "An error occurred while attempting to play your audio. " +
            "Please try removing and redownloading.";
    public static final String PLAYBACK_CHAPTER_NOT_FOUND = "Playback failed. Cannot find requested chapter.";

    /**
     * Checked out messages
     */
    public static final String CHECKIN_FAILED = "Check-in failed.";
    public static final String CHECKOUT_FAILED = "Check-out failed.";
    public static final String DELETE_FAILED = "Delete failed.";

    /**
     * The error number
     */
    @SerializedName(ERROR_CODE_ATTR)
    public int code;

    /**
     * The error message
     */
    public String message;

    /**
     * A short descriptor explaining the error
     */
    @SerializedName(SHORT_MESSAGE_ATTR)
    public String shortMessage;

    /**
     * Constructor with the default error code and message
     */
    public AudioEngineError() {
        // AudioEngineErrorAdapter starts from this constructor, so an error object with no
        // error_number or message keys reads back as code 500 with message "Internal server
        // error.".
        this.message = DEFAULT_ERROR_MESSAGE;
        this.code = DEFAULT_ERROR_CODE;
    }

    /**
     * Constructor
     * @param code The error number
     */
    public AudioEngineError(final int code) {
        // message and shortMessage stay null here, unlike with the no-argument constructor, so
        // code reading message must allow for null.
        this.code = code;
    }

    /**
     * Constructor
     * @param code The error number
     * @param message Information describing the error
     */
    public AudioEngineError(final int code, final String message) {
        // Leaves shortMessage null. message is taken as given, so passing null keeps it null
        // rather than falling back to DEFAULT_ERROR_MESSAGE.
        this.code = code;
        this.message = message;
    }

    /**
     * Constructor
     * @param code The error number
     * @param message Information describing the error
     * @param shortMessage A short descriptor explaining the error
     */
    public AudioEngineError(final int code, final String message, final String shortMessage) {
        this.code = code;
        this.message = message;
        this.shortMessage = shortMessage;
    }
}
