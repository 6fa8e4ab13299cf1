/*
 * Runs a background Android service that writes analytics events as JSON lines into files under
 * the app's logs directory and periodically hands finished files to LogSender. Intents reach
 * onStartCommand on the main thread and become tasks posted to LogWorker, a single looper thread
 * that owns the writer, the session clock and the timed-event map. A session lasts while start
 * intents outnumber end intents, or until 35 seconds after the last end. Timed events get an _END
 * line with a duration when their end intent arrives, when they start again, or when the session
 * expires. Delayed worker messages send logs with backoff and shut the service down once an
 * expired session's logs are delivered or three delivery attempts have failed.
 */
package com.solvirel.app.scranalytics;

import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import unnamed.Logger;
import com.solvirel.app.UserSession;
import com.solvirel.app.config.AppBuildConfig;
import com.solvirel.app.download.DownloadStorageUtils;
import com.solvirel.app.util.BuildVersionUtils;
import com.solvirel.app.util.DeviceInfo;

import de.greenrobot.event.EventBus;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScranalyticsService extends Service {

    /**
     * Gap allowed after the last session end before new activity starts a new session. For
     * example, an end at 10000 ms followed by a log at 40000 ms keeps the old session, while a log
     * at 50000 ms begins a new one.
     */
    private static final long SESSION_TIMEOUT_MILLISECONDS = 35000;
    private static final long TWO_MINUTES_IN_MILLISECONDS = 120000;
    private static final int MILLISECONDS_PER_SECOND = 1000;
    /**
     * After this many delivery attempts during idle shutdown, shutdown goes ahead even though the
     * last delivery failed.
     */
    private static final int NUM_ATTEMPTS_TO_SHUTDOWN = 3;

    private static final String TAG = "Solvirel-Scranalytics";

    /**
     * Tells endTimedEvent what to do with the end-event task it builds: run it now, post it to the
     * worker, or hand it back to the caller.
     */
    private enum RunMode {RETURN, RUN, RUN_ASYNC}

    private volatile AccountManager am;

    private File logFile;
    private BufferedWriter writer;

    /**
     * number of lines written to log file so far.
     */
    private int linesWritten;
    /**
     * Number of session start intents minus end intents. It is changed on the main thread and read
     * by isSessionActive on the worker, hence volatile.
     */
    private volatile int sessionDepth;

    /**
     * startId of the most recent session start intent. stopIfLatestStart stops the service only
     * while the worker's pending stop id still matches it, so a newer start keeps the service
     * alive.
     */
    private volatile int sessionStartId;

    /**
     * Wall time at which the last session end was handled, or 0 once checkSessionTimeout has seen
     * newer activity. It is also the end time given to timed events flushed when a session
     * expires.
     */
    private long lastSessionEnd;

    /**
     * is nonzero while a session is active.
     */
    private long sessionStartTime;

    /**
     * Active timed events by name. Each value holds the caller's params plus internal keys for the
     * start time and the optional user id, which endTimedEvent strips before logging.
     */
    private final Map<String, Map<String, String>> timedEvents = new HashMap<String, Map<String, String>>();
    /**
     * A reentrant lock, so endTimedEvent can be entered from logEvent while the same thread
     * already holds it.
     */
    private final Lock timedEventsLock = new ReentrantLock();

    /**
     * Handler on the main looper.
     */
    private volatile Handler mainHandler;
    private final LogWorker logWorker = new LogWorker();

    @Override
    public void onCreate() {
        super.onCreate();
        // Created on the thread running onCreate; shutdownIfIdle posts its stop check here.
        mainHandler = new Handler();
        // Started before any post2 call can happen; post2 blocks until the worker thread has
        // created its handler.
        logWorker.startThread();
        am = AccountManager.get(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Queued before stopWorker, so the close runs on the worker before the looper quits.
        logWorker.post2(new Runnable() {
            public void run() {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        Logger.error(TAG, "Failed to close writer", e);
                    }
                }
            }
        });
        logWorker.stopWorker();

        sessionDepth = 0;
    }

    @Override
    public void onLowMemory() {
        // The flush runs on the worker thread, which owns the writer, rather than on the calling
        // thread.
        logWorker.post2(new Runnable() {
            public void run() {
                try {
                    if (writer != null) {
                        writer.flush();
                    }
                } catch (IOException e) {
                    Logger.error(TAG, "Failed to flush writer", e);
                }
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service is driven only by started intents, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // START_STICKY restarts can deliver a null intent, which is ignored here.
        if (intent != null) {
            String action = intent.getAction();
            if ("com.solvirel.scranalytics.action.session.start".equals(action)) {
                startSession(startId);
            } else if ("com.solvirel.scranalytics.action.session.end".equals(action)) {
                endSession();
            } else if ("com.solvirel.scranalytics.action.log".equals(action)) {
                // The timeout check is queued before the event. So when the event task reads
                // sessionStartTime on the worker, a new session has already begun if the old one
                // had expired.
                logWorker.post2(new Runnable() {
                    @Override
                    public void run() {
                        checkSessionTimeout();
                    }
                });
                logFromIntent(intent);
            } else if ("com.solvirel.scranalytics.action.timedevent.end".equals(action)) {
                endTimedEventFromIntent(intent);
            }
        }
        return START_STICKY;
    }

    private void startSession(final int sessionId) {
        // Counted at once on the calling thread, so isSessionActive sees the open session even
        // before the posted task runs.
        sessionDepth++;
        sessionStartId = sessionId;
        logWorker.post2(new Runnable() {
            @Override
            public void run() {
                // Records which start this worker is tied to; shutdownIfIdle later passes it to
                // stopIfLatestStart.
                logWorker.setPendingStopId(sessionId);

                // A writer is opened only here or by rollLog. Log lines that arrive while it is
                // null are skipped in writeLogLine.
                if (writer == null) {
                    openLogWriter();
                }

                checkSessionTimeout();
            }
        });
    }

    /**
     * Called on the main thread from shutdownIfIdle. Returns true when stopSelf was called, and
     * false when a later start has replaced stopId, so the caller must check again later.
     */
    private boolean stopIfLatestStart(int stopId) {
        if (sessionStartId == stopId) {
            stopSelf();
            return true;
        }

        return false;
    }

    private void logFromIntent(Intent intent) {
        try {
            // Extras are read here on the main thread; only the logging itself is posted to the
            // worker.
            final String eventName = intent.getStringExtra("com.solvirel.scranalytics.extra.eventname");
            final boolean isTimed = intent.getBooleanExtra("com.solvirel.scranalytics.extra.timed", false);

            final long startTime = intent.getLongExtra("com.solvirel.scranalytics.extra.starttime", 0);

            // Without the extra the user id stays null rather than 0, so events with no user are
            // not mistaken for user 0.
            final Integer userId = (Integer) (intent.hasExtra("com.solvirel.scranalytics.extra.userid") ?
                    intent.getIntExtra("com.solvirel.scranalytics.extra.userid", 0) : null);
            Serializable serializable = intent.getSerializableExtra("com.solvirel.scranalytics.extra.params");
            // Any serializable extra that is not a Map becomes null, which logs an empty params
            // object.
            @SuppressWarnings("unchecked") final Map<String, String> params =
                    (serializable instanceof Map) ? (Map<String, String>) serializable : null;

            logWorker.post2(new Runnable() {
                @Override
                public void run() {
                    // sessionStartTime is read when this task runs on the worker, not when the
                    // intent arrived.
                    logEvent(eventName, userId, params, isTimed, startTime, sessionStartTime, false);
                }
            });
        } catch (NullPointerException e) {
            Logger.error(TAG, "Invalid log", e);
        } catch (ClassCastException e) {
            Logger.error(TAG, "Invalid params", e);
        }
    }

    /**
     * Writes one JSON line for the event and, when timed, also registers it in timedEvents. Every
     * call in this class passes async false from a task already on the worker thread.
     */
    private void logEvent(final String eventName, final Integer userId, final Map<String, String> params,
                          final boolean timed, final long startTime, final long sessionStart, boolean async) {

        final Runnable eventRunnable = new Runnable() {
            @Override
            public void run() {

                if (timed) {
                    timedEventsLock.lock();
                    try {
                        // Starting a timed event that is already active first logs the old
                        // instance's _END line, using the new start time as its end.
                        if (timedEvents.containsKey(eventName)) {
                            endTimedEvent(eventName, startTime, sessionStart, RunMode.RUN);
                        }

                        // Copied so the stored map, which endTimedEvent later edits, is shared
                        // neither with the caller nor with the start line built below.
                        Map<String, String> timedEventParams = params == null ? new HashMap<String, String>() : new
                                HashMap<String, String>(params);
                        if (userId != null) {
                            timedEventParams.put("SCRANALYTICS_TIMED_EVENT_USER_ID", String.valueOf(userId));
                        }
                        timedEventParams
                                .put("SCRANALYTICS_TIMED_EVENT_START", String.valueOf(startTime));
                        timedEvents.put(eventName, timedEventParams);
                    } finally {
                        timedEventsLock.unlock();
                    }
                }
                // The start line uses the caller's params, without the internal keys.
                JSONArray jsonObject =
                        buildEventJson(eventName, userId, params, startTime, String.valueOf(sessionStart));

                writeLogLine(jsonObject.toString());
            }
        };

        if (async) {
            logWorker.post2(eventRunnable);
        } else {
            eventRunnable.run();
        }
    }

    private void endTimedEventFromIntent(Intent intent) {
        final String eventName = intent.getStringExtra("com.solvirel.scranalytics.extra.eventname");
        if (eventName != null) {
            // The end time is taken when the intent is handled, not when the worker reaches the
            // task.
            final long endTime = System.currentTimeMillis();
            logWorker.post2(new Runnable() {
                @Override
                public void run() {
                    endTimedEvent(eventName, endTime, sessionStartTime, RunMode.RUN);
                }
            });
        }
    }

    /**
     * Removes eventName from timedEvents and builds its _END line with a duration in whole
     * seconds. RUN writes it at once while still holding the lock. An unknown name only logs an
     * error; it yields a no-op task for RETURN and null otherwise.
     */
    private Runnable endTimedEvent(final String eventName, final long endTime, final long sessionStartTime,
                                   RunMode runMode) {
        // Guards timedEvents, which is shared by the tasks that use the map.
        timedEventsLock.lock();
        try {
            if (timedEvents.containsKey(eventName)) {
                final Map<String, String> eventParams = timedEvents.remove(eventName);
                // Integer division truncates. For example, a start at 1000 and an end at 8500 give
                // 7500 ms, logged as duration 7.
                String timedEventDuration = String.valueOf((endTime - Long.valueOf(eventParams.remove
                        ("SCRANALYTICS_TIMED_EVENT_START"))) / MILLISECONDS_PER_SECOND);
                eventParams.put("duration", timedEventDuration);


                // The internal keys are removed so only the caller's params and the duration reach
                // the _END line.
                String eventUserIdString = eventParams.remove("SCRANALYTICS_TIMED_EVENT_USER_ID");
                final Integer eventUserId =
                        eventUserIdString != null ? Integer.valueOf(eventUserIdString) : null;

                Runnable eventRunnable = new Runnable() {
                    @Override
                    public void run() {
                        logEvent(eventName + "_END", eventUserId, eventParams, false, endTime, sessionStartTime,
                                false);
                    }
                };

                if (runMode == RunMode.RUN) {
                    eventRunnable.run();
                } else if (runMode == RunMode.RUN_ASYNC) {
                    logWorker.post2(eventRunnable);
                } else if (runMode == RunMode.RETURN) {
                    return eventRunnable;
                } else {
                    throw new IllegalArgumentException("Invalid runMode: " + runMode);
                }
            } else {
                Logger.error(TAG, String.format(Locale.US, "attempted to end timed event: %s when it was not active",
                        eventName));

                if (runMode == RunMode.RETURN) {
                    return new Runnable() {
                        @Override
                        public void run() {
                            // no-op
                        }
                    };
                }
            }

            return null;
        } finally {
            timedEventsLock.unlock();
        }
    }

    /**
     * Ends every active timed event with lastSessionEnd as its end time, then empties the map.
     */
    private void flushTimedEvents() {
        List<Runnable> runnableList = new ArrayList<Runnable>();

        timedEventsLock.lock();
        try {
            // Keys are copied to an array first because endTimedEvent removes entries while this
            // loop runs.
            String[] timedEventsArray = timedEvents.keySet().toArray(new String[0]);
            for (String eventName : timedEventsArray) {
                runnableList.add(endTimedEvent(eventName, lastSessionEnd, sessionStartTime, RunMode.RETURN));
            }
            timedEvents.clear();
        } finally {
            timedEventsLock.unlock();
        }

        // The end events are logged outside the locked block.
        for (Runnable r : runnableList) {
            r.run();
        }
    }

    /**
     * A session needs a nonzero start time and either an open start, no recorded end since the
     * last activity, or an end less than 35 seconds ago. Called only from worker tasks.
     */
    private boolean isSessionActive() {
        long now = System.currentTimeMillis();

        return sessionStartTime != 0 && (sessionDepth > 0 || lastSessionEnd == 0
                || (now - lastSessionEnd) < SESSION_TIMEOUT_MILLISECONDS);
    }

    private void endSession() {
        // Decremented at once on the main thread. The end time is recorded on the worker, after
        // any earlier queued tasks.
        sessionDepth--;

        final long now = System.currentTimeMillis();
        logWorker.post2(new Runnable() {
            public void run() {
                lastSessionEnd = now;
            }
        });
    }

    /**
     * Runs on the worker before an event is logged. An expired or never-started session first has
     * its timed events ended, then a new one begins at now. Clearing lastSessionEnd afterwards
     * keeps the session active until the next end intent, whatever the start count.
     */
    private void checkSessionTimeout() {
        final long now = System.currentTimeMillis();
        if (!isSessionActive()) {
            flushTimedEvents();
            beginSession(now);
        }
        lastSessionEnd = 0;
    }

    /**
     * APP_SESSION is logged as a timed event, so the next flush of timed events writes an
     * APP_SESSION_END line with the session length. The SessionStartedEvent is posted from the
     * worker thread that calls this.
     */
    private void beginSession(final long now) {
        final Integer userId = UserSession.getUserId();
        sessionStartTime = now;
        logWorker.post2(new Runnable() {
            public void run() {
                // Posted rather than run, so events already queued on the worker are written
                // before this line.
                logEvent("APP_SESSION", userId, null, true, now, sessionStartTime, false);
            }
        });

        EventBus.getDefault().post(new SessionStartedEvent(sessionStartTime));
    }

    /**
     * Builds a positional array, so readers depend on this order: session start, device id, model,
     * SDK level, app version tag, event name, event time in seconds, user id, params object.
     */
    private JSONArray buildEventJson(String event_name, Integer user_id, Map<String, String> params,
                                     long eventTime, String sessionStart) {
        JSONArray jsonArray = new JSONArray();

        jsonArray.put(sessionStart);
        jsonArray.put(DeviceInfo.getDeviceId(this));
        jsonArray.put(Build.MODEL);
        jsonArray.put(Integer.valueOf(Build.VERSION.SDK_INT).toString());
        jsonArray.put(buildAppVersionTag());
        jsonArray.put(event_name);
        // Truncated to whole seconds; for example, 8500 ms becomes 8.
        jsonArray.put(eventTime / MILLISECONDS_PER_SECOND);
        jsonArray.put(user_id);
        jsonArray.put(eventParamsToJson(params));

        return jsonArray;
    }

    private String buildAppVersionTag() {
        String appPackageName = getPackageName();

        String versionName;
        try {
            PackageInfo pkgInfo = getPackageManager().getPackageInfo(appPackageName, 0);
            versionName = pkgInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "Unable to get app version", e);
            // The tag then ends in this text instead of a version name.
            versionName = "package name error";
        }

        String appName = AppBuildConfig.isReleaseBuild() ? "SolvirelDroid" : "SolvirelDroidDev";

        String dist;
        switch (AppBuildConfig.getDistribution()) {
            case GOOGLE_PLAY:
                dist = "GooglePlay";
                break;
            case NONSTORE:
                dist = "NonStore";
                break;
            case SAMSUNG_APPS:
                dist = "Samsung";
                break;
            // Any other distribution value is tagged Unknown.
            default:
                dist = "Unknown";
                break;
        }

        // Yields, for example, "SolvirelDroidDev-NonStore|" followed by the package versionName.
        return appName + "-" + dist + "|" + versionName;
    }

    private JSONObject eventParamsToJson(Map<String, String> map) {
        // A null map gives an empty object, so the last array slot is always an object.
        return map == null ? new JSONObject() : new JSONObject(map);
    }

    /**
     * Runs on the worker thread, which owns writer and linesWritten. A newline goes before every
     * line but the first, so a file never ends with one, and each line is flushed as written. The
     * count rises even if the write failed, and reaching 1000 rolls to a new file.
     */
    private void writeLogLine(final String line) {
        if (writer != null) {
            try {
                if (linesWritten != 0) {
                    writer.newLine();
                }
                writer.write(line);
            } catch (IOException e) {
                Logger.error(TAG, "Failed to write log statement", e);
            }
            try {
                writer.flush();
            } catch (IOException e) {
                if (DownloadStorageUtils.isOutOfSpace(e)) {
                    Logger.warn(TAG, "cannot write log because no storage space remaining");
                } else {
                    Logger.error(TAG, "Error flushing log", e);
                }
            }

            linesWritten++;
            if (linesWritten >= 1000) {
                rollLog();
            }
        } else {
            Logger.info(TAG, "Skipped log statement due to closed session: " + line);
        }
    }

    /**
     * Counts every file in the directory, including the one currently open for writing.
     */
    private boolean hasPendingLogs() {
        final File[] logFiles = getLogDirectory().listFiles();
        return !(logFiles == null || logFiles.length < 1);
    }

    /**
     * Closes the full file, starts a new one, then tries to deliver every closed file. A failed
     * delivery moves the next scheduled send to retry backoff; a success restores the normal
     * two-minute wait.
     */
    private void rollLog() {
        Logger.debug(TAG, "Rolling log...");
        try {
            if (writer != null) {
                writer.close();
            } else {
                Logger.fatal(TAG, "cannot roll the log with a null writer");
            }
            logFile = null;
        } catch (IOException e) {
            if (DownloadStorageUtils.isOutOfSpace(e)) {
                Logger.warn(TAG, "cannot close file because no storage space remaining");
            } else {
                Logger.error(TAG, "Failed to close file", e);
            }
        }
        openLogWriter();
        boolean logsSent = deliverLogs("rollLog");
        logWorker.scheduleLogSend(!logsSent);
    }

    private File newLogFile() {
        return new File(getLogDirectory(), String.valueOf(System.currentTimeMillis()));
    }

    private void openLogWriter() {
        logFile = newLogFile();
        // Reset so writeLogLine puts no leading newline in the new file.
        linesWritten = 0;

        try {
            writer = new BufferedWriter(new FileWriter(logFile, true));
        } catch (IOException e) {
            Logger.error(TAG, "Failed to open a new log file", e);
        }
    }

    /**
     * Sends every file in the log directory except the one currently open, with one LogSender call
     * per file. Returns false if any send failed, and true otherwise, including when the directory
     * is empty or unreadable.
     */
    private boolean deliverLogs(final String deliveryMethod) {
        Logger.debug(TAG, "Delivering logs (called by: " + deliveryMethod + ")");

        boolean successfullySentAll = true;
        final File[] logFiles = getLogDirectory().listFiles();

        // listFiles() returns null if the log directory could not be read
        if (logFiles != null) {
            for (final File f : logFiles) {
                boolean currentLogOpen = logFile != null && f.getName().equals(logFile.getName());

                // skip the log file currently being written
                if (!currentLogOpen) {
                    boolean sentLog = LogSender.send(f);
                    if (!sentLog) {
                        successfullySentAll = false;
                    }
                }
            }

            Logger.debug(TAG, "Log delivery " + (successfullySentAll ? "succeeded" : "failed in " + "at least one case"));
        }

        return successfullySentAll;
    }

    /**
     * Creates the logs directory under the files dir on demand. A failed creation is only logged
     * and the File is still returned.
     */
    private File getLogDirectory() {
        final File logDir = new File(getFilesDir(), "logs");

        if (!logDir.exists()) {
            if (!logDir.mkdir()) {
                Logger.fatal(TAG, "Could not create Scranalytics log directory");
            }
        }

        if (!logDir.isDirectory()) {
            Logger.fatal(TAG, "Scranalytics log directory is not a directory");
        }
        return logDir;
    }

    /**
     * Owns a looper thread and its handler, which handles three message types: posted tasks, a
     * delayed idle-shutdown check and a delayed log send.
     */
    private class LogWorker {

        private static final int MSG_TYPE_WORK = 1;
        private static final int MSG_TYPE_SHUTDOWN_IF_IDLE = 2;
        private static final int MSG_TYPE_SEND_LOGS = 3;

        private final CountDownLatch readyLatch = new CountDownLatch(1);

        /**
         * Written on the worker by a session start and read on the main thread by the stop check,
         * hence volatile. It is null until a session has started.
         */
        private volatile Integer pendingStopId;

        private Handler handler;

        private int retryCount; // used for scheduling next log send as well as determining if the next send is a
        // first time
        private boolean retrying; // used for determining if a log send is a retry effort
        /**
         * Counts consecutive delivery attempts made by idle shutdown; it is reset whenever the
         * session is found active.
         */
        private int shutdownAttempts = 0;

        @TargetApi(18)
        private void stopWorker() {
            if (BuildVersionUtils.hasJellyBeanMr2()) {
                handler.getLooper().quitSafely();
            } else {
                handler.post(new Runnable() {
                    public void run() {
                        handler.getLooper().quit();
                    }
                });
            }
        }

        /**
         * Blocks the caller until the worker thread has created handler; the latch also makes that
         * handler visible to the calling thread.
         */
        private void awaitReady() {
            try {
                readyLatch.await();
            } catch (InterruptedException e) {
                Logger.fatal(TAG, "Interrupted waiting for Scranalytics handler to be ready - shouldn't be possible");
            }
        }

        private void setPendingStopId(Integer stopId) {
            pendingStopId = stopId;
        }

        /**
         * Queues a task to run on the worker in posting order.
         */
        private void post2(Runnable r) {
            awaitReady();

            Message msg = handler.obtainMessage(MSG_TYPE_WORK, r);
            if (!handler.sendMessage(msg)) {
                Logger.fatal(TAG, "Failed to send work message");
            }
        }

        /**
         * Replaces any pending message of the same type, so repeated calls push the deadline back
         * instead of stacking messages.
         */
        private void sendDelayed(int msgType, long delay) {
            awaitReady();

            handler.removeMessages(msgType);
            handler.sendEmptyMessageDelayed(msgType, delay);
        }

        private void scheduleIdleShutdown() {
            // Each worker task moves this check to 36 seconds after it, one second past the
            // session timeout, so a session ended by that task has expired when the check runs.
            sendDelayed(MSG_TYPE_SHUTDOWN_IF_IDLE, 36000);
        }

        /**
         * A normal schedule waits two minutes and resets the retry count. The first retry is
         * immediate. Later ones wait randomly around retryCount times two minutes: retryCount 1
         * gives 60 to 180 seconds, and retryCount 3 gives 300 to 420 seconds.
         */
        private void scheduleLogSend(boolean isRetry) {
            int waitTime = 0;

            if(isRetry) {
                Logger.error(TAG, "retrying to send analytics logs, attempt: " + retryCount);
                // Backoff: wait a random time between 2 * (retryCount - 0.5) and 2 * (retryCount + 0.5) minutes,
                // capped at four hours.
                long randomMaxWaitTime = 14400000;
                if(retryCount != 0){
                    double upper = retryCount + 0.5;
                    double lower = retryCount - 0.5;
                    waitTime = (int) Math.min(randomMaxWaitTime,
                            ((upper - lower) * Math.random() + lower) * TWO_MINUTES_IN_MILLISECONDS);
                }

                ++retryCount;
            } else{
                retryCount = 0; //reset retry count
                waitTime = (int) TWO_MINUTES_IN_MILLISECONDS; //reset to default wait time
            }

            retrying = isRetry;
            Logger.verbose(TAG, "reposting message to send logs in this many seconds : " + waitTime / MILLISECONDS_PER_SECOND);
            sendDelayed(MSG_TYPE_SEND_LOGS, waitTime);
        }

        /**
         * Looper.prepare must come before the handler is created, and the latch is released before
         * loop blocks this thread. The first log send is scheduled two minutes after start.
         */
        private void startThread() {
            new Thread("Scranalytics worker") {
                public void run() {
                    Looper.prepare();
                    handler = new WorkerHandler();
                    readyLatch.countDown();

                    scheduleLogSend(false);

                    Looper.loop();
                }
            }.start();
        }

        /**
         * Dispatches worker messages. shutdownRequested stops work tasks from rescheduling the
         * idle check once stopSelf has been called.
         */
        private class WorkerHandler extends Handler {

            private volatile boolean shutdownRequested;

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_TYPE_WORK:
                        runTask((Runnable) msg.obj);
                        if (!shutdownRequested) {
                            scheduleIdleShutdown();
                        }
                        break;
                    case MSG_TYPE_SHUTDOWN_IF_IDLE:
                        shutdownIfIdle();
                        break;
                    case MSG_TYPE_SEND_LOGS:
                        sendPendingLogs();
                        break;
                    default:
                        Logger.fatal(TAG, "Unknown msg.what: " + msg.what);
                }
            }

            /**
             * Catches every Throwable so one failing task cannot end the looper thread and the
             * tasks queued after it.
             */
            private void runTask(Runnable task) {
                try {
                    task.run();
                } catch (Throwable t) {
                    Logger.error(TAG, "Error in worker task", t);
                }
            }

            /**
             * When the session has expired, this ends timed events, closes the writer and tries to
             * deliver remaining files. Once everything is sent, or after NUM_ATTEMPTS_TO_SHUTDOWN
             * tries, the main thread checks the start id and may stop the service. With no
             * pendingStopId nothing stops and no further check is scheduled here.
             */
            private void shutdownIfIdle() {
                boolean retry = true;
                if (!isSessionActive()) {
                    Logger.debug(TAG, "Attempting to shut down Scranalytics");

                    // Zeroing sessionStartTime keeps later checks from flushing again and makes
                    // the next logged event start a fresh session.
                    if (sessionStartTime > 0) {
                        flushTimedEvents();
                        sessionStartTime = 0;
                    }

                    if (writer != null) {
                        try {
                            Logger.debug(TAG, "Scranalytics session timeout");
                            writer.close();

                            writer = null;
                            // With logFile null, deliverLogs below no longer skips the file just
                            // closed.
                            logFile = null;
                            linesWritten = 0;
                        } catch (IOException e) {
                            Logger.error(TAG, "Failed to close writer", e);
                        }
                    }

                    boolean logsSent;
                    if (!hasPendingLogs() || shutdownAttempts >= NUM_ATTEMPTS_TO_SHUTDOWN) {
                        logsSent = true; // set as default to allow for shutdown
                    } else { // try to send the remaining logs before shutting down
                        logsSent = deliverLogs("shutdown");
                        shutdownAttempts++;
                    }

                    if (logsSent) {
                        retry = false; // set to false, as we do not need to retry scheduling
                        // The stop check runs on the main thread, where startSession updates
                        // sessionStartId.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (pendingStopId != null) {
                                    if (!stopIfLatestStart(pendingStopId)) {
                                        scheduleIdleShutdown();
                                    } else {
                                        shutdownRequested = true;
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // session is not idle, reset attempt counter
                    shutdownAttempts = 0;
                }
                if (retry) {
                    // logs could not be sent or the session is still active, try again later
                    scheduleIdleShutdown();
                }
            }

            /**
             * While retrying, only closed files are sent and the backoff continues. If the current
             * file has no lines, any closed files are sent; when there are none, the normal timer
             * restarts. A current file with lines is rolled first so it is delivered too.
             */
            private void sendPendingLogs() {
                if (retrying) {
                    boolean success = deliverLogs("retrying");
                    logWorker.scheduleLogSend(!success);
                }
                else if (linesWritten == 0) {
                    if (hasPendingLogs()) {
                        boolean success = deliverLogs("timer");
                        logWorker.scheduleLogSend(!success);
                    } else {
                        Logger.debug(TAG, "Rescheduling timed log send due to lack of logs");
                        logWorker.scheduleLogSend(false);
                    }
                } else {
                    rollLog();
                }
            }
        }

    }

}
