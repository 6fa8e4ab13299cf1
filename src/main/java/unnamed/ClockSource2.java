/*
 * Chooses an ElapsedTimeSource mode at class load and shares it as clock: mode 0 when
 * SystemClock.elapsedRealtimeNanos can be called, otherwise mode 1 after calling elapsedRealtime.
 */
package unnamed;

import android.os.SystemClock;

public abstract class ClockSource2 {
    public final static ViewFinder clock;

    static {
        ViewFinder viewFinder;
        try{
            SystemClock.elapsedRealtimeNanos(); // 检测是否存在该方法
            viewFinder = new ElapsedTimeSource(0);
        }catch (Throwable ignored) {
            SystemClock.elapsedRealtime();
            viewFinder = new ElapsedTimeSource(1);
        }
        clock = viewFinder;
    }

}
