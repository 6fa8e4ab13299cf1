/*
 * Front end for playback that turns caller commands into request objects sent on RequestBus, and
 * reads state, position, speed and content back from RequestManager. The constructor passes
 * requestManager to the bus's stream and hands the event stream a callback that requests the next
 * chapter when a chapter finishes. Events and state are exposed as e_2 streams taken from
 * requestManager, and play() returns the same event stream as events().
 */
package io.audioengine.mobile.play;

import android.content.SharedPreferences;

import h.a.a_2;

import io.audioengine.mobile.AudioEngineException;
import io.audioengine.mobile.Chapter;
import io.audioengine.mobile.Content;
import io.audioengine.mobile.PlaybackEvent;

import rx.c.b_2;
import rx.e_2;

public class PlaybackEngine {

  private final RequestBus requestBus;

  private final RequestManager requestManager;

  /**
   * Also used by manageAudioFocus() to store the MANAGE_AUDIO_FOCUS flag.
   */
  private SharedPreferences sharedPreferences;

  private static final String PREFIX = "com.findaway.audioengine.playback.";

  public static final String MANAGE_AUDIO_FOCUS = PREFIX + "MANAGE_AUDIO_FOCUS";

  private String mLicenseId;

  public PlaybackEngine(
      final SharedPreferences sharedPreferences,
      final RequestManager requestManager,
      final RequestBus requestBus) {
    this.sharedPreferences = sharedPreferences;
    this.requestManager = requestManager;
    this.requestBus = requestBus;

    // Every new engine resets the flag to true, overriding any earlier manageAudioFocus(false);
    // apply() writes asynchronously.
    this.sharedPreferences.edit().putBoolean(MANAGE_AUDIO_FOCUS, true).apply();

    requestBus.toObserverable().a(requestManager);
    events().c(new b_2<PlaybackEvent>() {
      @Override public void call(PlaybackEvent playbackEvent) {
        // For a CHAPTER_PLAYBACK_COMPLETED event the callback calls nextChapter(), which sends a
        // PlayNextRequest, so playback moves on without any action from the caller.
        if (playbackEvent.code.equals(PlaybackEvent.CHAPTER_PLAYBACK_COMPLETED)) {
          nextChapter();
        }
      }
    });
  }

  /**
   * Requests playback of the selected content, part and chapter under the given license.
   * @param licenseId The license to play under.
   * @param content The unique ID of the title to play.
   * @param part The part.
   * @param chapter The chapter.
   * @param position The position to start at.
   */
  public e_2<PlaybackEvent> play(final String licenseId, final String content, final Integer part,
      final Integer chapter,
      Integer position) {
    Chapter c = Chapter.builder().part(part).chapter(chapter).build();
    // The license is stored before part and chapter are validated, so a call that then throws
    // IllegalArgumentException still replaces mLicenseId.
    this.mLicenseId = licenseId;
    a_2.a("Got request to play "
            + content
            + ", part "
            + part
            + ", chapter "
            + chapter
            + ", position "
            + position
            + ", license "
            + licenseId,
        new Object[0]);

    if (part == null) {
      throw new IllegalArgumentException("Part number cannot be null.");
    }

    if (chapter == null) {
      throw new IllegalArgumentException("Chapter number cannot be null.");
    }

    a_2.a("Getting just content " + content + "...", new Object[0]);

    // Only the id is set on the Content that is sent; position is forwarded as given and may be
    // null.
    requestBus.send(PlayRequest.builder()
        .license(mLicenseId)
        .content(Content.builder()
            .id(content)
            .build())
        .chapter(c)
        .position(position)
        .build());

    return requestManager.events();
  }

  public e_2<PlaybackEvent> events() {
    return requestManager.events();
  }

  public void pause() {
    requestBus.send(new PauseRequest());
  }

  public void stop() {
    requestBus.send(new StopRequest());
  }

  public e_2<PlayerState> getState() {
    return requestManager.getState();
  }

  public void resume() {
    requestBus.send(new ResumeRequest());
  }

  public long getPosition() {
    return requestManager.getPosition();
  }

  public void seekTo(long position) {
    requestBus.send(new SeekRequest(position));
  }

  public void nextChapter() {
    requestBus.send(new PlayNextRequest());
  }

  public void previousChapter() {
    requestBus.send(new PlayPreviousRequest());
  }

  public boolean isPlaying() {
    // PLAYING and BUFFERING both count as playing; any other state, PAUSED included, gives false.
    PlayerState playerState = requestManager.getState().n().a();
    return playerState == PlayerState.PLAYING || playerState == PlayerState.BUFFERING;
  }

  public boolean isPaused() {
    return requestManager.getState().n().a() == PlayerState.PAUSED;
  }

  public void setSpeed(float speed) {
    a_2.a("Got request to set speed to %s", speed);
    requestManager.setSpeed(speed);
  }

  public Content getContent() {
    return requestManager.getContent();
  }

  @Deprecated
  public String getCurrentContent() throws AudioEngineException {
    // A null current content from requestManager is turned into an AudioEngineException with code
    // NO_CURRENT_CONTENT instead of being returned.
    String c = requestManager.getCurrentContent();
    if (c == null) {
      throw new AudioEngineException(PlaybackEvent.NO_CURRENT_CONTENT, "No current content.");
    }
    return c;
  }

  public Chapter getChapter() {
    return requestManager.getChapter();
  }

  @Deprecated
  public Integer getCurrentPart() throws AudioEngineException {
    // As in getCurrentChapter(), a null value is reported with code NO_CURRENT_CHAPTER.
    Integer p = requestManager.getCurrentPart();
    if (p == null) {
      throw new AudioEngineException(PlaybackEvent.NO_CURRENT_CHAPTER, "No current chapter.");
    }
    return p;
  }

  @Deprecated
  public Integer getCurrentChapter() throws AudioEngineException {
    Integer c = requestManager.getCurrentChapter();
    if (c == null) {
      throw new AudioEngineException(PlaybackEvent.NO_CURRENT_CHAPTER, "No current chapter.");
    }
    return c;
  }

  public void manageAudioFocus(boolean shouldManage) {
    // commit() writes synchronously, unlike the apply() in the constructor; the stored value lasts
    // only until another PlaybackEngine is constructed and resets it to true.
    sharedPreferences.edit().putBoolean(MANAGE_AUDIO_FOCUS, shouldManage).commit();
  }

  public Float getSpeed() {
    return requestManager.getSpeed();
  }
}
