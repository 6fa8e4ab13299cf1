/*
 * Carries an API error as both a checked exception and a Gson-mapped object. code reads the
 * error_number key and shortMessage reads the code key. message is kept in its own field as well
 * as in the exception message.
 */
package io.audioengine.mobile;

import com.google.gson.annotations.SerializedName;

/**
 * AudioEngine Exception class.
 */
public class AudioEngineException extends Exception {

	public final static String ERROR_CODE_ATTR = "error_number",
							   MESSAGE_ATTR = "message",
							   SHORT_MESSAGE_ATTR = "code";

	@SerializedName(ERROR_CODE_ATTR)
	public Integer code;

	@SerializedName(SHORT_MESSAGE_ATTR)
	public String shortMessage;

	public String message;

	public AudioEngineException() {
		super();
	}

	public AudioEngineException(String message) {
		super(message);
		this.message = message;
	}

	/**
	 * Sets only code, so getMessage() returns null and the message field stays null.
	 */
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

	/**
	 * Sets only the cause. getMessage() then derives text from the cause, but the message field
	 * stays null.
	 */
	public AudioEngineException(Throwable cause) {
		super(cause);
	}

	public AudioEngineException(String message, Throwable cause) {
		super(message, cause);
		this.message = message;
	}

	public AudioEngineException(String message, Throwable cause, boolean enableSuppression, boolean writeableStackTrace) {
		super(message, cause);
		this.message = message;
	}
}
