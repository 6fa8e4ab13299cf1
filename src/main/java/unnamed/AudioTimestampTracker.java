/*
 * Tracks which polling phase an AudioTrack timestamp reader is in and how long to wait between
 * polls. The constructor wraps the track, caches its sample rate and enters the initializing
 * state. After that, setState resets the counters only for that state, and for every other state
 * it just picks the poll interval for the new phase.
 */
package unnamed;

import android.media.AudioTrack;

/**
 * Keeps the polling state for the timestamps of an {@link AudioTrack}.
 */
public final class AudioTimestampTracker {

  private static final int STATE_INITIALIZING = 0;
  private static final int STATE_TIMESTAMP = 1;
  private static final int STATE_TIMESTAMP_ADVANCING = 2;
  private static final int STATE_NO_TIMESTAMP = 3;
  private static final int STATE_ERROR = 4;

  public final AudioTimestampListener listener;
  public final TimestampWrapper audioTrackHelper;
  public final int sampleRate;
  public int state;

  public long lastSampleFrames;
  public long lastReportedTimeNs;
  public long sleepIntervalUs;

  public long sampleFrames;
  public long stateEntryTimeUs;

  /**
   * Creates a new AudioTimestampTracker.
   *
   * @param audioTrack The underlying audio track.
   * @param listener Listener for timestamp events.
   */
  public AudioTimestampTracker(AudioTrack audioTrack, AudioTimestampListener listener) {
    audioTrackHelper = new TimestampWrapper(audioTrack);
    sampleRate = audioTrack.getSampleRate();
    this.listener = listener;
    setState(STATE_INITIALIZING);
  }

  public final void setState(int state) {
    this.state = state;
    switch (state) {
      case STATE_INITIALIZING:
        sampleFrames = 0L;
        lastSampleFrames = -1L;
        lastReportedTimeNs = -Long.MAX_VALUE;
        // The entry time is kept in microseconds, derived from the monotonic nanosecond clock.
        stateEntryTimeUs = System.nanoTime() / 1000;
        sleepIntervalUs = 10000L;
        break;
      case STATE_TIMESTAMP:
        sleepIntervalUs = 10000L;
        break;
      case STATE_TIMESTAMP_ADVANCING:
      case STATE_NO_TIMESTAMP:
        // The advancing and no-timestamp states share a ten-second interval of 10,000,000 us.
        sleepIntervalUs = 10000000;
        break;
      case STATE_ERROR:
        sleepIntervalUs = 500000L;
        break;
      default:
        // Any other value is rejected here, after the state field has already been assigned.
        Checks.unexpectedState();
    }
  }
}
