/*
 * Wraps a timeline and passes its periods and windows through. After the wrapped timeline fills
 * them, every period is marked as a placeholder and every window as dynamic.
 */
package unnamed;

import androidx.media3.common.Timeline;

public final class LockedWindowTimeline extends TimelineWrapper {
   public LockedWindowTimeline(Timeline timeline) {
      super(timeline);
   }

   @Override
   public final Period getPeriod(int periodIndex, Period period, boolean setIds) {
      super.getPeriod(periodIndex, period, setIds);
      period.isPlaceholder = true;
      return period;
   }

   @Override
   public final Window2 getWindow(int windowIndex, Window2 window, long defaultPositionProjectionUs) {
      super.getWindow(windowIndex, window, defaultPositionProjectionUs);
      window.isDynamic = true;
      return window;
   }
}
