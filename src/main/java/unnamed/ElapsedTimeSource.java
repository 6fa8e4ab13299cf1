package unnamed;

import android.os.SystemClock;

/**
 * Provides a monotonically increasing elapsed time measure.
 *
 */
public final class ElapsedTimeSource extends ViewFinder {
  public final int clockType;

  public ElapsedTimeSource(int clockType) {
    this.clockType = clockType;
    super();
  }

  @Override
  public final long nanoTime() {
      // Mode 0 reads the nanosecond clock. Any other value has millisecond resolution, so its
      // results step by 1,000,000.
      switch (clockType) {
          case 0: {
              return SystemClock.elapsedRealtimeNanos();
          }
          default: {
              // Millisecond clock scaled to nanoseconds.
              return SystemClock.elapsedRealtime() * 1000000L;
          }
      }
  }
}
