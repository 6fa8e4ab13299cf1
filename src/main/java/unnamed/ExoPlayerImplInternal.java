package unnamed;

import androidx.media3.ui.DefaultTimeBar;

/**
 * Library twin, left out of the build: androidx.media3 (DefaultTimeBar scrub stop; ExoPlayerImpl analytics event 1034; ExoPlayerImplInternal message delivery on an external thread), with the (ExoPlayerImpl, int) and (ExoPlayerImpl, PlayerMessageEntry) constructors that build kinds 10 and 11.
 * Moved word for word out of the merged switch class DispatchRunnable5 (kinds 1, 10, 11); no app file constructs these kinds.
 */
public final class ExoPlayerImplInternal implements Runnable {
  public final int kind;
  public final Object target;

  public ExoPlayerImplInternal(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * code is not stored; this form always runs kind 10 on the player.
   */
  public ExoPlayerImplInternal(androidx.media3.exoplayer.p exoPlayerImpl, int code) {
    this.kind = 10;
    this.target = exoPlayerImpl;
  }

  /**
   * Runs kind 11 on message; the player argument is not kept.
   */
  public ExoPlayerImplInternal(androidx.media3.exoplayer.p exoPlayerImpl, PlayerMessageEntry message) {
    this.kind = 11;
    this.target = message;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 1: {
        DefaultTimeBar timeBar = (DefaultTimeBar) this.target;
        timeBar.d(false);
        return;
      }
      case 10: {
        PlayerAnalyticsCollector collector = ((androidx.media3.exoplayer.p) this.target).Y;
        collector.sendEvent(collector.currentPlayerEventTime(), 1034, new ModeDispatcher(23));
        return;
      }
      case 11: {
        PlayerMessageEntry message = (PlayerMessageEntry) this.target;
        try {
          // markAsProcessed runs in finally, so the message is marked even when handleMessage
          // throws. A PlayerFailureException is logged and then propagated.
          synchronized (message) {}
          try {
            message.target.handleMessage(message.type, message.payload);
          } finally {
            message.markAsProcessed(true);
          }
        } catch (PlayerFailureException exception) {
          ErrorLog.logError(exception, "ExoPlayerImplInternal", "Unexpected error delivering message on external thread.");
          ErrorUtils.propagate(exception);
        }
        return;
      }
      // The other kinds stay in DispatchRunnable5.
      default:
        return;
    }
  }
}
