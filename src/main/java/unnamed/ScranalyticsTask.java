/*
 * Runs one of several engine jobs chosen by taskId. The jobs share an active-chunk counter stored
 * in the "scranalytics" preferences under SCRANALYTICS_SESSION_ACTIVE. Task 5 starts a chunk: it
 * marks the engine released, opens the log, schedules rolls and increments the counter. The
 * default task ends a chunk: it decrements the counter, stamps the end time, rotates the log, and
 * shuts the default engine down once the count reaches zero. Task 1 closes the log writer only
 * while no chunk is active.
 */
package unnamed;

import org.joda.time.DateTimeUtils;

public final class ScranalyticsTask implements Runnable {
    public final int taskId;
    public final ScranalyticsEngine engine;

    public ScranalyticsTask(ScranalyticsEngine engine, int taskId) {
        this.taskId = taskId;
        this.engine = engine;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            // Only makes sure the log is open; the counter is untouched.
            case 0:
                ((SurveyRuntime) this.engine.auxiliary).ensureLogOpen();
                return;
            case 1: {
                ScranalyticsEngine engine = this.engine;
                // The counter is read when this runs, so a chunk started before then keeps the
                // count above zero and the log stays open.
                if (PreferenceStore.get("scranalytics").getInt("SCRANALYTICS_SESSION_ACTIVE", 0) <= 0) {
                    boolean logEnabled = Analytics.logEnabled;
                    if (logEnabled) {
                        Logger.logDebugWithTag("Example-Scranalytics-2", "Shutting down Scranalytics Engine");
                    }
                    DirectLogWriter logWriter = (DirectLogWriter) ((SurveyRuntime) engine.auxiliary).tertiary;
                    if (logEnabled) {
                        Logger.logDebugWithTag("Example-Scranalytics-2", "Log Creator is being closed");
                    }
                    logWriter.close();
                } else if (Analytics.logEnabled) {
                    Logger.logDebugWithTag("Example-Scranalytics-2", "App reopened - cancelling Scranalytics shutdown");
                }
                return;
            }
            // Cases 2 and 3 run the same scheduling.
            case 2:
                ScranalyticsEngine.scheduleRolls(this.engine);
                return;
            case 3:
                ScranalyticsEngine.scheduleRolls(this.engine);
                return;
            case 4: {
                ScranalyticsEngine engine = this.engine;
                // While the session is still active the check is scheduled again instead of running
                // pending work.
                if (((MultiAdapter) engine.secondary).isSessionActive()) {
                    ScranalyticsEngine.enqueueSessionCheck();
                } else {
                    ScranalyticsEngine.runPending();
                }
                return;
            }
            case 5: {
                // Starts a chunk. Example: a counter of 0 becomes 1, so a later task 1 leaves the
                // log open.
                ScranalyticsEngine engine = this.engine;
                engine.released = true;
                ((SurveyRuntime) engine.auxiliary).ensureLogOpen();
                ScranalyticsEngine.scheduleRolls(engine);
                int activeChunks = PreferenceStore.get("scranalytics").getInt("SCRANALYTICS_SESSION_ACTIVE", 0);
                PreferenceStore.get("scranalytics").edit().putInt("SCRANALYTICS_SESSION_ACTIVE", activeChunks + 1).apply();
                return;
            }
            default: {
                boolean logEnabled = Analytics.logEnabled;
                if (logEnabled) {
                    Logger.logDebugWithTag("Example-Scranalytics-2", "Session chunk ended");
                }
                int activeChunks = PreferenceStore.get("scranalytics").getInt("SCRANALYTICS_SESSION_ACTIVE", 0);
                // A counter already at 0 is only logged, never decremented, so this path cannot
                // push it below 0.
                if (activeChunks <= 0) {
                    Logger.logFatalTagged("Example-Scranalytics-2",
                            "A Session Chunk was marked inactive before any were marked active. Make sure you are calling Scranalytics.start() and Scranalytics.stop() for every interaction that starts and stops");
                } else {
                    PreferenceStore.get("scranalytics").edit().putInt("SCRANALYTICS_SESSION_ACTIVE", activeChunks - 1).apply();
                }
                long currentTimeMillis = DateTimeUtils.currentTimeMillis();
                // The chunk's end is the session's last activity (MultiAdapter.isSessionActive,
                // MultiTypeHandler.endAllTimedEvents).
                PreferenceStore.get("scranalytics").edit().putLong("SCRANALYTICS_SESSION_TIME_ACTIVITY_END", currentTimeMillis).apply();
                ((DirectLogWriter) ((SurveyRuntime) this.engine.auxiliary).tertiary).rotate();
                // Re-read after the decrement. With two chunks open, the count goes from 2 to 1
                // and the engine stays up; the next end takes it to 0 and shuts it down.
                if (PreferenceStore.get("scranalytics").getInt("SCRANALYTICS_SESSION_ACTIVE", 0) <= 0) {
                    if (logEnabled) {
                        Logger.logVerbose("Example-Scranalytics-2", "All Session Chunks ended. Shutting Down.");
                    }
                    // Undoes the released flag that task 5 sets when a chunk starts.
                    this.engine.released = false;
                    AnalyticsEventHub.getTracker();
                    // Analytics.pendingLock guards both reading and resetting
                    // Analytics.defaultDelegate.
                    synchronized (Analytics.pendingLock) {
                        try {
                            // The finally block clears Analytics.defaultDelegate even if shutdownEngine
                            // throws.
                            ScranalyticsEngine tracker = Analytics.defaultDelegate;
                            if (tracker != null) {
                                tracker.shutdownEngine();
                            }
                        } finally {
                            Analytics.defaultDelegate = null;
                        }
                    }
                }
                return;
            }
        }
    }
}
