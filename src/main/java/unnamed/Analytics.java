/*
 * Builds analytics events and sends them as broadcast intents. The static helpers hand events
 * straight to AnalyticsEventHub. The instance path runs log and then logEvent: it upper-cases the
 * event name, copies the parameters and adds app_state, app_source and online fields. It may then
 * copy the line to AnalyticsDebugLogBuffer and run the validator's rules before calling
 * broadcastLog. broadcastLog packs the name, parameters, timed flag, start time and current user
 * id into one Intent for AnalyticsEventHub.dispatchIntent. The debug copy and validation follow
 * DevSettings feature flags that logEvent reads on every call.
 */
package unnamed;

import com.google.gson.Gson;

import android.content.Intent;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.features.DevSettings;
import com.solvirel.app.features.debugtools.AnalyticsDebugLogBuffer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTimeUtils;

public final class Analytics {
    /**
     * Read once when the class is initialized, so later changes to the DevSettings flag do not
     * reach this field.
     */
    public static final boolean logEnabled = DevSettings.Features.INSTANCE.getLogScranalytics().isOn();

    public static volatile Analytics instance;
    public static ScranalyticsEngine defaultDelegate;
    public static boolean initialized;

    public static final Gson eventSink = new Gson();

    public static final Object pendingLock = new Object();
    public static final Object sendLock = new Object();

    public static final ArrayDeque pendingEvents = new ArrayDeque<>();

    /**
     * eventAllCapsNoParam returns these names unchanged even though they contain lower-case
     * letters, so they are sent as written and do not trigger the fatal log.
     */
    public static final String[] knownEventNames = new String[]{"pv", "mv", "rv", "mc", "rc", "JsonSyntaxException"};

    public final DeviceMonitor context;
    public final TrackedItemList validator;
    public final ActivityProvider appState;

    /**
     * The validator holds two rules, event name first and params second; logEvent runs them in
     * that order on each event when validation is on.
     */
    public Analytics(DeviceMonitor context) {
        this.context = context;
        this.appState = ActivityProvider.getInstance();
        this.validator = new TrackedItemList(CollectionUtils2.listOf(new ValidationRuleEventName(), new ValidationRuleParams()));
    }

    /**
     * The download-time event of a finished document file download (PdfDownloadWorker): the file's
     * format and preview flag from its FileMeta, through DownloadAnalytics.logDownloadTime.
     */
    public static void trackDownload(int docId, FileMeta meta, long startTime, String documentType) {
        com.solvirel.app.download.DownloadInfo info = new com.solvirel.app.download.DownloadInfo(0, meta.fileType, meta.preview);
        com.solvirel.app.constants.Analytics.DownloadAnalytics.logDownloadTime(docId, info, startTime, true, documentType);
    }

    /** Logs one event without parameters through the shared logger (AnalyticsEventHub.logEvent). */
    public static void track(String eventName) {
        AnalyticsEventHub.logEvent(eventName);
    }

    /** Logs one event with its parameters through the shared logger (AnalyticsEventHub.logEventWithParams). */
    public static void track(String eventName, Map<String, ?> params) {
        AnalyticsEventHub.logEventWithParams(eventName, params);
    }

    /**
     * Logs that a downloaded title was removed from the device, and why (LibrarySyncHelper: an audio
     * download the server dropped from the library). contentType is 2 for an audiobook and 1 for a
     * podcast episode. The last argument is not logged: no screen shows it.
     */
    public static void trackRemoval(int docId, LibrarySyncStatus reason, int contentType, int count) {
        HashMap<String, String> params = new HashMap<>();
        params.put("doc_id", String.valueOf(docId));
        params.put("reason", reason.name());
        // Any contentType other than 2, not only 1, is logged as podcast.
        params.put("content_type", contentType == 2 ? "audiobook" : "podcast");
        AnalyticsEventHub.logEventWithParams("DOWNLOAD_REMOVED", params);
    }

    /**
     * Logs that a title could not be stored on the device, and why (NonStreamingDownloader: out of
     * storage, or a download error with its failure code); count is how many titles failed.
     */
    public static void logSyncFailure(int docId, SyncFailureReason reason, int count, int errorCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("doc_id", String.valueOf(docId));
        params.put("reason", reason.name());
        params.put("count", String.valueOf(count));
        params.put("error_code", String.valueOf(errorCode));
        AnalyticsEventHub.logEventWithParams("SYNC_FAILURE", params);
    }

    public static void broadcastLog(HashMap<String, String> params, String eventName, boolean timed, long startTime) {
        Intent intent = new Intent();
        intent.setAction("com.solvirel.scranalytics.action.log");
        intent.putExtra("com.solvirel.scranalytics.extra.eventname", eventName);
        intent.putExtra("com.solvirel.scranalytics.extra.params", params);
        intent.putExtra("com.solvirel.scranalytics.extra.timed", timed);
        intent.putExtra("com.solvirel.scranalytics.extra.starttime", startTime);
        // A null current user id is sent as 0, so a receiver cannot tell a missing user from user
        // id 0.
        Integer userId = UserManager2.getCurrentUserId();
        intent.putExtra("com.solvirel.scranalytics.extra.userid", userId != null ? userId : 0);
        AnalyticsEventHub.dispatchIntent(intent);
    }

