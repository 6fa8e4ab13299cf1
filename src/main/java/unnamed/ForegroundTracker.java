/*
 * Counts started and resumed activities across the app to report foreground and background
 * transitions to a SurveyCallbacks listener. Two atomic flags make each transition fire once.
 * backgrounded flips on the first resume and the last pause. stoppedFlag clears on the first start
 * and is set again on the last stop. For a single activity, start calls onDismiss, resume calls
 * onError, pause calls onShow and stop calls onClose.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public final SurveyCallbacks listener;
    public final AtomicInteger resumedCount;
    public final AtomicInteger startedCount;
    public final AtomicBoolean backgrounded;
    public final AtomicBoolean stoppedFlag;

    public ForegroundTracker(SurveyCallbacks listener) {
        this.listener = listener;
        resumedCount = new AtomicInteger(0);
        startedCount = new AtomicInteger(0);
        backgrounded = new AtomicBoolean(true);
        stoppedFlag = new AtomicBoolean(true);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // getClass only throws for a null activity; created and destroyed events change no state.
        activity.getClass();
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        activity.getClass();
        if (this.resumedCount.decrementAndGet() == 0 && !this.backgrounded.getAndSet(true)) {
            this.listener.onShow();
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        activity.getClass();
        // Switching activities pauses one before resuming the next, so the count goes 1, 0, 1 and
        // onShow and then this onError fire again.
        if (this.resumedCount.incrementAndGet() == 1 && this.backgrounded.getAndSet(false)) {
            this.listener.onError();
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        activity.getClass();
        outState.getClass();
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        activity.getClass();
        if (this.startedCount.incrementAndGet() == 1 && this.stoppedFlag.getAndSet(false)) {
            this.listener.onDismiss();
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        activity.getClass();
        // onClose runs only if the last stop comes after a pause that left backgrounded set. Only
        // then is stoppedFlag reset, which lets the next first start report onDismiss.
        if (this.startedCount.decrementAndGet() == 0 && this.backgrounded.get()) {
            this.listener.onClose();
            this.stoppedFlag.set(true);
        }
    }

}
