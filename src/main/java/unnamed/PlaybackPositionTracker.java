/*
 * Tracks one playback session: its id, window index, window sequence number and, for ads, the ad's
 * period key. isFinishedAt decides whether an event lies past this session, and
 * resolveToNewTimeline remaps the window index when the timeline changes, using the manager's
 * shared window and period objects as scratch.
 */
package unnamed;

public final class PlaybackPositionTracker {
    public final PlaybackSessionManager manager;
    public final String id;
    public int windowIndex;
    public long windowSequenceNumber;
    public MediaPeriodKey adMediaPeriodId;
    public boolean isCreated;
    public boolean isActive;

    public PlaybackPositionTracker(PlaybackSessionManager manager, String id, int windowIndex, MediaPeriodKey mediaPeriodId) {
        this.manager = manager;
        this.id = id;
        this.windowIndex = windowIndex;
        // -1 marks an unknown sequence number when no period key is given.
        this.windowSequenceNumber = mediaPeriodId == null ? -1L : mediaPeriodId.windowSequenceNumber;
        // Only ad period keys are stored; for content the ad key stays null.
        if (mediaPeriodId == null || !mediaPeriodId.isAd()) {
            return;
        }
        this.adMediaPeriodId = mediaPeriodId;
    }

    public final boolean isFinishedAt(PlaybackEventTime eventTime) {
        MediaPeriodKey periodId = eventTime.mediaPeriodId;
        MediaTimeline timeline = eventTime.timeline;
        // Without a period key, the session is finished only when the event is in a different
        // window.
        if (periodId == null) {
            if (this.windowIndex == eventTime.windowIndex) {
                return false;
            }
        } else {
            long sequenceNumber = this.windowSequenceNumber;
            // With an unknown sequence number, no event carrying a period key finishes the
            // session.
            if (sequenceNumber == -1L) {
                return false;
            }
            // A later window sequence number always finishes it; an equal or earlier one can do so
            // only for an ad session the event has moved past.
            if (periodId.windowSequenceNumber <= sequenceNumber) {
                MediaPeriodKey adPeriodId = this.adMediaPeriodId;
                if (adPeriodId == null) {
                    return false;
                }
                int adGroupIndex = adPeriodId.adGroupIndex;
                int eventPeriodIndex = timeline.getIndexOfPeriod(periodId.periodUid);
                int adPeriodIndex = timeline.getIndexOfPeriod(adPeriodId.periodUid);
                // Events before the ad's window or period keep the session alive, while any later
                // period finishes it.
                if (periodId.windowSequenceNumber < adPeriodId.windowSequenceNumber || eventPeriodIndex < adPeriodIndex) {
                    return false;
                }
                if (eventPeriodIndex <= adPeriodIndex) {
                    // Within the same period, an ad event finishes the session only in a later
                    // group or a later ad of the same group; e.g. ad at group 1 index 0 and event
                    // at group 1 index 1 finishes it.
                    if (periodId.isAd()) {
                        int eventAdGroupIndex = periodId.adGroupIndex;
                        int eventAdIndex = periodId.adIndexInAdGroup;
                        if (eventAdGroupIndex <= adGroupIndex && (eventAdGroupIndex != adGroupIndex || eventAdIndex <= adPeriodId.adIndexInAdGroup)) {
                            return false;
                        }
                    } else {
                        // A content event finishes it when its next ad group is -1 or after the
                        // ad's group.
                        int nextAdGroupIndex = periodId.nextAdGroupIndex;
                        if (nextAdGroupIndex != -1 && nextAdGroupIndex <= adGroupIndex) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Walks the old window's periods until one exists in the new timeline and adopts that period's
     * window; an index beyond the old timeline is kept only when the new timeline has it. Returns
     * false when no window maps or the ad period is gone.
     */
    public final boolean resolveToNewTimeline(MediaTimeline oldTimeline, MediaTimeline newTimeline) {
        int i = this.windowIndex;
        if (i < oldTimeline.getWindowCount()) {
            PlaybackSessionManager sessionManager = this.manager;
            Window2 window = sessionManager.window;
            // getWindow fills the manager's shared window, which the loop reads on each pass.
            oldTimeline.getWindow(i, window);
            int periodIndex = window.firstPeriodIndex;
            while (true) {
                Window2 currentWindow = sessionManager.window;
                if (periodIndex <= currentWindow.lastPeriodIndex) {
                    int newPeriodIndex = newTimeline.getIndexOfPeriod(oldTimeline.getUidOfPeriod(periodIndex));
                    if (newPeriodIndex != -1) {
                        i = newTimeline.getPeriod(newPeriodIndex, sessionManager.period, false).windowIndex;
                        break;
                    }
                    periodIndex++;
                } else {
                    // No period of the old window survives, so the session loses its window.
                    i = -1;
                    break;
                }
            }
        } else if (i >= newTimeline.getWindowCount()) {
            i = -1;
        }
        // The index is stored even when false is returned, possibly as -1.
        this.windowIndex = i;
        if (i != -1) {
            MediaPeriodKey mediaPeriodId = this.adMediaPeriodId;
            if (mediaPeriodId == null || newTimeline.getIndexOfPeriod(mediaPeriodId.periodUid) != -1) {
                return true;
            }
        }
        return false;
    }
}