    public final void log(String eventName, Map<String, String> params, boolean timed) {
        // Joda's DateTimeUtils clock can be fixed to a set time in tests; its reading becomes the
        // event's start time.
        long startTime = DateTimeUtils.currentTimeMillis();
        logEvent(eventName, params, timed, startTime);
    }

    public final void logEvent(String eventIdWithMaybeLowercase, Map<String, String> params, boolean timed, long startTime) {
        // For example, 'book_open' comes back as 'BOOK_OPEN', the two differ, and the next call
        // logs a fatal message; 'BOOK_OPEN' comes back equal and passes.
        String eventId = eventAllCapsNoParam(eventIdWithMaybeLowercase);
        SolvirelApp app = SolvirelApp.instance;

        ensureAllCapsNoParam(eventId, eventIdWithMaybeLowercase);

        // A null map is treated as empty, so the event still carries the three added fields.
        if (params == null) {
            params = (Map<String, String>) (Map) kotlin.collections.MapsKt.emptyMap();
        }

        // Adding fields to a fresh HashMap leaves the caller's map untouched, including the
        // immutable emptyMap.
        HashMap<String, String> logParams = new HashMap<>(params);
        int activeActivitiesCounts = ((ArrayList) this.appState.resumedActivities).size();
        String appState;

        // Resumed activities take priority over created ones. For example, 0 resumed and 2 created
        // selects case 3, background; none of either selects case 2, inactive.
        switch (activeActivitiesCounts > 0 ? 1 : ((ArrayList) this.appState.createdActivities).size() > 0 ? 3 : 2) {
            case 1:
                appState = "active";
                break;
            case 2:
                appState = "inactive";
                break;
            case 3:
                appState = "background";
                break;
            default:
                throw null;
        }

        logParams.put("app_state", appState);
        logParams.put("app_source", "everand");
        logParams.put("online", context.isConstrained() ? "1" : "0");

        // The debug copy is made before validation, so events that the rules reject still appear
        // in the buffer.
        if (DevSettings.Features.INSTANCE.getShowAnalyticsDebugTool().isOn()) {
            AnalyticsDebugLogBuffer.INSTANCE.addLog(eventId + " | Params: " + logParams);
        }

        if (DevSettings.Features.INSTANCE.getValidateAnalytics().isOn()) {
            TrackedItemList trackedItemList = validator;
            LogEntry logEntry = new LogEntry(logParams, eventId, timed, startTime);
            String tag = TrackedItemList.TAG;
            Logger.logDebug(tag, "Validating analytics is turned on. Adding log. log=" + logEntry);
            Logger.logDebug(tag, "...Validating analytics...");

            // every validation rule has to accept the event before it is sent
            boolean validated = true;
            Iterator iterator = trackedItemList.items.iterator();
            while (iterator.hasNext()) {
                // &= evaluates every rule even after one returns false, so each rule sees every
                // event; only the combined result decides whether the event is broadcast.
                validated &= ((AppStartupHook) iterator.next()).initialize(app, logEntry);
            }
            if (validated) {
                broadcastLog(logParams, eventId, timed, startTime);
            }
        } else {
            broadcastLog(logParams, eventId, timed, startTime);
        }
    }

    // region helper methods

    private String eventAllCapsNoParam(String eventId) {
        // Returns the name as is when it is a known name or is made only of 'A' to 'Z' and '_'
        // ('[' is the character after 'Z'). At the first other character it returns the whole name
        // upper-cased with Locale.ROOT, so the result does not vary with the device language. An
        // empty name comes back empty; a name with digits is upper-cased, but 'EVENT2' comes back
        // equal.
        if (kotlin.collections.ArraysKt.contains(knownEventNames, eventId)) {
            return eventId;
        }

        for (int i = 0; i < eventId.length(); i++) {
            char c = eventId.charAt(i);
            if ('A' <= c && c < '[' || c == '_') {
                continue;
            }
            return eventId.toUpperCase(Locale.ROOT);
        }
        return eventId;
    }

    private void ensureAllCapsNoParam(String eventId, String eventIdWithMaybeLowercase) {
        // The check uses equals, not identity, so a name whose upper-casing changes nothing, like
        // one with digits, passes without the fatal log.
        if (eventId.equals(eventIdWithMaybeLowercase)) {
            return;
        }

        String tag = "Example-Analytics";
        String namedMessage = "event id cannot be in lower case : " + eventIdWithMaybeLowercase;
        Logger.logFatalTagged(
                tag,
                namedMessage
        );
    }

    // endregion helper methods
}
