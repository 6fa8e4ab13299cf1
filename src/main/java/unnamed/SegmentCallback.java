/*
 * Callbacks for a segment's start, which receives a clock, an output and a launcher, for each
 * message, and for completion.
 */
package unnamed;

public interface SegmentCallback {
  void onCompleted();
  
  void onMessage(int paramInt, MessageData paramMessageData);
  
  void onSegmentStart(PlaybackClock paramPlaybackClock, SegmentOutput paramSegmentOutput, MessagingLauncher paramMessagingLauncher);
}
