/*
 * Measures library screen load times and sends them as analytics events. Named timers start with
 * startTracking and end with finishTracking, which sends duration, connection type and the
 * caller's parameters unless the timer is missing or ran under 50 ms. handleLibraryState ends or
 * drops the following-page timer. Titles loading is timed separately through startTime,
 * remainingBatches, documentCount and batchesCount: onBatchComplete decrements the count and
 * completeTitlesLoad reports once none remain, then zeroes startTime so it reports only once per
 * start. All times come from SystemClock.elapsedRealtime in milliseconds.
 */
package unnamed;

import kotlin.collections.MapsKt;

import android.os.SystemClock;

import com.solvirel.app.SolvirelApp;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

public final class LibraryPerformanceTracker {
    public final AnalyticsTracker5 eventSink;
    public final ElapsedClock performanceLogger;
    public int batchesCount;
    public int documentCount;
    /**
     * Maps event name to start time in elapsed milliseconds; a repeated startTracking for the same
     * name overwrites the earlier start.
     */
    public final LinkedHashMap startTimes;

    /**
     * Start of the titles load in elapsed milliseconds; 0 or less means no titles load is being
     * timed.
     */
    public long startTime;

    /**
     * Titles batches still outstanding; the titles event waits until this is 0 or below.
     */
    public int remainingBatches;

    public boolean finished;

    public LibraryPerformanceTracker(AnalyticsTracker5 analyticsTracker, ElapsedClock clock) {
        // getClass is a null check, so a null clock fails construction with NullPointerException.
        clock.getClass();
        this.performanceLogger = clock;
        this.eventSink = analyticsTracker;
        this.startTimes = new LinkedHashMap();
    }

    public final void finishTracking(String eventName, Map params) {
        params.getClass();
        // Removing the entry makes each start reportable at most once; a second finish, or one
        // with no start, does nothing.
        Long startedAt = (Long) this.startTimes.remove(eventName);
        if (startedAt == null) {
            return;
        }
        long startedAtMs = startedAt;
        this.performanceLogger.getClass();
        long duration = SystemClock.elapsedRealtime() - startedAtMs;
        // Example: started at 10,000 and finished at 10,030 gives 30 ms, which is only logged as
        // skipped; the start is already removed, so it cannot be reported later.
        if (duration < 50L) {
            Logger.logDebugWithTag("LibraryPerformanceTracker", eventName + " skipped \u2014 duration " + duration + "ms below threshold (likely LiveData replay)");
            return;
        }
        Map mutableParams = MapsKt.createMapBuilder();
        mutableParams.put("duration_ms", duration);
        int currentType = NetworkState.getNetworkType(SolvirelApp.instance);
        // Network type 0 maps to cellular, 1 to wi-fi and any other value to unknown.
        String connectionType = currentType != 0 ? (currentType != 1 ? "unknown" : "wi-fi") : "cellular";
        mutableParams.put("connection_type", connectionType);
        // Caller parameters are added last, so a caller key named duration_ms or connection_type
        // replaces the computed value.
        mutableParams.putAll(params);
        Map processedParams = MapsKt.build(mutableParams);
        LogSink.logEvent2(this.eventSink, eventName, processedParams, false, null, 28);
        Logger.logDebugWithTag("LibraryPerformanceTracker", eventName + " complete in " + duration + "ms");
    }

    public final void startTracking(String eventName) {
        // The clock is only null-checked; the time itself comes straight from SystemClock.
        this.performanceLogger.getClass();
        Long startTimeMs = SystemClock.elapsedRealtime();
        this.startTimes.put(eventName, startTimeMs);
        Logger.logDebugWithTag("LibraryPerformanceTracker", eventName.concat(" tracking started"));
    }

    /**
     * The FOLLOWING page's load state (LibraryFollowingFragment, which started "LIBRARY_FOLLOWING_LOAD_COMPLETE"): a
     * page loaded with or without follows reports the load; a failed load drops its start, so nothing is reported.
     */
    public final void handleLibraryState(ScreenLoadState state) {
        if (state == ScreenLoadState.LOADED || state == ScreenLoadState.EMPTY) {
            finishTracking("LIBRARY_FOLLOWING_LOAD_COMPLETE", kotlin.collections.MapsKt.mapOf(new Pair("is_empty", state == ScreenLoadState.EMPTY)));
        } else if (state != null && ScreenLoadState.isErrorState(state)) {
            this.startTimes.remove("LIBRARY_FOLLOWING_LOAD_COMPLETE");
        }
    }

    public final void completeTitlesLoad() {
        // Any pending batch, the finished flag, or no recorded start stops the report; e.g. with
        // startTime 5,000, now 7,500 and no batches left, the event carries duration_ms 2,500.
        if (this.remainingBatches > 0 || this.finished || this.startTime <= 0) {
            return;
        }
        this.performanceLogger.getClass();
        long duration = SystemClock.elapsedRealtime() - this.startTime;
        Pair durationPair = new Pair("duration_ms", duration);
        Pair documentCountPair = new Pair("document_count", this.documentCount);
        int currentType = NetworkState.getNetworkType(SolvirelApp.instance);
        String connectionType = currentType != 0 ? (currentType != 1 ? "unknown" : "wi-fi") : "cellular";
        Pair[] pairs = new Pair[4];
        pairs[0] = durationPair;
        pairs[1] = documentCountPair;
        pairs[2] = new Pair("connection_type", connectionType);
        pairs[3] = new Pair("batches_count", this.batchesCount);
        Map parameters = kotlin.collections.MapsKt.mapOf(pairs);
        LogSink.logEvent2(this.eventSink, "LIBRARY_TITLES_LOAD_COMPLETE", parameters, false, null, 28);
        // Clearing startTime makes later calls return at the start check until a new start time is
        // set.
        this.startTime = 0L;
        Logger.logDebugWithTag("LibraryPerformanceTracker", "Titles load complete in " + duration + "ms");
    }

    public final void onBatchComplete() {
        // The decrement runs inside the log message even when the count is already 0, so it can
        // drop below zero; completeTitlesLoad treats any value up to 0 as done.
        Logger.logDebugWithTag("LibraryPerformanceTracker", "Titles batch complete, remaining: " + --this.remainingBatches);
        completeTitlesLoad();
    }
}
