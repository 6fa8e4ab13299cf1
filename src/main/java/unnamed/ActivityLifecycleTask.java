/*
 * Handles an activity resume or pause on the main thread, with kind choosing the path: 0 runs the
 * resume path and any other value runs the pause path. Both paths log the timestamp through the
 * measurement logger. On resume the task may restart the host's timer. It then cancels any delayed
 * pause task the controller has pending, clears the session ready flag and the host's enabled
 * flag, and updates the session if one is active. On pause it schedules a DelayedPauseTask two
 * seconds later and, when tracking is enabled, fires the timer callback.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public final class ActivityLifecycleTask implements Runnable {
    public final MainThreadHandlerHost host;
    public final long timestamp;
    public final int kind;

    public ActivityLifecycleTask(MainThreadHandlerHost host, long timestamp, int kind) {
        this.kind = kind;
        // Both branches store the same values, so kind affects only run, not construction.
        switch (kind) {
            case 1:
                this.timestamp = timestamp;
                Objects.requireNonNull(host);
                this.host = host;
                return;
            default:
                this.timestamp = timestamp;
                Objects.requireNonNull(host);
                this.host = host;
                return;
        }
    }

    @Override
    public final void run() {
        int i = this.kind;
        MainThreadHandlerHost mainThreadHandlerHost = this.host;
        switch (i) {
            case 0: {
                Timer2 timer2 = mainThreadHandlerHost.timer;
                // Both paths check that they are on the main thread and make sure the handler
                // exists before touching timers or posting tasks.
                mainThreadHandlerHost.assertMainThread();
                mainThreadHandlerHost.ensureHandler();
                AppMeasurementImpl appMeasurementImpl = (AppMeasurementImpl) mainThreadHandlerHost.appMeasurement;
                LoggerHolder loggerHolder = appMeasurementImpl.loggerHolder;
                AppMeasurementImpl.requireLoggerHolder(loggerHolder);
                Logger appLogger = loggerHolder.logger;
                long j = this.timestamp;
                appLogger.logTimestamp(j, "Activity resumed, time");
                FeatureConfig featureConfig = appMeasurementImpl.config;
                // With FLAG_PRIMARY on, the timer restarts when tracking is enabled or the host's
                // enabled flag is set; with it off, the session's ready flag takes the place of
                // the host flag.
                if (featureConfig.isEnabled(null, MeasurementFlags.FLAG_PRIMARY)) {
                    if (featureConfig.isTrackingEnabled() || mainThreadHandlerHost.enabled) {
                        ((MainThreadHandlerHost) timer2.host).assertMainThread();
                        ((TimerCallback) timer2.callback).fire();
                        // Start time and last time are both reset to the resume timestamp after
                        // the callback fires.
                        timer2.startTime = j;
                        timer2.lastTime = j;
                    }
                } else {
                    boolean restartTimer = featureConfig.isTrackingEnabled();
                    if (!restartTimer) {
                        SessionState sessionState = appMeasurementImpl.sessionState;
                        AppMeasurementImpl.checkSessionState(sessionState);
                        restartTimer = sessionState.readyFlag.get();
                    }
                    if (restartTimer) {
                        ((MainThreadHandlerHost) timer2.host).assertMainThread();
                        ((TimerCallback) timer2.callback).fire();
                        timer2.startTime = j;
                        timer2.lastTime = j;
                    }
                }
                Controller controller = mainThreadHandlerHost.controller;
                MainThreadHandlerHost mainThreadHandlerHost2 = (MainThreadHandlerHost) controller.host;
                mainThreadHandlerHost2.assertMainThread();
                DelayedPauseTask delayedPauseTask = (DelayedPauseTask) controller.pendingTask;
                if (delayedPauseTask != null) {
                    // Removing the pending DelayedPauseTask means that, after a pause followed by
                    // a resume within the two-second delay, the delayed task never runs.
                    mainThreadHandlerHost2.handler.removeCallbacks(delayedPauseTask);
                }
                AppMeasurementImpl appMeasurementImpl2 = (AppMeasurementImpl) mainThreadHandlerHost2.appMeasurement;
                SessionState sessionState2 = appMeasurementImpl2.sessionState;
                AppMeasurementImpl.checkSessionState(sessionState2);
                // Clears the session ready flag and the host's enabled flag, which the next resume
                // reads when it decides whether to restart the timer.
                sessionState2.readyFlag.set(false);
                mainThreadHandlerHost2.assertMainThread();
                mainThreadHandlerHost2.enabled = false;
                TypedDelegate typedDelegate = mainThreadHandlerHost.pendingRunnable;
                MainThreadHandlerHost mainThreadHandlerHost3 = (MainThreadHandlerHost) typedDelegate.delegate;
                mainThreadHandlerHost3.assertMainThread();
                AppMeasurementImpl appMeasurementImpl3 = (AppMeasurementImpl) mainThreadHandlerHost3.appMeasurement;
                // The session update runs only while a session is active; elapsed realtime is
                // passed only when FLAG_SECONDARY is on, and 0 otherwise.
                boolean sessionActive = appMeasurementImpl3.isSessionActive();
                AnalyticsEventHub analyticsEventHub = appMeasurementImpl3.eventHub;
                if (sessionActive) {
                    analyticsEventHub.getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    FeatureConfig featureConfig2 = appMeasurementImpl3.config;
                    typedDelegate.updateSession(currentTimeMillis, featureConfig2.isEnabled(null, MeasurementFlags.FLAG_SECONDARY) ? SystemClock.elapsedRealtime() : 0L);
                }
                return;
            }
            default: {
                mainThreadHandlerHost.assertMainThread();
                mainThreadHandlerHost.ensureHandler();
                AppMeasurementImpl appMeasurementImpl4 = (AppMeasurementImpl) mainThreadHandlerHost.appMeasurement;
                LoggerHolder loggerHolder2 = appMeasurementImpl4.loggerHolder;
                AppMeasurementImpl.requireLoggerHolder(loggerHolder2);
                Logger appLogger2 = loggerHolder2.logger;
                long j2 = this.timestamp;
                appLogger2.logTimestamp(j2, "Activity paused, time");
                Controller controller3 = mainThreadHandlerHost.controller;
                MainThreadHandlerHost mainThreadHandlerHost4 = (MainThreadHandlerHost) controller3.host;
                AppMeasurementImpl appMeasurementImpl5 = (AppMeasurementImpl) mainThreadHandlerHost4.appMeasurement;
                AnalyticsEventHub analyticsEventHub2 = appMeasurementImpl5.eventHub;
                analyticsEventHub2.getClass();
                long currentTimeMillis2 = System.currentTimeMillis();
                // Wall-clock time and the activity timestamp go into the delayed task, which is
                // stored on the controller so that a later resume can cancel it.
                DelayedPauseTask delayedPauseTask3 = new DelayedPauseTask(controller3, currentTimeMillis2, j2);
                controller3.pendingTask = delayedPauseTask3;
                // Delays the pause work by 2000 ms on the host handler.
                mainThreadHandlerHost4.handler.postDelayed(delayedPauseTask3, 2000L);
                // With tracking enabled, the timer callback fires right away at pause, not after
                // the delay.
                if (appMeasurementImpl4.config.isTrackingEnabled()) {
                    ((TimerCallback) mainThreadHandlerHost.timer.callback).fire();
                }
                return;
            }
        }
    }
}
