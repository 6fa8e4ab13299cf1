/*
 * Defines the exception type for this engine; it carries an optional numeric error code, a message
 * and a short message. Gson annotations map the JSON field "error_number" onto code and "code"
 * onto shortMessage, so a deserialized error body fills these fields directly. Each constructor
 * sets only the fields it receives, and the rest stay null.
 */
package io.audioengine.exceptions;

import com.google.gson.annotations.SerializedName;

public class AudioEngineException extends Exception {

    static public final String MESSAGE_ATTR = "message";
    static public final String ERROR_CODE_ATTR = "error_number";
    static public final String SHORT_MESSAGE_ATTR = "code";

    /**
     * The constructors copy their message text into this field. The constructor that takes only a
     * Throwable, and those that take only a code, leave it null.
     */
    public String message = null;

    @SerializedName(SHORT_MESSAGE_ATTR)
    public String shortMessage;

    @SerializedName(ERROR_CODE_ATTR)
    public Integer code = null;

    public AudioEngineException() {
        super();
    }

    public AudioEngineException(String name) {
        super(name);
        message = name;
    }

    public AudioEngineException(Integer code) {
        super();
        this.code = code;
    }

    public AudioEngineException(Integer code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public AudioEngineException(Integer code, String message, String shortMessage) {
        super(message);
        this.code = code;
        this.message = message;
        this.shortMessage = shortMessage;
    }

    public AudioEngineException(Throwable throwable) {
        super(throwable);
    }

    public AudioEngineException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        message = detailMessage;
    }

    public AudioEngineException(String detailMessage, Throwable throwable, boolean enableSuppression, boolean writableStackTrace) {
        super(detailMessage, throwable);
        message = detailMessage;
    }

}
