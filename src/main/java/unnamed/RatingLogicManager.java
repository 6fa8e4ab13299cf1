package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvirel.app.SolvirelApp;

import org.joda.time.DateTimeUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Decides when the Play Store rating prompt may be offered. Its state lives in one preferences
 * file: the flags RatingDialogFragment and RatingDialogFragmentActivity read ("has_rated_app",
 * "allowed_to_ask", "has_shown_prompt"), the counters SolvirelApp writes ("time_since_install",
 * "number_of_launches"), and the condition maps, stored as JSON objects of "true"/"false" strings.
 * Primary conditions (install_length, reading_time, launch_count) are set by maybeLaunch;
 * secondary conditions are the ones that trigger the prompt.
 */
public final class RatingLogicManager {
    private static final String TAG = "RatingLogicManager";
    private static final long DAY_MS = 24L * 60L * 60L * 1000L;
    /** "Ask me later" and backing out wait this many days before the prompt may show again. */
    private static final long POSTPONE_DAYS = 7L;

    private static volatile RatingLogicManager instance;

    public final SharedPreferences preferences;
    public final HashMap<String, String> primaryConditions = new HashMap<>();
    public final HashMap<String, String> secondaryConditions = new HashMap<>();
    /** Cleared on each app start; set once the dialog has been shown in this session. */
    public boolean isDisabledForSession;
    private boolean forceShow;

    private RatingLogicManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static RatingLogicManager getInstance() {
        RatingLogicManager manager = instance;
        if (manager == null) {
            synchronized (RatingLogicManager.class) {
                manager = instance;
                if (manager == null) {
                    manager = new RatingLogicManager(SolvirelApp.instance.getSharedPreferences("rating_logic_prefs", Context.MODE_PRIVATE));
                    instance = manager;
                }
            }
        }
        return manager;
    }

    /** Reads both condition maps back from preferences, replacing what is held in memory. */
    public void loadState() {
        readConditions("primary_conditions", primaryConditions);
        readConditions("secondary_conditions", secondaryConditions);
        Logger.logInfoWithTag(TAG, "loadState: primary " + primaryConditions + ", secondary " + secondaryConditions);
    }

    /**
     * Brings the loaded state up to date at launch: every primary condition gets an entry, so a
     * missing one reads as "false" rather than absent, and the result is saved.
     */
    public void updateState() {
        for (String key : new String[]{"install_length", "reading_time", "launch_count"}) {
            if (!primaryConditions.containsKey(key)) {
                primaryConditions.put(key, "false");
            }
        }
        persistConditions();
    }

    /**
     * True when the dev setting forces the prompt, or when the postponement set by postpone() or
     * recordBackedOut() has run out.
     */
    public boolean canShowPrompt() {
        if (forceShow) {
            return true;
        }
        long nextPromptTime = preferences.getLong("next_prompt_time", 0L);
        return DateTimeUtils.currentTimeMillis() >= nextPromptTime;
    }

    /** Whole days since the first launch; 0 when the install time is not recorded yet. */
    public long getDaysSinceInstall() {
        long now = DateTimeUtils.currentTimeMillis();
        long installTime = preferences.getLong("time_since_install", now);
        return (now - installTime) / DAY_MS;
    }

    public void setCondition(String key, boolean satisfied) {
        primaryConditions.put(key, String.valueOf(satisfied));
    }

    public void persistConditions() {
        preferences.edit()
                .putString("primary_conditions", new JSONObject((Map) primaryConditions).toString())
                .putString("secondary_conditions", new JSONObject((Map) secondaryConditions).toString())
                .apply();
    }

    /** Records the time and count of shown prompts; a forced show is used up by one prompt. */
    public void recordPromptShown() {
        forceShow = false;
        preferences.edit()
                .putLong("last_prompt_time", DateTimeUtils.currentTimeMillis())
                .putInt("prompt_count", preferences.getInt("prompt_count", 0) + 1)
                .apply();
    }

    /** The dialog was dismissed with back: counted, and treated like "ask me later". */
    public void recordBackedOut() {
        preferences.edit().putInt("backed_out_count", preferences.getInt("backed_out_count", 0) + 1).apply();
        postpone();
    }

    /** "Ask me later": the prompt waits POSTPONE_DAYS from now. */
    public void postpone() {
        long nextPromptTime = DateTimeUtils.currentTimeMillis() + POSTPONE_DAYS * DAY_MS;
        preferences.edit().putLong("next_prompt_time", nextPromptTime).apply();
    }

    /** False after rating, sending feedback or "Don't ask again"; maybeLaunch then never asks. */
    public void setShouldAsk(boolean shouldAsk) {
        preferences.edit().putBoolean("allowed_to_ask", shouldAsk).apply();
    }

    /** Dev setting: lets the next maybeLaunch skip the postponement and this session's block. */
    public void setForceShow(boolean force) {
        forceShow = force;
        if (force) {
            isDisabledForSession = false;
        }
    }

    private void readConditions(String prefKey, HashMap<String, String> into) {
        into.clear();
        String json = preferences.getString(prefKey, null);
        if (json == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                into.put(key, object.optString(key, "false"));
            }
        } catch (JSONException e) {
            Logger.logInfoWithTag(TAG, "loadState: unreadable " + prefKey);
        }
    }
}
