/*
 * Collects timestamps of startup milestones, which other code writes into the public fields, and
 * turns them into one analytics event and one debug log line. Every time is measured against
 * appCreatedMs through offsetFromStart, and 0 marks a milestone that has not been recorded.
 * report() acts only once appCreatedMs and contentReadyMs are set and the home API has either
 * answered or failed. After that it latches reported, so any later call does nothing. Background
 * time is kept as closed intervals plus one open interval, so the event can also give a
 * foreground-only time to content.
 */
package unnamed;

import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class AppStartTracker {
    /**
     * Read only in report(), where the network status of its lastState becomes connection_type.
     */
    public final DeviceMonitor appState;
    /**
     * Receives the APP_COLD_START_HOME_BREAKDOWN event from report().
     */
    public final AnalyticsTracker2 eventLogger;
    public final ScopeHolder2 clock;

    // Elapsed-realtime start of the process; 0 below API 33, where it isn't available.
    public final long processStartMs;

    /**
     * Anchor for every offset: while it is 0, canReport() and report() refuse and offsetFromStart
     * returns -1.
     */
    public long appCreatedMs;
    /**
     * Copied as-is into cold_start_ms and the log line, so -1 appears there when it is never set.
     */
    public long coldStartMs = -1;
    /**
     * Gives api_ms only when both this and apiResponseMs are positive.
     */
    public long apiRequestMs;
    /**
     * Any positive value counts as the home API having answered, which is one way to satisfy the
     * report gate; it is also the start point of render_ms.
     */
    public long apiResponseMs;

    /**
     * A positive value counts as drawn from cache only if it comes before apiResponseMs, or if
     * there was no response.
     */
    public long cachedDrawMs;
    /**
     * Must be non-zero before report() will send anything; it is the end point of
     * time_to_content_ms and render_ms.
     */
    public long contentReadyMs;
    public boolean hasStarted;
    public boolean isColdStart;
    public boolean isWarmStart;
    public boolean isFirstFrame;
    public boolean wasNotModified;
    /**
     * Lets report() go ahead without any API response.
     */
    public boolean homeApiFailed;

    /**
     * Sets embedded_sync_overlapped_api when it is positive and no later than a recorded API
     * response.
     */
    public long embeddedSyncMs;
    public boolean embeddedObserved;

    public boolean embeddedMsgReceived;
    public int embeddedMsgCount;

    public boolean embeddedRowRendered;
    public long embeddedRowMs;

    public long embeddedFirstMsgMs;

    public long splashInjectMs;
    public long splashRouteMs;
    public long mainActivityCreateStartMs;
    public long mainActivityCreateEndMs;
    public long homePagerCreateMs;
    public long homePagerStartMs;

    public long routeStartMs;
    public long splashStartMs;
    public long splashEndMs;

    /**
     * Total of the background stretches that have ended; totalBackgroundMs adds the one still
     * open.
     */
    public long accumulatedBackgroundMs;

    /**
     * Start of the current background stretch; a positive value means it is still open, and 0
     * means none is open.
     */
    public long backgroundSinceMs;

    public boolean backgroundedDuringMeasurement;
    /**
     * Once-only latch for report(); canReport() also reads it.
     */
    public boolean reported;
    /** Set once HomeFragmentDisplayTask has reported the app as fully displayed. */
    public boolean fullyDisplayedReported;
    /**
     * The app-start trace, running from this tracker's creation; HomeFragmentDisplayTask stops the
     * current one when home is fully displayed.
     */
    public final StartupTraces startupTraces = new StartupTraces();

    public AppStartTracker(DeviceMonitor appState,
                           AnalyticsTracker2 eventLogger,
                           ScopeHolder2 clock) {
        Intrinsics.checkNotNullParameter(appState, "appState");
        Intrinsics.checkNotNullParameter(clock, "clock");

        this.appState = appState;
        this.eventLogger = eventLogger;
        this.clock = clock;
        this.coldStartMs = -1L;
        this.processStartMs = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Process.getStartElapsedRealtime() : 0L;
    }

    /**
     * Checks only the latch and the anchor, so report() can still refuse when content or the API
     * outcome is missing.
     */
    public final boolean canReport() {
        return !this.reported && this.appCreatedMs > 0;
    }

    /**
     * The open stretch is measured up to now. Example: accumulated 1200, backgroundSinceMs 5000,
     * now 5800 gives 1200 + 800 = 2000.
     */
    public final long totalBackgroundMs() {
        long currentBackgroundMs = this.backgroundSinceMs > 0
                ? SystemClock.elapsedRealtime() - this.backgroundSinceMs
                : 0L;
        return this.accumulatedBackgroundMs + currentBackgroundMs;
    }

    public final void report() {
        if (!this.reported && this.appCreatedMs != 0L) {
            // Example: apiResponseMs 0 with homeApiFailed true still passes; apiResponseMs 0 with
            // homeApiFailed false returns without reporting.
            boolean homeApiReported = this.apiResponseMs > 0L || this.homeApiFailed;
            if (this.contentReadyMs != 0L && homeApiReported) {
                // The latch is set before anything is computed or sent, so once this point is
                // reached every later call stops at the first check.
                this.reported = true;
                // Example: cache drawn at 300 and response at 900 gives true; cache at 1000 and
                // response at 900 gives false.
                boolean drawnFromCache = this.cachedDrawMs > 0L
                        && (this.apiResponseMs == 0L || this.cachedDrawMs < this.apiResponseMs);

                // Example: request 400 and response 1100 give 700; if either is missing, -1.
                long apiMs = this.apiRequestMs > 0L && this.apiResponseMs > 0L
                        ? this.apiResponseMs - this.apiRequestMs
                        : -1L;

                // Is -1 when there was no response or when content was ready before the response,
                // for example response 1500 and content 1200.
                long renderMs = this.apiResponseMs >= 1L && this.apiResponseMs <= this.contentReadyMs
                        ? this.contentReadyMs - this.apiResponseMs
                        : -1L;

                boolean embeddedSyncOverlappedApi = this.embeddedSyncMs > 0L
                        && this.apiResponseMs > 0L
                        && this.embeddedSyncMs <= this.apiResponseMs;

                long backgroundMs = totalBackgroundMs();

                // Example: appCreatedMs 1000 and contentReadyMs 4000 give 3000.
                long timeToContentMs = this.offsetFromStart(this.contentReadyMs);

                // Clamped at 0. With a time to content of 3000, background 1200 gives 1800, and
                // background 3500 gives 0. An unknown time to content stays -1.
                long foregroundTimeToContentMs = timeToContentMs >= 0L
                        ? Math.max(0L, timeToContentMs - backgroundMs)
                        : -1L;

                // -1 when the process start time or the start anchor is unknown.
                long processToSplashMs = this.processStartMs > 0L && this.appCreatedMs > 0L
                        ? this.appCreatedMs - this.processStartMs
                        : -1L;

                DeviceStatus lastState = this.appState.lastState;
                NetworkCapabilitiesState networkStatus = lastState != null ? lastState.getNetworkStatus() : null;
                // Falls back to "not reachable" when there is no last state or it has no network
                // status.
                String connectionType = networkStatus != null ? networkStatus.toString() : "not reachable";

                // Every value is a string. Each offset attribute is -1 where its milestone was not
                // recorded.
                Map attrs = MapUtils.mapOf(
                        new Pair("cold_start_ms", String.valueOf(this.coldStartMs)),
                        new Pair("api_ms", String.valueOf(apiMs)),
                        new Pair("render_ms", String.valueOf(renderMs)),
                        new Pair("time_to_content_ms", String.valueOf(timeToContentMs)),
                        new Pair("api_request_offset_ms", String.valueOf(this.offsetFromStart(this.apiRequestMs))),
                        new Pair("api_response_offset_ms", String.valueOf(this.offsetFromStart(this.apiResponseMs))),
                        new Pair("was_304", String.valueOf(this.wasNotModified)),
                        new Pair("home_api_failed", String.valueOf(this.homeApiFailed)),
                        new Pair("drew_from_cache", String.valueOf(drawnFromCache)),
                        new Pair("embedded_observed", String.valueOf(this.embeddedObserved)),
                        new Pair("embedded_sync_offset_ms", String.valueOf(this.offsetFromStart(this.embeddedSyncMs))),
                        new Pair("embedded_msg_received", String.valueOf(this.embeddedMsgReceived)),
                        new Pair("embedded_msg_count", String.valueOf(this.embeddedMsgCount)),
                        new Pair("embedded_first_msg_offset_ms", String.valueOf(this.offsetFromStart(this.embeddedFirstMsgMs))),
                        new Pair("embedded_row_rendered", String.valueOf(this.embeddedRowRendered)),
                        new Pair("embedded_row_offset_ms", String.valueOf(this.offsetFromStart(this.embeddedRowMs))),
                        new Pair("embedded_sync_overlapped_api", String.valueOf(embeddedSyncOverlappedApi)),
                        new Pair("splash_inject_offset_ms", String.valueOf(this.offsetFromStart(this.splashInjectMs))),
                        new Pair("splash_route_offset_ms", String.valueOf(this.offsetFromStart(this.splashRouteMs))),
                        new Pair("main_activity_create_start_offset_ms", String.valueOf(this.offsetFromStart(this.mainActivityCreateStartMs))),
                        new Pair("main_activity_create_end_offset_ms", String.valueOf(this.offsetFromStart(this.mainActivityCreateEndMs))),
                        new Pair("home_pager_create_offset_ms", String.valueOf(this.offsetFromStart(this.homePagerCreateMs))),
                        new Pair("home_pager_start_offset_ms", String.valueOf(this.offsetFromStart(this.homePagerStartMs))),
                        new Pair("background_ms", String.valueOf(backgroundMs)),
                        new Pair("backgrounded_during_measurement", String.valueOf(this.backgroundedDuringMeasurement)),
                        new Pair("foreground_time_to_content_ms", String.valueOf(foregroundTimeToContentMs)),
                        new Pair("process_to_splash_offset_ms", String.valueOf(processToSplashMs)),
                        new Pair("connection_type", connectionType)
                );
                this.eventLogger.track("APP_COLD_START_HOME_BREAKDOWN", attrs, false, null);

                // The debug line repeats a subset of the event values.
                StringBuilder sb = new StringBuilder();
                sb.append("Home breakdown: cold_start=").append(this.coldStartMs).append("ms");
                sb.append(" api=").append(apiMs).append("ms");
                sb.append(" render=").append(renderMs).append("ms");
                sb.append(" bg=").append(backgroundMs).append("ms");
                sb.append(" fg_ttc=").append(foregroundTimeToContentMs).append("ms");
                Logger.logDebugWithTag("AppStartTracker", sb.toString());
            }
        }
    }

    // Offset of a timestamp from appCreatedMs, or -1 if either of them is unset.
    public final long offsetFromStart(long epochAbsoluteMs) {
        // Example: anchor 1000 and timestamp 2300 give 1300; timestamp 0 gives -1.
        return (epochAbsoluteMs > 0L && this.appCreatedMs > 0L)
                ? epochAbsoluteMs - this.appCreatedMs
                : -1L;
    }

    /** The startup traces of a tracker: the app-start trace, begun when the tracker is created. */
    public static final class StartupTraces {
        /**
         * Created along with the holder, so its start is taken while the tracker itself is being
         * built.
         */
        private final StartupTrace appStart = new StartupTrace();

        /** The trace running now. */
        public final StartupTrace current() {
            // Always the same single app-start trace.
            return appStart;
        }
    }

    /**
     * One startup trace, timed on the elapsed-realtime clock as the tracker's other times are: its
     * start when it is created, its end when it is stopped (0 until then).
     */
    public static final class StartupTrace {
        public final long startMs = SystemClock.elapsedRealtime();
        public long endMs;

        /** Records the end; a trace already stopped keeps its first end. */
        public final void stop() {
            if (this.endMs == 0L) {
                this.endMs = SystemClock.elapsedRealtime();
            }
        }
    }
}
