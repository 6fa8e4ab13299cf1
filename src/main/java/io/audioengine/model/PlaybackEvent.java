/*
 * Carries one playback notification: a numeric code (the 50000 block for playback events, the
 * 51000 block for errors) plus the message, success flag and extras that AudioEngineEvent holds.
 * Each constructor hands those to the superclass and then fills one more group of optional fields,
 * so content, chapter and the timing values stay null or zero when a shorter constructor is used.
 */
package io.audioengine.model;

public class PlaybackEvent extends AudioEngineEvent {

	// Audio Engine Playback Events
	public static final Integer PLAYBACK_STARTED = Integer.valueOf(50000);
	public static final Integer CHAPTER_PLAYBACK_COMPLETED = Integer.valueOf(50001);
	public static final Integer PLAYBACK_ENDED = Integer.valueOf(50002);
	public static final Integer PLAYBACK_PAUSED = Integer.valueOf(50003);
	public static final Integer PLAYBACK_STOPPED = Integer.valueOf(50004);
	public static final Integer PLAYBACK_PREPARING = Integer.valueOf(50005);
	public static final Integer PLAYBACK_BUFFERING_STARTED = Integer.valueOf(50006);
	public static final Integer PLAYBACK_BUFFERING_ENDED = Integer.valueOf(50007);
	public static final Integer SEEK_COMPLETE = Integer.valueOf(50008);
	public static final Integer PLAYBACK_PROGRESS_UPDATE =  Integer.valueOf(50009);

	/**
	 * Duration, position and buffered percentage are set only by the nine-argument constructor;
	 * every other constructor leaves them at 0.
	 */
	public long duration;
	public long position;
	public int bufferedPercentage;

	public Content content;
	public Chapter chapter;

	// Audio Engine Playback Errors
	public static final Integer UNKNOWN_PLAYBACK_ERROR = Integer.valueOf(51000);
	public static final Integer UNABLE_TO_AQUIRE_AUDIO_FOCUS = Integer.valueOf(51015);
	public static final Integer ERROR_PREPARING_PLAYER = Integer.valueOf(51018);
	public static final Integer NO_CURRENT_CONTENT = Integer.valueOf(51030);
	public static final Integer NO_CURRENT_CHAPTER = Integer.valueOf(51031);




	@Override
	public String toString() {
		// Only the code appears here, so two events with the same code but different messages or
		// content print identically.
		return "PlaybackEvent " + this.code;
	}	

	public PlaybackEvent(String message, Integer code, boolean success) {
		super(message, code, success);
	}

	public PlaybackEvent(String message, Integer code, boolean success, String extras) {
		super(message, code, success, extras);
	}

	/**
	 * Stores content as given and leaves chapter null.
	 */
	public PlaybackEvent(String message, Integer code, boolean success, String extras, Content content) {
		super(message, code, success, extras);
		this.content = content;
	}

	public PlaybackEvent(String message, Integer code, boolean success, String extras, Content content, Chapter chapter) {
		super(message, code, success, extras);
		this.content = content;
		this.chapter = chapter;
	}

	public PlaybackEvent(String message, Integer code, boolean success, String extras, Content content, Chapter chapter, long duration, long position, int bufferedPercentage) {
		super(message, code, success, extras);
		this.content = content;
		this.chapter = chapter;
		this.duration = duration;
		this.position =  position;
		this.bufferedPercentage = bufferedPercentage;
	}



}
