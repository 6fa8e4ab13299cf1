package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Scranalytics' session timer store, kept in the "scranalytics" preferences so it outlives the
 * process: the start of the current session (SCRANALYTICS_SESSION_TIME_ACTIVITY_START, which is
 * also the session id events are tagged with), the count of active session chunks
 * (SCRANALYTICS_SESSION_ACTIVE) and the timed events still running: their names
 * (SCRANALYTICS_EVENT_LIST), each one's start parameters as JSON (SCRANALYTICS_EVENT_PARAMETERS_
 * + name) and its start time (SCRANALYTICS_TIMED_EVENT_START_ + name).
 */
public final class TimerRegistry {
    private static final String PREFS = "scranalytics";
    private static final String KEY_SESSION_START = "SCRANALYTICS_SESSION_TIME_ACTIVITY_START";
    private static final String KEY_ACTIVE_CHUNKS = "SCRANALYTICS_SESSION_ACTIVE";
    private static final String KEY_EVENT_LIST = "SCRANALYTICS_EVENT_LIST";
    private static final String KEY_EVENT_PARAMETERS = "SCRANALYTICS_EVENT_PARAMETERS_";
    private static final String KEY_EVENT_START = "SCRANALYTICS_TIMED_EVENT_START_";

    /** When the current session was last (re)started by setSessionTime in this process; 0 before. */
    public static volatile long sessionStart;

    private static SharedPreferences prefs() {
        return PreferenceStore.get(PREFS);
    }

    public static SharedPreferences.Editor editor() {
        return prefs().edit();
    }

    /** The start of the current session in epoch ms; 0 while none has started. */
    public static long getSessionStartTime() {
        return prefs().getLong(KEY_SESSION_START, 0L);
    }

    /** Starts a new session at [timeMillis]. */
    public static void setSessionTime(long timeMillis) {
        sessionStart = timeMillis;
        editor().putLong(KEY_SESSION_START, timeMillis).apply();
    }

    /** The id events of the current session are tagged with: its start time. */
    public static Long currentSession() {
        return getSessionStartTime();
    }

    /** Whether a session chunk (a foreground interaction) is running now. */
    public static boolean isChunkActive() {
        return prefs().getInt(KEY_ACTIVE_CHUNKS, 0) > 0;
    }

    /** Whether the timed event [name] has started and not yet ended. */
    public static boolean contains(String name) {
        return prefs().getStringSet(KEY_EVENT_LIST, new HashSet<String>()).contains(name);
    }

    /** The start time and start parameters of the running timed event [name]. */
    public static EventTimestampData get(String name) {
        SharedPreferences prefs = prefs();
        String json = prefs.getString(KEY_EVENT_PARAMETERS + name, null);
        return new EventTimestampData(prefs.getLong(KEY_EVENT_START + name, 0L), json == null ? "{}" : json);
    }

    /**
     * Records the timed event [name] as running since [startTime] with [params]; a run of the same
     * name still recorded is replaced.
     */
    public static void startTimedEvent(String name, Map params, long startTime) {
        // The stored set must not be modified in place, so a copy is written back.
        Set<String> events = new HashSet<String>(prefs().getStringSet(KEY_EVENT_LIST, new HashSet<String>()));
        events.add(name);
        editor().putStringSet(KEY_EVENT_LIST, events)
                .putString(KEY_EVENT_PARAMETERS + name, params == null ? "{}" : new Gson().toJson(params))
                .putLong(KEY_EVENT_START + name, startTime)
                .apply();
    }

    /** Forgets the timed event [name]: its place in the list, its parameters and its start time. */
    public static void remove(String name) {
        Set<String> events = new HashSet<String>(prefs().getStringSet(KEY_EVENT_LIST, new HashSet<String>()));
        events.remove(name);
        editor().putStringSet(KEY_EVENT_LIST, events)
                .remove(KEY_EVENT_PARAMETERS + name)
                .remove(KEY_EVENT_START + name)
                .apply();
    }
}
