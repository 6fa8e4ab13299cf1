/*
 * Represents an engine event that can also be thrown, pairing a string id and an error flag with
 * the code and messages held by AudioEngineException. The Integer constants are event codes whose
 * names group them into setup, lookup, playlist, key, and network or access failures.
 */
package io.audioengine.mobile;

/**
 * Represents the AudioEngine Events.
 */
public class AudioEngineEvent extends AudioEngineException {

	public String id;

	private boolean isError;

	public final static Integer NOT_INITIALIZED = 31000;
	public final static Integer ILLEGAL_ARGUMENT = 31001;

	public final static Integer CONTENT_NOT_FOUND = 31010;
	public final static Integer CHAPTER_NOT_FOUND = 31011;
	public final static Integer AUDIO_NOT_FOUND = 31012;

	public final static Integer ERROR_RETRIEVING_PLAYLIST = 31013;

	public final static Integer AUDIO_KEY_ERROR = 31030;

	public final static Integer NETWORK_ERROR = 31050;
	public final static Integer HTTP_ERROR = 31051;
	public final static Integer UNAUTHORIZED = 31052;
	public final static Integer FORBIDDEN = 31053;
	public final static Integer CONTENT_NOT_PART_OF_ACCOUNT = 31054;

	/**
	 * Leaves the code and both messages null and sets isError false.
	 */
	public AudioEngineEvent(String id) {
		super();
		this.id = id;
		this.isError = false;
	}

	/**
	 * The Integer constants above are unboxed into code here, e.g. new AudioEngineEvent("x",
	 * NOT_INITIALIZED, true).
	 */
	public AudioEngineEvent(String id, int code, boolean isError) {
		super(code);
		this.id = id;
		this.isError = isError;
	}

	public AudioEngineEvent(String id, int code, boolean isError, String message) {
		super(code, message);
		this.id = id;
		this.isError = isError;
	}

	public AudioEngineEvent(String id, int code, boolean isError, String message, String shortMessage) {
		super(code, message, shortMessage);
		this.id = id;
		this.isError = isError;
	}

	public boolean isError() {
		return this.isError;
	}


}
