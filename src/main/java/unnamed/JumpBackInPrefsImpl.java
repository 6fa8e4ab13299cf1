package unnamed;

import android.content.SharedPreferences;

/**
 * Keeps the "jump back in" reminder state in {@link #sharedPreferences} (show_reminders,
 * shown_titles, close_count, show_reading_history_intro). {@link #disabled} holds for the running
 * process only: it is set when the app reopened the last document by itself at start, so no
 * reminder offers that document again.
 */
public final class JumpBackInPrefsImpl implements JumpBackInPrefs {
    public final SharedPreferences sharedPreferences;
    public volatile boolean disabled;

    public JumpBackInPrefsImpl(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }
}
